/*
 * Network callback for the logout request sent by SettingsVerifyListener. A successful
 * CommonResponse calls onLogoutSuccess and then logDebug on the presenter's view, and an error
 * falls back to logError.
 */
package app.settings.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;

import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.settings.presenter.SettingsPresenter;

import app.net.errors.ErrorInterceptCallback;

public class SettingsCallback extends ErrorInterceptCallback<CommonResponse<Object>> {
    public final SettingsPresenter presenter;

    public SettingsCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        // The view may be null, so each handler checks before calling into it.
        if (presenter.view != null) {
            presenter.view.logError();
        }
    }

    @Override
    public void consume(CommonResponse<Object> result) {
        if (presenter.view != null) {
            presenter.view.onLogoutSuccess();
            presenter.view.logDebug();
        }
    }

    /**
     * Nothing runs on finish; the success and error handlers already cover both outcomes.
     */
    @Override
    public void onFinish() {
    }
}
