/*
 * Packs the result of a local delete into a CommonResponse carrying a DeleteVertexResponseBody and
 * passes it to the callback's onSuccess2 in both the success and the failure case.
 */
package app.vertex.remote;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;

import java.util.List;

public class DeleteVertexTask extends Step<Void> {

    public final boolean success;
    public final List list;
    public final List parentList;
    public final List childList;
    public final SimpleCallback callback;

    /**
     * The service argument is not kept. The three lists are raw and are stored as given, in the
     * order DeleteVertexService passes them.
     */
    public DeleteVertexTask(DeleteVertexService service, boolean success, List list, List parentList, List childList, SimpleCallback callback) {
        this.success = success;
        this.list = list;
        this.parentList = parentList;
        this.childList = childList;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<DeleteVertexResponseBody> response = new CommonResponse();
        // Success fills all three lists and sets code 200; failure sets only code 4000 and leaves
        // data empty.
        if (success) {
            DeleteVertexResponseBody body = new DeleteVertexResponseBody();
            body.list = list;
            body.parentList = parentList;
            body.childList = childList;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.onSuccess2(response);
    }
}
