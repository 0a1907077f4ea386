package app.edge.append;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;

import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.event.TargetInfo;
import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The new vertices of an edge append are linked under the parent: the edge commands go to the
 * server with the vertex commands, the parent's cached wrapper is refreshed and posted as a new edge
 * (70400 / 69640), and the reply (69826 / 69842, data: the requesting screen's tag) goes out to the
 * waiting screens.
 */
public class EdgeAppendLinkCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final VertexEdgeAddWrapperEntity request;
    public final int replyType;
    public final List<PureVertexEntity> added;

    public EdgeAppendLinkCallback(VertexEdgeAddWrapperEntity request, int replyType, List<PureVertexEntity> added) {
        this.request = request;
        this.replyType = replyType;
        this.added = added;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        CommandRequestFactory.sendAddEdges(request.org, request.parentId, added, null, false, "0");
        CommandPoller.getInstance().flush();
        VertexHelper.refreshWrapper(request.org, request.parentId);
        // The open lists redraw the parent's row as for any new edge (70400 / 69640: child, parent).
        TargetInfo edgeAdded = new TargetInfo();
        edgeAdded.target = VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY;
        edgeAdded.type = VertexEvent.TYPE_VERTEX_EDGE_ADDED;
        edgeAdded.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(request.tag,
                VertexHelper.toWrapperEntity(added.get(0)), VertexHelper.lookupWrapperById(request.org, request.parentId)));
        EventBus.getDefault().post(edgeAdded);
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = replyType;
        event.data = request.tag;
        EventBus.getDefault().post(event);
    }
}
