/*
 * Background step that packages a local delete-follow result as a CommonResponse for the caller's
 * callback. On success it sets code 200 with the affected list in the body; on failure it sets
 * code 4000 and no data.
 */
package app.vertex.follow.remote;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import java.util.List;

public class DeleteFollowTask extends Step<Void> {
    public final SimpleCallback callback;
    public final boolean success;
    public final List list;

    public DeleteFollowTask(DeletePelbeTixHandler handler, boolean success, List list, SimpleCallback callback) {
        super();
        this.success = success;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Raw types let any List be placed in the body without generic checks.
        CommonResponse commonResponse = new CommonResponse<>();
        if (success) {
            CommonResponseBody response = new CommonResponseBody();
            response.list = list;
            commonResponse.data = response;
            commonResponse.code = 200;
        } else {
            // The list is dropped on failure even when the repository supplied one.
            commonResponse.code = 4000;
        }
        // The callback must be non-null, or this throws NullPointerException.
        callback.deliver(commonResponse);
    }
}
