/*
 * Turns an alarm broadcast into an in-app event: it stamps the alarm time in AppUtils and then
 * posts a DetailedTargetInfo on the default EventBus.
 */
package com.selvotra.data.center.alarm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;
import app.model.detail.DetailedTargetInfo;
import com.selvotra.common.mvx.model.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    public static final String simpleName = AlarmBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String currentAction = intent.getAction();
        // The constant string comes first in the equals call, so a broadcast that has no action is
        // ignored instead of throwing.
        if ("com.selvotra.ido.alarm.action".equals(currentAction)) {
            // Set before the post, so subscribers that read the last alarm time see this one.
            AppUtils.instance.setLastAlarmTime(System.currentTimeMillis());
            DetailedTargetInfo detailedTargetInfo = new DetailedTargetInfo();
            detailedTargetInfo.target = CommonEvent.TARGET_COMMON;
            detailedTargetInfo.type = 8192;
            EventBus.getDefault().post(detailedTargetInfo);
        }
    }
}
