package app.edge.move.presenter;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.move.presenter.DalvaDexPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

/**
 * Receives a fuzzy-find vertex response for a presenter and forwards it to the view when one is
 * attached: the body's list on success, the error message on failure, each followed by a log call.
 */
public class DalvaDexFindSubscriber extends ErrorInterceptCallback<CommonResponse> {
  public final DalvaDexPresenter presenter;

  public DalvaDexFindSubscriber(final DalvaDexPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onErrorFallback(ErrorInfo errorInfo) {
    if (null != presenter.view) {
      presenter.view.onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }

  @Override
  public void consume(CommonResponse commonResponse) {
    if (null != presenter.view) {
      // The raw response's data must be a CommonResponseBody; any other type makes this cast throw
      // ClassCastException.
      presenter.view.onFuzzyFindVertexSuccess(((CommonResponseBody) commonResponse.data).list);
      presenter.view.logDebug();
    }
  }
}
