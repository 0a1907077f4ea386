/*
 * Delivers the outcome of an add-links request to the presenter's view. It keeps the list of
 * entities that was sent. On success that list is turned into sorted link items and handed to the
 * view together with the vertex from the response body. On error the message is forwarded instead.
 * Both paths are followed by a log call, and both do nothing while the presenter's view is null.
 */
package vertex.detail.link.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.detail.link.presenter.VertexDetailLinkFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import vertex.detail.link.util.LinkItemFactory;

import java.util.List;

public class AddLinksCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final VertexDetailLinkFragmentPresenter presenter;
    /**
     * The entities passed to addLinks. VertexUrlEditListener builds this as a one-element list
     * holding only the new link.
     */
    public final List<PureVertexUrlEntity> urlEntities;

    public AddLinksCallback(VertexDetailLinkFragmentPresenter presenter, List<PureVertexUrlEntity> urlEntities) {
        this.presenter = presenter;
        this.urlEntities = urlEntities;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse) {
        if (presenter.view != null) {
            List<VertexDetailLinkItem> links = LinkItemFactory.toLinkItems(urlEntities);
            presenter.view
                    .onAddSuccess((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, links);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onAddFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
