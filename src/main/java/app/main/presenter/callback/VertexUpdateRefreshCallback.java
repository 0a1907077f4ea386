/*
 * Finishes a vertex update for MainPresenter. On success it reads the org of the returned
 * PureVertexEntity and calls VertexHelper.refreshWrapper with that org and the stored vertex id.
 * It then passes the label, id and entity to showVertexUpdate. On error the label and message go
 * to showNameChange.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

public class VertexUpdateRefreshCallback extends ErrorHandlingCallback {
	public final MainPresenter presenter;
	
	public final String vertexId;
	
	public final String label;
	
	public VertexUpdateRefreshCallback(MainPresenter presenter, String id, String label) {
		this.presenter = presenter;
		this.vertexId = id;
		this.label = label;
	}
	
	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			final String groupId = ((PureVertexEntity) ((CommonResponseBody) response2.data).entity).org;
			// The wrapper refresh happens before the view call and is skipped entirely when the
			// view is null.
			VertexHelper.refreshWrapper(groupId, this.vertexId);
			this.presenter.view.showVertexUpdate(this.label, this.vertexId,
					(PureVertexEntity) ((CommonResponseBody) response2.data).entity);
			this.presenter.view.logDebug();
		}
	}
	
	@Override
	public void onError(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showNameChange(this.label, errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}
	
	@Override
	public void onFinish() {
	}
}
