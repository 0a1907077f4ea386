/*
 * Turns the outcome of a local update into a synthetic CommonResponse and sends it through
 * callback.onSuccess2 in both outcomes.
 */
package app.vertex.remote;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public class UpdateVertexTask extends Step<Void> {

    public final boolean success;
    public final PureVertexEntity entity;
    public final SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback;

    /**
     * The service argument is accepted but not stored.
     */
    public UpdateVertexTask(UpdateVertexService service, boolean success, PureVertexEntity entity, SimpleCallback callback) {
        this.success = success;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse();
        // Success gives code 200 with the updated entity; failure gives code 4000 and no data,
        // still delivered through onSuccess2.
        if (success) {
            CommonResponseBody<PureVertexEntity> body = new CommonResponseBody<>();
            body.entity = entity;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.onSuccess2(response);
    }
}
