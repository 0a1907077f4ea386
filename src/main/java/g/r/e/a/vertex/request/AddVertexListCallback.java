/*
 * Turns the outcome of a vertex-list write into a CommonResponse and hands it to the caller's
 * SimpleCallback: success gives code 200 with the entity list as the body, and failure gives code
 * 4000 with no data.
 */
package g.r.e.a.vertex.request;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import java.util.List;

public class AddVertexListCallback extends Step<Void> {

    public final boolean success;

    public final List list;

    public final SimpleCallback callback;


    /**
     * The handler argument is accepted but not kept.
     */
    public AddVertexListCallback(AddVertexListHandler handler, boolean success, List list, SimpleCallback callback) {
        super();
        this.success = success;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
        if (success) {
            CommonResponseBody<PureVertexEntity> body = new CommonResponseBody<>();
            body.list = list;
            response.data = body;
            response.code = 200;
        } else {
            // No body is set on failure, so response.data is left unset.
            response.code = 4000;
        }
        callback.deliver(response);
    }
}
