package app.edge.append;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;

import app.command.cache.CommandRequestFactory;
import app.edge.vertex.api.EdgeApi;
import app.net.errors.ErrorHandlingCallback;
import app.vertex.sync2.EntityConverter;
import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the edge append request of the edge and search screens (69888 / 69825 with one keyword,
 * 69888 / 69841 with a keyword list; data: a VertexEdgeAddWrapperEntity). The keywords become new
 * vertices of the org, as the vertex edit page adds them, and are then linked under parentId by
 * EdgeAppendLinkCallback, which sends both to the server and posts the reply.
 */
public class EdgeAppendResponder extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final VertexEdgeAddWrapperEntity request;
    /** The reply type: 69826 for one keyword, 69842 for a list. */
    public final int replyType;

    public EdgeAppendResponder(VertexEdgeAddWrapperEntity request, int replyType) {
        this.request = request;
        this.replyType = replyType;
    }

    /** Adds the keyword (69825) or the keywords (69841) of the request as vertices of its org. */
    public static void handle(int type, String data) {
        VertexEdgeAddWrapperEntity request = JSON.parseObject(data, VertexEdgeAddWrapperEntity.class);
        if (type == 69841) {
            VertexApi.getInstance().addVertexList(request.org, request.keywordList, false, request.creator,
                    new EdgeAppendResponder(request, 69842));
        } else {
            VertexApi.getInstance().addVertex(request.org, "", request.keyword, "", "", request.creator,
                    new EdgeAppendResponder(request, 69826));
        }
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        // One keyword comes back as the entity, a keyword list as the list.
        List<PureVertexEntity> added = new ArrayList<>();
        if (replyType == 69842) {
            added.addAll(response.data.list);
        } else {
            added.add(response.data.entity);
        }
        CommandRequestFactory.sendAddVertices(added);
        EdgeApi.getInstance().addEdgeList(request.org, request.parentId, EntityConverter.toRealmVertexList(added), null, false,
                new EdgeAppendLinkCallback(request, replyType, added));
    }
}
