package app.main.follow.listener;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;

public final class AdapterEventClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public AdapterEventClickListener(MainFollowItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Every click builds the same event, which carries only target and type and no data.
        TargetInfo event = new DetailedTargetInfo();
        event.target = 4352;
        event.type = 4105;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
