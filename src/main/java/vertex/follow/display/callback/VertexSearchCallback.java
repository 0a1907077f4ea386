/*
 * Receives the vertex fuzzy-find response, keeps only the entries that filterVertexListByPrefix
 * accepts for the stored parent id, and hands them to the view. Errors go to the view's failure
 * handler with the error message. Both paths are skipped when the presenter has no view, and each
 * is followed by its log call.
 */
package vertex.follow.display.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.follow.display.contract.PelbeTixDisplayContract;
import com.selvotra.mind.module.vertex.follow.display.presenter.PelbeTixDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexSearchCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final PelbeTixDisplayPresenter presenter;
    public final String parentId;

    public VertexSearchCallback(PelbeTixDisplayPresenter presenter, String parentId) {
        this.presenter = presenter;
        this.parentId = parentId;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object) {
        CommonResponse response = (CommonResponse) object;
        if (this.presenter.view != null) {
            // Filtering happens only after the response arrives, using the parentId that
            // FetchVertexTask supplied; the unfiltered list is not kept anywhere.
            List<PureVertexEntity> resultList = VertexListUtils.filterVertexListByPrefix(this.parentId, ((CommonResponseBody) response.data).list);
            this.presenter.view.onFuzzyFindVertexSuccess(resultList);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        Object view = this.presenter.view;
        // With no view the error is dropped; otherwise only the message text is passed on.
        if (view != null) {
            ((PelbeTixDisplayContract.View) view).onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    /**
     * No cleanup runs when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
