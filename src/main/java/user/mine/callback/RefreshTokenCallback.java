/*
 * Reports the outcome of a token refresh to the mine screen's view. Success only signals
 * onRefreshTokenSuccess, and failure passes the error message to onRefreshTokenFailure. Both
 * return early when presenter.view is null, and onFinish does nothing.
 */
package user.mine.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;

import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class RefreshTokenCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final MineFragmentPresenter presenter;

    public RefreshTokenCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<Object> data) {
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onRefreshTokenSuccess();
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        StringHelper.concatErrorInfo("refreshToken onDataFailure errorInfo=", info);
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onRefreshTokenFailure(info.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {

    }
}
