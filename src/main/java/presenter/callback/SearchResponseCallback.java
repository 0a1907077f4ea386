/*
 * Passes the fuzzy-search outcome to the presenter's view. On success, the response body's list
 * goes to onFuzzyFindVertexSuccess; on an error, the message goes to onFuzzyFindVertexFailure.
 * Both paths also call a logging method on the view.
 */
package presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;
import com.selvotra.mind.module.vertex.isolated.search.presenter.VertexIsolatedSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.util.List;

import app.net.errors.ErrorInterceptCallback;

public class SearchResponseCallback extends ErrorInterceptCallback {

  public final VertexIsolatedSearchPresenter presenter;

  public SearchResponseCallback(VertexIsolatedSearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onErrorFallback(ErrorInfo errorInfo) {
    // Once the presenter's view is null there is nothing to update, so the error is dropped.
    if (presenter.view != null) {
      presenter.view
          .onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }

  @Override
  public void consume(Object response2) {
    CommonResponse response = (CommonResponse) response2;

    if (presenter.view != null) {
      // The response data must be a CommonResponseBody, such as the one FuzzyFindTask.cancel
      // builds. Its list is handed to the view unchanged.
      final CommonResponseBody responseBody = (CommonResponseBody) response.data;
      final List<VertexIsolatedSearchResultItem> resultItems = responseBody.list;
      presenter.view.onFuzzyFindVertexSuccess(resultItems);
      presenter.view.logDebug();
    }
  }
}
