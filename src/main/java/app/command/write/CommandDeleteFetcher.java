/*
 * Deletes commands from the local store by id: handleSuccess passes the idList of a
 * DeleteCommandRequestBody to CommandQueries.deleteAsync and reports the outcome to rawCallback;
 * any other request type is ignored without a callback. getInstance lazily builds one shared
 * instance under the class lock.
 */
package app.command.write;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.request.DeleteCommandRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.CommandQueries;

import java.util.List;

public class CommandDeleteFetcher extends BaseResultCallback<CommonResponse<CommonResponseBody<CommandEntity>>> {

    public volatile static CommandDeleteFetcher instance;

    public static CommandDeleteFetcher getInstance() {
        if (null == instance) {
            synchronized (CommandDeleteFetcher.class) {
                if (null == instance) {
                    instance = new CommandDeleteFetcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String method, Object request, SimpleCallback<CommonResponse<CommonResponseBody<CommandEntity>>> rawCallback) {
        if(request instanceof DeleteCommandRequestBody) {
            DeleteCommandRequestBody body = (DeleteCommandRequestBody) request;
            CommandQueries queries = CommandQueries.getInstance();
            // The body's id list is handed to the store as it came in.
            List<String> original = body.idList;
            // Success reaches rawCallback as code 200 and failure as code 4000, with no body.
            queries.deleteAsync(original, new CommandQueries.InsertCallback() {

                // row is dropped; callers only learn success or failure from the code.
                @Override
                public void onSuccess(long row) {
                    CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
                    response.code = 200;
                    rawCallback.onSuccess(response);
                }

                // A failed delete still calls onSuccess; BaseCallback.onSuccess, unless
                // overridden, turns code 4000 into handleError followed by onFinish.
                @Override
                public void onFailure(Throwable t) {
                    CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
                    response.code = 4000;
                    rawCallback.onSuccess(response);
                }
            });
        }
    }
}
