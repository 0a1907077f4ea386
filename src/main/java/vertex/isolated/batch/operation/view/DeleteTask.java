/*
 * Builds a delete request for the selected items and posts it on the default EventBus when the
 * step executes. It copies the selection helper's selected ids into a list and wraps them, with
 * the activity's orgId and a true flag, in a VertexListWrapperEntity. That entity is serialized to
 * JSON as the event data, and the event is aimed at the common vertex target.
 */
package vertex.isolated.batch.operation.view;

import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;

import app.event.TargetInfo;
import app.rxutil.task.Step;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DeleteTask extends Step<Void>{
    public final VertexIsolatedBatchOperationActivity activity;

    public DeleteTask(VertexIsolatedBatchOperationActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute() {
        VertexIsolatedBatchOperationActivity activity = this.activity;
        TargetInfo event = new EmptyShareModel();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69809;
        // The ids are read when the step executes, not when it is created, so a selection change
        // made between the click and execution is included.
        List list = Stream.of(activity.edgeSelectHelper.selectedIds).collect(Collectors.toList());
        event.data = JSON.toJSONString(new VertexListWrapperEntity(activity.orgId, list, true));
        EventBus.getDefault().post(event);
    }
}
