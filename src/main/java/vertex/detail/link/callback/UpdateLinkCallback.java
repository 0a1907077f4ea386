/*
 * Reports the result of an update-links request to the presenter's view. It keeps three things:
 * the full list that was sent, the URL the link had before editing, and a fresh item for the
 * edited link. On success it passes all of them to the view with the vertex from the response,
 * after rebuilding the list as sorted link items. On failure only the error message is passed, and
 * neither path runs while the view is null.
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

public class UpdateLinkCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final VertexDetailLinkFragmentPresenter presenter;
    public final List<PureVertexUrlEntity> urlEntities;
    /**
     * The link's URL from before the edit; VertexUrlEditListener passes the selected entity's old
     * url here.
     */
    public final String url;
    public final VertexDetailLinkItem item;

    public UpdateLinkCallback(VertexDetailLinkFragmentPresenter presenter, List<PureVertexUrlEntity> urlEntities, String url, VertexDetailLinkItem item) {
        this.presenter = presenter;
        this.urlEntities = urlEntities;
        this.url = url;
        this.item = item;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse) {
        if (presenter.view != null) {
            // Holds every link of the vertex, not only the edited one, because the whole list was
            // sent.
            List<VertexDetailLinkItem> links = LinkItemFactory.toLinkItems(urlEntities);
            presenter.view
                    .onModifySuccess((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, url, item, links);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onModifyFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
