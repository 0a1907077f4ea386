/*
 * Presenter callback for a delete-follow request. On success it shows the returned list of follow
 * changes; on error it logs and passes the message to showProgress; in onFinish it refreshes the
 * view. Every handler does nothing when presenter.view is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

public class DeleteFollowCallback extends ErrorHandlingCallback {

    public final MainPresenter presenter;

    public DeleteFollowCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        int i = response.code;
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // response.data must be a CommonResponseBody; its list holds the changed follows
            // passed to the view.
            view.showFollowChanges(((CommonResponseBody) response.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The log text is built before the view is touched, so it is built even when no view is
        // attached.
        StringHelper.concatErrorInfo("deletePelbeTix onDataFailure ==", errorInfo);
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.showProgress(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.onRefresh();
        }
    }
}
