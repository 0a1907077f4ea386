/*
 * Presenter callback for a member or vertex list request tied to one group and keyword. On success
 * it passes the groupId, the response list and the keyword to showVertexList. On error it passes
 * the groupId and the error message to showPairInfo. onFinish does nothing, and the handlers do
 * nothing without a view.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexMemberListCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;
    /**
     * groupId and keyword are fixed when the request is made and are passed back to the view so
     * results can be matched to that request.
     */
    public final String groupId;
    public final String keyword;

    public VertexMemberListCallback(MainPresenter presenter, String str, String str2) {
        this.presenter = presenter;
        this.groupId = str;
        this.keyword = str2;
    }

    @Override
    public void consume(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // response.data must be a CommonResponseBody; only its list is used.
            view.showVertexList(this.groupId, ((CommonResponseBody) response.data).list, this.keyword);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.showPairInfo(this.groupId, errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
