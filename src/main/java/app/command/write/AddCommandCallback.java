/*
 * A Step that turns a write result into a CommonResponse for a SimpleCallback: success gives code
 * 200 with the items as body.list, failure gives code 4000 with no data. No message is set, and
 * the fetcher argument is not kept.
 */
package app.command.write;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

import java.util.List;

public class AddCommandCallback extends Step<Void> {

    public final boolean success;
    public final List<CommandEntity> items;
    public final SimpleCallback callback;

    public AddCommandCallback(CommandAddFetcher fetcher, boolean success, List<CommandEntity> items, SimpleCallback callback) {
        this.success = success;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
        if(success) {
            CommonResponseBody<CommandEntity> body = new CommonResponseBody<>();
            body.list = items;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        // The callback field is a raw SimpleCallback, so the response is passed without a generic
        // type check.
        callback.onSuccess(response);
    }
}
