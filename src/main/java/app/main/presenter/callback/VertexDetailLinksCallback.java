/*
 * Shows detail links for a vertex through MainPresenter. On success LinkItemFactory turns the
 * vertex list given at construction into VertexDetailLinkItem entries. These are passed with the
 * response's PureVertexEntity to showDetailLinks. On error the message goes to showHint.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import vertex.detail.link.util.LinkItemFactory;

import java.util.List;

public class VertexDetailLinksCallback extends ErrorHandlingCallback {
	public final MainPresenter presenter;

	public final List vertexList;

	public VertexDetailLinksCallback(MainPresenter presenter, List vertexList) {
		this.presenter = presenter;
		this.vertexList = vertexList;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			// The link items come from the stored list, not from the response; only the vertex
			// entity is read from the body. The conversion runs only when the view exists.
			List<VertexDetailLinkItem> linkItems = LinkItemFactory.toLinkItems(vertexList);
			this.presenter.view.showDetailLinks((PureVertexEntity) ((CommonResponseBody) response2.data).entity,
					linkItems);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showHint(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
