/*
 * Click handler that announces a project item being opened by posting an event on the default
 * EventBus. The item is serialized to JSON with fastjson, so subscribers receive a string copy of
 * its state at tap time.
 */
package main.project.click;

import android.view.View;

import app.event.TargetInfo;
import app.main.model.base.MainModelBaseTask;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;
import com.selvotra.mind.module.main.project.adapter.MainProjectItemAdapter;

import java.util.Objects;

public class ProjectItemOpenClickListener implements View.OnClickListener {
    public final MainProjectItemAdapter adapter;
    public final MainProjectItem item;

    public ProjectItemOpenClickListener(MainProjectItemAdapter adapter, MainProjectItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A listener built with a null adapter throws NullPointerException here, before any event
        // is created or posted.
        Objects.requireNonNull(adapter);
        // Posts the clicked item as JSON on the event bus
        TargetInfo event = new MainModelBaseTask();
        event.target = 106752;
        event.type = 106513;
        event.data = com.alibaba.fastjson.JSON.toJSONString(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
