/*
 * Delivers one page of vertices to the home view. The response list is passed with the hasMore and
 * refresh flags fixed when the callback was built, not read from the response, followed by the
 * generic success signal. Errors report the message and the generic failure signal. Nothing
 * happens when the presenter's view is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexPageCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    /**
     * hasMore is set by whoever creates this callback, so whether another page exists is known
     * before this response arrives.
     */
    public final boolean hasMore;
    public final boolean refresh;

    public VertexPageCallback(HomePresenter presenter, boolean hasMore, boolean refresh) {
        super();
        this.presenter = presenter;
        this.hasMore = hasMore;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexPageSuccess(((CommonResponseBody) res.data).list, hasMore, refresh);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexPageFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
