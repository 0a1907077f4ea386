/*
 * Network callback for a fetched command list. On a successful response it hands the returned
 * commands to the CommandCache it was built with, along with a LoadCallbackLogger that logs
 * whether submission was triggered. Errors and completion are ignored.
 */
package app.command.cache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.util.List;

import app.net.errors.BaseCallback;

public class CommandListLoadCallback extends BaseCallback<CommonResponse<CommonResponseBody<CommandEntity>>> {
    public final CommandCache manager;

    public CommandListLoadCallback(CommandCache commandCache) {
        this.manager = commandCache;
    }

    @Override // app.net.errors.BaseCallback
    public void onSuccess(CommonResponse<CommonResponseBody<CommandEntity>> commonResponse) {
        // Only a body code of 200 saves the list; any other code leaves the cache unchanged.
        if (commonResponse.code == 200) {
            this.manager.saveCommandEntityListToCache(commonResponse.data.list, false, new LoadCallbackLogger(this));
        }
    }

    @Override // app.net.errors.BaseCallback
    public void handleError(ErrorInfo errorInfo) {
    }

    @Override // app.net.errors.BaseCallback
    public void onFinish() {
    }
}
