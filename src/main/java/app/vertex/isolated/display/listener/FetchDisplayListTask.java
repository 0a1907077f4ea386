/*
 * Step, run through the display screen's click throttle, that posts a clear request for the listed
 * vertices. It maps every item to its vertex id in list order and wraps the ids with the
 * activity's org. It serialises that to JSON and posts it on the default EventBus under the common
 * vertex target.
 */
package app.vertex.isolated.display.listener;

import app.event.TargetInfo;
import app.rxutil.task.Step;
import app.share.stub.e.EmptyShareModelA;

import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import java.util.List;

public class FetchDisplayListTask extends Step<Void> {

    public final VertexIsolatedDisplayActivity activity;

    public FetchDisplayListTask(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        VertexIsolatedDisplayActivity activity = this.activity;
        // 通过事件总线发送当前列表的节点 id
        TargetInfo finishInfo = new EmptyShareModelA();
        finishInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        finishInfo.type = VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_REQUEST;

        // An empty item list still posts, with an empty id list in the payload.
        List<String> idList = (List<String>) com.annimon.stream.Stream.of(activity.items).map(ListIdFunction.INSTANCE).collect(com.annimon.stream.Collectors.toList());
        VertexListWrapperEntity wrapperEntity = new VertexListWrapperEntity(activity.mOrg, idList);
        finishInfo.data = com.alibaba.fastjson.JSON.toJSONString(wrapperEntity);
        org.greenrobot.eventbus.EventBus.getDefault().post(finishInfo);
    }
}
