/*
 * A step that turns the outcome of a single-parent removal into a response, shaped like the
 * multi-parent one. On success, body.entity and body.list are filled and the code is 200. On
 * failure, only code 4000 is set. The callback receives the response in either case.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.rxutil.task.Step;
import app.net.errors.SimpleCallback;

import java.util.List;

public class RemoveEdgeResult extends Step<Void> {
    public final boolean success;
    public final PureVertexEntity entity;
    public final List list;
    public final SimpleCallback callback;

    public RemoveEdgeResult(RemoveEdgeHandler handler, boolean success, PureVertexEntity entity, List list, SimpleCallback callback){
        this.success = success;
        this.entity = entity;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse<>();
        // success alone picks the branch; entity and list are stored even when it is false, but
        // are then not sent.
        if(success) {
            CommonResponseBody body = new CommonResponseBody<>();
            body.entity = entity;
            body.list = list;
            response.data = body;
            response.code = 200;
        }else {
            response.code = 4000;
        }
        callback.onResponse(response);
    }
}
