/*
 * Carries the vertex id and label chosen when an address-book fuzzy search was issued, and returns
 * them to the view together with the result list, so the view gets the request context alongside
 * the matches. Failures arrive through onErrorFallback, which reports the message. Both paths do
 * nothing when the presenter's view is null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class TripleCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookSearchResultItem>>> {

	public final VertexDetailPresenter presenter;
	public final String vertexId;
	public final String label;

	public TripleCallback(VertexDetailPresenter presenter,
                          String vertexId,
                          String label) {
		this.presenter = presenter;
		this.vertexId = vertexId;
		this.label = label;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<AddressBookSearchResultItem>> data) {
		CommonResponse<CommonResponseBody> commonResponse =
				(CommonResponse) data;
		if (presenter.view != null) {
			// The list is forwarded as the response holds it, with no filtering or null check.
			presenter.view.onFuzzyFindAddressBookSuccess(this.vertexId, this.label, commonResponse.data.list);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onFuzzyFindAddressBookFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
