/*
 * Turns a tap on a failed add-result row into an EventBus event, so that other components can
 * react to that failure item.
 */
package app.project.member.add.result.failure;

import android.view.View;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;

import com.selvotra.mind.module.project.member.add.result.adapter.ProjectMemberAddResultItemAdapter;
import com.selvotra.mind.module.project.member.add.result.model.entity.ProjectMemberAddResultFailureItem;

import org.greenrobot.eventbus.EventBus;

public class AddResultFailureClickListener implements View.OnClickListener {

    public final ProjectMemberAddResultItemAdapter adapter;
    public final ProjectMemberAddResultFailureItem failureItem;

    public AddResultFailureClickListener(ProjectMemberAddResultItemAdapter adapter,
                                         ProjectMemberAddResultFailureItem failureItem) {
        this.adapter = adapter;
        this.failureItem = failureItem;
    }

    @Override
    public void onClick(View v) {
        // post the clicked failure item as JSON on the event bus
        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        event.type = 122884;
        // The item is sent as a fastjson string rather than as the object, and it is serialized
        // from failureItem at click time; target and type are fixed codes.
        event.data = com.alibaba.fastjson.JSON.toJSONString(failureItem);
        EventBus.getDefault().post(event);
    }
}
