/*
 * Passes the result of an area-code list load to the send-code view held by the presenter. consume
 * hands the list on and logs, onFinish asks the view to refresh, and onErrorFallback builds an
 * error text and logs an error.
 */
package app.code.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.send.contract.SendCodeContract;
import com.selvotra.user.module.code.send.presenter.SendCodePresenter;

import java.util.List;

public class SendCodeAreaListCallback extends ErrorInterceptCallback {
    public final SendCodePresenter presenter;

    public SendCodeAreaListCallback(SendCodePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void consume(Object areaCodeListObj) {
        List areaCodeItems = (List) areaCodeListObj;
        SendCodeContract.View view = this.presenter.view;
        // The view is read from the presenter each time a handler runs and may be null once
        // detached. In that case the list is dropped and nothing is logged.
        if (view != null) {
            view.onLoadAreaCodeList(areaCodeItems);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish() {
        SendCodeContract.View view = this.presenter.view;
        if (view != null) {
            view.onRefresh();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo(
                "loadAreaCodeList onDataFailure ==", errorInfo);
        SendCodeContract.View view = this.presenter.view;
        if (view != null) {
            view.logError();
        }
    }
}
