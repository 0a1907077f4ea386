/*
 * Builds the reply for a delete-id request once it runs as a Step. On success the CommonResponse
 * gets a body holding the list and code 200. On failure it gets only code 4000 and no data, and
 * then it is passed to the callback.
 */
package app.id.delete;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import java.util.List;

public class DeleteIdCallbackTask extends Step<Void> {
    public final boolean success;
    public final List list;
    public final SimpleCallback callback;

    public DeleteIdCallbackTask(DeleteIdManager manager, boolean success, List list, SimpleCallback callback) {
        this.success = success;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse();
        if (success) {
            CommonResponseBody body = new CommonResponseBody();
            body.list = list;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        // The callback must be non-null. It is called once for each run of execute.
        callback.onResponse(response);
    }
}
