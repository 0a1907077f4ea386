/*
 * Step, run through the detail screen's throttle, that announces the current vertex on the event
 * bus. It builds a TargetInfo aimed at the common vertex target and serialises the activity's org
 * and an id list to JSON as the payload. It then posts that on the default EventBus for whichever
 * subscriber handles this target and type.
 */
package app.vertex.isolated.detail.listener;

import app.event.TargetInfo;
import app.rxutil.task.Step;
import app.share.stub.e.EmptyShareModelA;

import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.vertex.isolated.detail.view.VertexIsolatedDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class VertexListTask extends Step<Void> {

    public final VertexIsolatedDetailActivity activity;

    public VertexListTask(VertexIsolatedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        VertexIsolatedDetailActivity activity = this.activity;
        // 通过事件总线发送当前节点的 id 列表
        TargetInfo finishInfo = new EmptyShareModelA();
        finishInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        finishInfo.type = 69809;

        // The list always holds exactly one id, the detail screen's own vertex, wrapped in a
        // mutable ArrayList.
        ArrayList<String> idList = new ArrayList<>(Arrays.asList(activity.vertexWrapperEntity.id));
        VertexListWrapperEntity wrapperEntity = new VertexListWrapperEntity(activity.org, idList);
        finishInfo.data = com.alibaba.fastjson.JSON.toJSONString(wrapperEntity);
        org.greenrobot.eventbus.EventBus.getDefault().post(finishInfo);
    }
}
