/*
 * Step that wraps a local query result into a CommonResponse and hands it to the listener.
 */
package app.pelbetix.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.common.support.ErrorMessages.MessageStrings;
import app.rxutil.task.Step;
import app.net.errors.BaseCallback;

import java.util.List;

public class  SendResponseTask extends Step<Void> {
    public final boolean success;
    public final List items;
    public final BaseCallback listener;

    public SendResponseTask(LocalPelbeTixRepository repository, boolean success, List items, BaseCallback listener) {
        this.success = success;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse();

        // Success gives code 200 with the items as the body list, and failure gives code 4000 with
        // no data. Both go through notifySuccess, so callers must check the code, and the listener
        // must be non-null.
        if (success) {
            CommonResponseBody body = new CommonResponseBody();
            body.list = items;
            response.data = body;
            response.code = 200;
            response.message = MessageStrings.success;
        } else {
            response.code = 4000;
        }
        listener.notifySuccess(response);
    }
}
