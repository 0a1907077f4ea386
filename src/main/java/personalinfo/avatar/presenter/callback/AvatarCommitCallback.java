/*
 * Handles the server reply to an avatar commit for the presenter. On success the response's data
 * string goes to the view as the new avatar node id. On failure the error message goes to the
 * view's failure handler. onFinish asks the view to refresh. Every view call is skipped while the
 * presenter has no view.
 */
package personalinfo.avatar.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.personalinfo.avatar.presenter.PersonalInfoAvatarPresenter;

public class AvatarCommitCallback extends ErrorInterceptCallback<CommonResponse<String>> {
    public final PersonalInfoAvatarPresenter presenter;

    public AvatarCommitCallback(PersonalInfoAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<String> o) {
        CommonResponse response = (CommonResponse) o;

        int code = response.code;
        if (this.presenter.view != null) {
            // The data is cast to String without a check, which relies on the declared
            // CommonResponse<String> type.
            String avatarNodeId = (String) response.data;
            this.presenter.view.onCommitAvatarSuccess(avatarNodeId);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("commitAvatar onDataFailure ==", errorInfo);
        if (this.presenter.view != null) {
            this.presenter.view.onCommitAvatarFailure(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        if (this.presenter.view != null) {
            // The refresh runs from onFinish rather than from the success or failure branch, so it
            // is not tied to either outcome.
            this.presenter.view.onRefresh();
        }
    }
}
