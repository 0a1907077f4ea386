/*
 * A step that turns the outcome of a single-edge add into a response. On success, the entity is
 * wrapped in a body and the code is 200. On failure, only code 4000 is set and data is left unset.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.rxutil.task.Step;
import app.net.errors.SimpleCallback;

public class AddEdgeResult extends Step<Void> {
    public final boolean success;
    public final PureVertexEntity entity;
    public final SimpleCallback callback;

    public AddEdgeResult(AddEdgeHandler handler, boolean success, PureVertexEntity entity, SimpleCallback callback){
        this.success = success;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
        // success alone picks the branch; a non-null entity is still dropped when success is
        // false.
        if(success) {
            CommonResponseBody<PureVertexEntity> body = new CommonResponseBody<>();
            body.entity = entity;
            response.data = body;
            response.code = 200;
        }else {
            response.code = 4000;
        }
        // This call is reached in both branches, so each execute delivers exactly one response.
        callback.onResponse(response);
    }
}
