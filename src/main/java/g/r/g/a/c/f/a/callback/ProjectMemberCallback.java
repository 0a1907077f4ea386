/*
 * Passes an address book fuzzy-find response on to the presenter's view: on success it sends the
 * project and member ids given at construction together with the response list, and on failure it
 * sends the error message. Nothing happens when the view is null, and onFinish does nothing.
 */
package g.r.g.a.c.f.a.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class ProjectMemberCallback extends ErrorInterceptCallback {
    public final EdgeUserDisplayPresenter presenter;
    public final String projectId;
    public final String memberId;

    public ProjectMemberCallback(EdgeUserDisplayPresenter presenter2, String projectId2, String memberId2) {
        this.presenter = presenter2;
        this.projectId = projectId2;
        this.memberId = memberId2;
    }

    @Override
    public void consume(Object data) {
        CommonResponse response = (CommonResponse) data;
        if (this.presenter.view != null) {
            // The list is forwarded as received, with no conversion or filtering, unlike
            // VertexListCallback.
            this.presenter.view.onFuzzyFindAddressBookSuccess(this.projectId, this.memberId, ((CommonResponseBody) response.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        if (this.presenter.view != null) {
            this.presenter.view.onFuzzyFindAddressBookFailure(error.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
