/*
 * Receives a vertex search response scoped to one group. On success it narrows the returned vertex
 * list with the stored groupId before showing it and calling logDebug. On error it shows the
 * message and calls logError. Both paths do nothing when the presenter has no view.
 */
package search.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.util.List;

public class GroupMemberSearchObserver extends ErrorInterceptCallback {
    public final MainSearchPresenter presenter;
    /**
     * This group id is fixed at construction and used as the filter argument for every successful
     * response.
     */
    public final String groupId;

    public GroupMemberSearchObserver(MainSearchPresenter presenter, String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(Object response) {
        CommonResponse<CommonResponseBody<PureVertexEntity>> commonWrapperRsp = (CommonResponse<CommonResponseBody<PureVertexEntity>>) response;
        if (presenter.view != null) {
            // The raw list goes through VertexListUtils.filterVertexListByPrefix with groupId, and
            // only the returned list reaches the view; the response's data must be non-null.
            List<PureVertexEntity> vertexEntityList = VertexListUtils.filterVertexListByPrefix(groupId, commonWrapperRsp.data.list);
            presenter.view.showVertexResults(vertexEntityList);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null){
            // The error text from ErrorInfo goes to showError.
            presenter.view.showError(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }

}
