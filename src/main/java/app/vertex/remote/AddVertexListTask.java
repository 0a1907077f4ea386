/*
 * Turns the outcome of a local list insert into a synthetic CommonResponse and delivers it through
 * callback.onSuccess2, so even a failure reaches the caller through the success method.
 */
package app.vertex.remote;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

public class AddVertexListTask extends Step<Void> {

    public final boolean success;
    public final List list;
    public final SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback;

    /**
     * The service argument is accepted but not stored.
     */
    public AddVertexListTask(AddVertexListService service, boolean success, List list, SimpleCallback callback) {
        this.success = success;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse();
        // On success the list is wrapped in a body with code 200; on failure data stays unset and
        // code is 4000, so receivers must check code rather than rely on which callback method
        // fired.
        if (success) {
            CommonResponseBody<PureVertexEntity> body = new CommonResponseBody<>();
            body.list = list;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.onSuccess2(response);
    }

}
