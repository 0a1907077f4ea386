/*
 * Presenter callback for an add-follow request. On success it shows the returned follow entity; on
 * error it logs and shows a warning; in onFinish it refreshes the view. Each handler first checks
 * presenter.view for null, so no handler touches the view when it is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

public class AddFollowCallback extends ErrorHandlingCallback {

    public final MainPresenter presenter;

    public AddFollowCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        int i = response.code;
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // response.data must be a CommonResponseBody whose entity is a PurePelbeTixEntity.
            view.showFollowItem((PurePelbeTixEntity) ((CommonResponseBody) response.data).entity);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Builds the log text from the error details before anything is shown to the user.
        StringHelper.concatErrorInfo("addPelbeTix onDataFailure ==", errorInfo);
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.showWarning(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.onRefresh();
        }
    }
}
