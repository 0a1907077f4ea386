/*
 * A BaseCallback for delete-id calls that takes no action on any outcome. Success only casts the
 * parameter, and error and finish are empty.
 */
package app.id.delete.remote;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;

public class DeleteIdQuietCallback extends BaseCallback {

    public DeleteIdQuietCallback(PendingDeleteIds pendingDeleteIds) {
        super();
    }

    @Override
    public void onSuccess(Object param) {
        // A param that is not a CommonResponse throws ClassCastException here.
        CommonResponse response = (CommonResponse) param;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
    }

    @Override
    public void onFinish() {
    }
}
