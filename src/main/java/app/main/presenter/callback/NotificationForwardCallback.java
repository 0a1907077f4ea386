/*
 * Handles the reply to an incremental vertex load for a notification forward. The generic type
 * sets the expected shape: a body whose entity is an incremental list of incremental
 * PureVertexEntity entries. On success the group increments go to the view with every display flag
 * captured at construction. On failure the view shows notification detail with the error message
 * and the forward entity.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalList;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

/**
 * All fields are set once in the constructor and only passed on to the view, so each instance
 * carries one fixed set of flags.
 */
public class NotificationForwardCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalList<CommonResponseIncrementalEntity<PureVertexEntity>>>>> {
    public final boolean addToTop;
    public final boolean isFilter;
    public final NotificationForwardEntity forward;
    public final boolean isLoadMore;
    public final boolean isSilent;
    public final MainPresenter presenter;
    public final boolean showEmpty;
    public final boolean showLoading;

    public NotificationForwardCallback(MainPresenter presenter, boolean showLoading, boolean showEmpty, boolean addToTop, NotificationForwardEntity forward, boolean isLoadMore, boolean isSilent, boolean isFilter) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.showEmpty = showEmpty;
        this.addToTop = addToTop;
        this.forward = forward;
        this.isLoadMore = isLoadMore;
        this.isSilent = isSilent;
        this.isFilter = isFilter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<CommonResponseIncrementalList<CommonResponseIncrementalEntity<PureVertexEntity>>>> result) {
        // This cast drops the generic types, so the body and entity are cast again below even
        // though the parameter type already names them.
        CommonResponse commonResponse = (CommonResponse) result;
        int code = commonResponse.code;
        if (this.presenter.view != null) {
            // The second argument is fixed at true. The remaining seven follow the constructor's
            // order, so a new flag must be added in the same place in both.
            this.presenter.view.showIncrementalVertices(((CommonResponseIncrementalList) ((CommonResponseBody) commonResponse.data).entity).groupIncrementList, true, this.showLoading, this.showEmpty, this.addToTop, this.forward, this.isLoadMore, this.isSilent, this.isFilter);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            // Failure passes back the same forward entity the callback was built with.
            this.presenter.view.showNotificationDetail(errorInfo.getErrorMessage(), this.forward);
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
