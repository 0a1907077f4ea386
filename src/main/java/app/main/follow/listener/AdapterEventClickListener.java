/*
 * Click handler that asks the common event target to hide the soft keyboard by posting a request
 * on the default EventBus.
 */
package app.main.follow.listener;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;

public final class AdapterEventClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public AdapterEventClickListener(MainFollowItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TargetInfo event = new DetailedTargetInfo();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        // No data is attached, so the type alone tells subscribers what is wanted, and a new event
        // object is built for each click.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
