/*
 * Step that turns a local id lookup result into a CommonResponse and delivers it to the callback.
 * Success wraps the list in a body with code 200 and the shared success message. Failure sends
 * code 4000 with no data or message.
 */
package app.group.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.common.support.ErrorMessages;
import app.net.errors.BaseCallback;
import app.rxutil.task.Step;

import java.util.List;

public class RespondTask extends Step<Void> {
    public final boolean success;
    public final List list;
    public final BaseCallback callback;

    public RespondTask(GroupDataFetcher fetcher, boolean success, List list, BaseCallback<CommonResponse<CommonResponseBody<String>>> callback) {
        super();

        this.success = success;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse();
        if (success) {
            CommonResponseBody responseBody = new CommonResponseBody();
            // The list is stored as given, so success with a null list still produces a 200
            // response.
            responseBody.list = list;
            response.data = responseBody;
            response.code = 200;
            response.message = ErrorMessages.MessageStrings.success;
        } else {
            response.code = 4000;
        }

        // Delivery happens on whatever thread runs this step, and exactly once per execution.
        this.callback.deliverResult(response);
    }
}
