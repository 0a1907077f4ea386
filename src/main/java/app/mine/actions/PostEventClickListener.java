package app.mine.actions;

import android.view.View;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.user.module.mine.view.MineFragment;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

public class PostEventClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public PostEventClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh payload with fixed target and type codes, then passes it to
        // EventBus.getDefault().post.
        TargetInfo eventPayload = new DetailedTargetInfo();
        eventPayload.target = CommonEvent.TARGET_COMMON;
        eventPayload.type = CommonEvent.TYPE_COMMON_MINE_PAGE_CLOSED;
        org.greenrobot.eventbus.EventBus.getDefault().post(eventPayload);
    }
}
