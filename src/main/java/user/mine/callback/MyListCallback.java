/*
 * Hands the configuration list loaded for the mine screen to its view: the body's list on success,
 * or the error message on failure. Both handlers return early when presenter.view is null.
 * onFinish is empty, so no refresh is requested once the request ends.
 */
package user.mine.callback;

import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;

import app.net.errors.ErrorInterceptCallback;

public class MyListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<ConfigEntity>>> {

    public final MineFragmentPresenter presenter;

    public MyListCallback(MineFragmentPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<ConfigEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        MineContract.View view = presenter.view;
        if (view == null) return;
        // Only the list field of the CommonResponseBody is read; it is passed to the view as
        // received.
        view.onLoadConfigListSuccess(((CommonResponseBody) response.data).list);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        MineContract.View view = presenter.view;
        if (view == null) return;

        view.onLoadConfigListFailure(error.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
    }
}
