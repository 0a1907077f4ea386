/*
 * Delivers the app configuration response to the mine screen's view, passing response.data as an
 * AppConfigEntity on success. Errors take their own path: shouldIntercept fills in a missing
 * message and then calls onErrorFallback itself. onFinish is empty, so this callback never asks
 * the view to refresh.
 */
package user.mine.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;

import app.common.support.ErrorMessages;
import app.net.errors.ErrorInterceptCallback;
import com.selvotra.user.module.utils.UserError;

public class AppConfigCallback extends ErrorInterceptCallback<CommonResponse<AppConfigEntity>> {

    public final MineFragmentPresenter presenter;

    public AppConfigCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<AppConfigEntity> o) {
        CommonResponse response = (CommonResponse) o;
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onLoadAppConfigSuccess((AppConfigEntity) response.data);
        presenter.view.logDebug();
    }

    @Override
    public boolean shouldIntercept(ErrorInfo error) {
        // A message is filled in only when the error has none, so an existing message is kept. The
        // lookup uses UserError and falls back to the default message for the code.
        if (error.getErrorMessage() == null) {
            int errorCode = error.getErrorCode();
            String message = UserError.getErrorMessage(errorCode);
            error.setErrorMessage(message == null ? ErrorMessages.getMessage(errorCode) : message);
        }
        // Every error that reaches this method is reported to the view, carrying either its
        // original message or the one looked up above.
        onErrorFallback(error);
        return true;
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onLoadAppConfigFailure(info.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {

    }
}
