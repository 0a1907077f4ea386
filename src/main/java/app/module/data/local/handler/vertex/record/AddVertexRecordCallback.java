/*
 * Wraps the outcome of an asynchronous record insert in a response and passes it to the listener
 * that made the request; the insert task builds one instance per outcome and calls execute right
 * away.
 */
package app.module.data.local.handler.vertex.record;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

import app.rxutil.task.Step;
import app.net.errors.SimpleCallback;

public class AddVertexRecordCallback extends Step<Void> {
    public final boolean success;
    public final PureVertexRecordEntity data;
    public final SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback;

    public AddVertexRecordCallback(AddVertexRecordTask callback, boolean success, PureVertexRecordEntity data,
                                   SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> listener) {
        this.success = success;
        this.data = data;
        this.callback = listener;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response = new CommonResponse<>();
        // Success gives code 200 with the record in the body's single-entity slot; failure gives
        // code 4000 and leaves data unset, so a listener must check the code before reading the
        // body.
        if (success) {
            CommonResponseBody<PureVertexRecordEntity> body = new CommonResponseBody<>();
            body.entity = data;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.deliver(response);
    }
}
