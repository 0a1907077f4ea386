/*
 * Converts a success flag and a vertex list into a CommonResponse and hands it to the caller's
 * callback; RealmVertexRepository.postFetch runs it through RxUtils.runAsync.
 */
package app.vertex.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.common.support.ErrorMessages;
import app.net.errors.BaseCallback;
import app.rxutil.task.Step;

import java.util.List;

public class FetchResultTask extends Step<Void> {

    public final boolean success;
    public final List vertexUpdated;
    public final BaseCallback callback;

    /**
     * The repository argument is not stored.
     */
    public FetchResultTask(RealmVertexRepository realmVertexRepository, boolean success, List vertexUpdated, BaseCallback callback) {
        this.success = success;
        this.vertexUpdated = vertexUpdated;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse();
        if (success) {
            CommonResponseBody responseBody = new CommonResponseBody();
            responseBody.list = vertexUpdated;
            response.data = responseBody;
            response.code = 200;
            response.message = ErrorMessages.MessageStrings.success;
        } else {
            // Failure yields code 4000 with no data or message; callback must be non-null since it
            // is called on both paths.
            response.code = 4000;
        }
        callback.onResponse(response);
    }
}
