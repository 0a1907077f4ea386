/*
 * A Step that turns a local command query result into a CommonResponse and hands it to the
 * callback: success gives code 200, the items as body.list and the success message; failure gives
 * code 4000 with no data. CommandListFetcher.postResult schedules it with RxUtils.runAsync, and
 * the fetcher argument is not kept.
 */
package app.command.query;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;

import app.common.support.ErrorMessages;
import app.net.errors.BaseCallback;
import app.rxutil.task.Step;

import java.util.List;

public class CommandListCallback extends Step<Void> {

    public final boolean success;
    public final List<CommandEntity> items;
    public final BaseCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback;

    public CommandListCallback(CommandListFetcher fetcher, boolean success, List<CommandEntity> items, BaseCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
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
            response.message = ErrorMessages.MessageStrings.success;
        } else {
            response.code = 4000;
        }
        // Failure also goes through onSuccess; BaseCallback.onSuccess, unless overridden, turns
        // code 4000 into handleError followed by onFinish.
        callback.onSuccess(response);
    }
}
