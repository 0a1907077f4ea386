/*
 * Turns the outcome of a vertex delete into a CommonResponse and hands it to the caller's
 * SimpleCallback. Success carries the deleted list, with its parent and child lists, in a
 * DeleteVertexResponseBody under code 200; failure carries code 4000 and no body.
 */
package g.r.e.a.vertex.request;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import java.util.List;

public class DeleteVertexCallback extends Step<Void> {

    public final boolean success;

    public final List list;

    public final List parentList;

    public final List childList;

    public final SimpleCallback callback;


    /**
     * The handler argument is accepted but not kept.
     */
    public DeleteVertexCallback(DeleteVertexHandler handler, boolean success, List list, List parentList, List childList, SimpleCallback callback) {
        super();
        this.success = success;
        this.list = list;
        this.parentList = parentList;
        this.childList = childList;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Left raw because the body is a DeleteVertexResponseBody rather than the
        // CommonResponseBody that the handler's callback type names.
        CommonResponse response = new CommonResponse<>();


        if (success) {
            DeleteVertexResponseBody<PureVertexEntity> body = new DeleteVertexResponseBody<PureVertexEntity>();
            body.list = list;
            body.parentList = parentList;
            body.childList = childList;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.deliver(response);
    }
}
