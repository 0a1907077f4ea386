/*
 * Wraps the outcome of an asynchronous delete in a response for the listener that made the
 * request; the delete task builds one instance per outcome and runs execute at once.
 */
package app.module.data.local.handler.vertex.record;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

import app.rxutil.task.Step;
import app.net.errors.SimpleCallback;

import java.util.List;

public class DeleteVertexRecordCallback extends Step<Void> {

    public final boolean success;
    public final List<PureVertexRecordEntity> list;
    public final SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback;

    public DeleteVertexRecordCallback(DeleteVertexRecordTask callback, boolean success,
                                      List<PureVertexRecordEntity> entities,
                                      SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> listener) {
        this.success = success;
        this.list = entities;
        this.callback = listener;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response = new CommonResponse<>();
        // Success gives code 200 with the list the repository reported in the body's list slot;
        // failure gives code 4000 and no body, so a listener must check the code before reading
        // data.
        if (success) {
            CommonResponseBody<PureVertexRecordEntity> body = new CommonResponseBody<>();
            body.list = list;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.deliver(response);
    }
}
