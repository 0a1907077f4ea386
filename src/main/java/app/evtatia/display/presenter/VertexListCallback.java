/*
 * Handles the response of a fuzzy vertex search for the presenter. On success, the returned list
 * is passed through VertexListUtils.filterVertexListByPrefix with the search key before it reaches
 * the view. On failure, only the error message is passed on. Neither path does anything while the
 * presenter's view is null.
 */
package app.evtatia.display.presenter;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.display.presenter.EvtaTiaDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexListCallback extends ErrorInterceptCallback {

  public final EvtaTiaDisplayPresenter presenter;
  public final String key;

  public VertexListCallback(EvtaTiaDisplayPresenter presenter, String key) {
    this.presenter = presenter;
    this.key = key;
  }

  @Override
  public void onFinish() {

  }

  @Override
  public void consume(Object dataObj) {
    CommonResponse data = ((CommonResponse) dataObj);
    if (presenter.view != null) {
      // Filtering runs only when a view exists, so a detached view costs no work; the response
      // data must be a CommonResponseBody.
      List<PureVertexEntity> list = VertexListUtils.filterVertexListByPrefix(
              this.key,
              ((CommonResponseBody) (data.data)).list
              );
      presenter.view.onFuzzyFindVertexSuccess(list);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onErrorFallback(ErrorInfo errorInfo) {
    if (presenter.view != null) {
      presenter.view.onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }
}
