/*
 * Delivers an incremental notification load to the mine screen's view. The response body's entity
 * is a CommonResponseIncrementalEntity, and its updated and latest parts go to the view as two
 * separate arguments. On failure the error message is passed instead. All three handlers check
 * presenter.view for null first, and onFinish asks the view to refresh.
 */
package user.mine.callback;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class NotificationListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>>> {

    public final MineFragmentPresenter presenter;

    public NotificationListCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>> o) {
        CommonResponse response = (CommonResponse) o;
        MineContract.View view = presenter.view;
        if (view == null) return;
        // Two casts unwrap the nested generic response: first response.data to the body, then the
        // body's entity to the incremental holder whose fields are read next.
        CommonResponseIncrementalEntity data =
                (CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity;
        view.onLoadMyNotificationListSuccess(data.updated, data.latest);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        StringHelper.concatErrorInfo("loadMyNotificationList onDataFailure ==", info);
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onLoadMyNotificationListFailure(info.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onRefresh();
    }
}
