/*
 * A step that turns the outcome of a move into a response. On success, it fills a
 * MoveEdgeResponseBody with the former parent, the new parent and the moved entities, and sets
 * code 200. On failure, it sets only code 4000. Either way, the response goes to the stored
 * callback once per execute.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.MoveEdgeResponseBody;

import app.rxutil.task.Step;
import app.net.errors.SimpleCallback;

import java.util.List;

public class MoveEdgeResult extends Step<Void> {
    public final boolean success;
    public final PureVertexEntity fromParentEntity;
    public final PureVertexEntity toParentEntity;
    public final List moveEntityList;
    public final SimpleCallback callback;

    public MoveEdgeResult(MoveEdgeHandler handler, boolean success, PureVertexEntity fromParentEntity, PureVertexEntity toParentEntity, List moveEntityList, SimpleCallback callback){
        this.success = success;
        this.fromParentEntity = fromParentEntity;
        this.toParentEntity = toParentEntity;
        this.moveEntityList = moveEntityList;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse<>();
        if(success) {
            // The body type here is MoveEdgeResponseBody rather than CommonResponseBody, so
            // callers receive both parents and the moved list in one reply.
            MoveEdgeResponseBody body = new MoveEdgeResponseBody<>();
            body.fromParentEntity = fromParentEntity;
            body.toParentEntity = toParentEntity;
            body.moveEntityList = moveEntityList;
            response.data = body;
            response.code = 200;
        }else {
            response.code = 4000;
        }
        callback.onResponse(response);
    }
}
