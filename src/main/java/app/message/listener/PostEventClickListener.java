/*
 * Broadcasts a request to hide the soft keyboard over EventBus whenever the bound view is clicked.
 */
package app.message.listener;

import android.view.View;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

public final class PostEventClickListener implements View.OnClickListener {
    public final MainMessageCommonItemAdapter adapter;

    public PostEventClickListener(MainMessageCommonItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // A fresh event is built on each click, so no state carries across taps; only target and
        // type are set, and data stays unset.
        TargetInfo event = new DetailedTargetInfo();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
