/*
 * Callback for the command delete request that ignores every outcome: error, response and finish
 * all do nothing, and the constructor does not keep the CommandCache it receives.
 */
package app.command.cache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import app.net.errors.SimpleCallback;

public class DeleteCommandCallback extends SimpleCallback {

    public DeleteCommandCallback(CommandCache commandCache) {}

    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
    }

    @Override
    public void onFinish() {

    }

}
