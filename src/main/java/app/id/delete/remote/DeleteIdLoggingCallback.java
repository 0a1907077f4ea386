/*
 * Logs the id list from a successful delete-id response at INFO under PendingDeleteIds.TAG. It
 * does nothing on error or finish.
 */
package app.id.delete.remote;

import android.util.Log;
import app.net.errors.SimpleCallback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

public class DeleteIdLoggingCallback extends SimpleCallback {

    public DeleteIdLoggingCallback(PendingDeleteIds pendingDeleteIds) {
        super();
    }

    @Override
    public void onSuccess(Object param) {
        // param must be a CommonResponse whose data is a CommonResponseBody, or a
        // ClassCastException is thrown. Null data makes body.list throw NullPointerException.
        CommonResponse response = (CommonResponse) param;
        CommonResponseBody body = (CommonResponseBody) response.data;

        LogUtils.log(Log.INFO, PendingDeleteIds.TAG, "deleteIdListAsync onSuccess list=" + body.list);
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
    }

    @Override
    public void onFinish() {
    }
}
