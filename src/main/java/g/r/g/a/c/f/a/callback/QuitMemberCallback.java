/*
 * Reports the result of a member removal to the presenter's view: on success it passes back the
 * org and member list, errors are logged through StringHelper before the message is reported, and
 * onFinish asks the view to refresh.
 */
package g.r.g.a.c.f.a.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

import java.util.List;

public class QuitMemberCallback extends ErrorHandlingCallback {
    public final EdgeUserDisplayPresenter presenter;
    public final String org;
    public final List members;

    public QuitMemberCallback(EdgeUserDisplayPresenter presenter2, String org2, List members2) {
        this.presenter = presenter2;
        this.org = org2;
        this.members = members2;
    }

    @Override
    public void consume(Object data) {
        CommonResponse response = (CommonResponse) data;
        int code = response.code;
        if (this.presenter.view != null) {
            // The org and members come from construction, not from the response, so the view is
            // told exactly which uids were sent for removal from which org.
            this.presenter.view.onCleanQuitProjectMemberListSuccess(this.org, this.members);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        StringHelper.concatErrorInfo("cleanQuitProjectMemberList onDataFailure ==", error);
        if (this.presenter.view != null) {
            this.presenter.view.onCleanQuitProjectMemberListFailure(error.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // This is kept apart from consume and onError, so the refresh is not tied to either
        // outcome's handler; with no view it is skipped.
        if (this.presenter.view != null) {
            this.presenter.view.onRefresh();
        }
    }
}
