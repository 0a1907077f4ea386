/*
 * Delivers a group's vertex list to the presenter's view after filtering it by the group id
 * prefix. Failures arrive through onErrorFallback and are shown as a sync error message. Both
 * paths do nothing when the presenter's view is null.
 */
package project.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexGroupCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final String groupId;
    public final ProjectDetailPresenter presenter;
    public VertexGroupCallback(ProjectDetailPresenter presenter, String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> obj) {
        CommonResponse response = (CommonResponse) obj;
        // When the view is null, a late result does no work at all, not even the filtering.
        if (presenter.view != null) {
            // The view only ever receives this filtered list, never the raw body list.
            List<PureVertexEntity> entities2 = VertexListUtils.filterVertexListByPrefix(groupId, ((CommonResponseBody) response.data).list);
            ProjectDetailContract.View view = this.presenter.view;
            view.showVertices(entities2);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectDetailContract.View) view).showSyncError(errorInfo.getErrorMessage());
            // Error logging runs only after the message has been handed to the view.
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
