/*
 * Handles the response to adding a detail link from vertex search. On success it turns the records
 * given at construction into VertexDetailLinkItems through LinkItemFactory and passes them, with
 * the PureVertexEntity from the response body, to the presenter's view, then logs. On error the
 * view gets the error message and logs. Both paths do nothing when presenter.view is null.
 */
package app.vertex.search.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.search.presenter.VertexSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import vertex.detail.link.util.LinkItemFactory;

import java.util.List;

public class VertexSearchResultCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    /**
     * Raw list from the caller, converted only when a successful response arrives.
     */
    public final List vertexRecords;
    public final VertexSearchPresenter presenter;

    public VertexSearchResultCallback(VertexSearchPresenter presenter, List records) {
        this.presenter = presenter;
        this.vertexRecords = records;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        if (presenter.view != null) {

            List<VertexDetailLinkItem> list = LinkItemFactory.toLinkItems(vertexRecords);

            // response.data is cast to a raw CommonResponseBody and its entity to
            // PureVertexEntity, matching the declared generic type.
            CommonResponseBody responseBody = (CommonResponseBody) response.data;
            PureVertexEntity vertexEntity = (PureVertexEntity) responseBody.entity;
            presenter.view.onAddVertexDetailLinkSuccess(vertexEntity, list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        if (presenter.view != null) {
            presenter.view.onAddVertexDetailLinkFailure(error.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }
}
