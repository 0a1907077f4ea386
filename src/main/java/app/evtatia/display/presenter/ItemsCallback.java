/*
 * Delivers the result of a fuzzy address-book search to the presenter's view. On success it passes
 * back the key and name the request was made with, along with the response list; on failure it
 * passes the error message. Both paths do nothing while the presenter's view is null.
 */
package app.evtatia.display.presenter;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.display.presenter.EvtaTiaDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class ItemsCallback extends ErrorInterceptCallback {

  public final EvtaTiaDisplayPresenter presenter;
  public final String key;
  public final String name;

  public ItemsCallback(EvtaTiaDisplayPresenter presenter, String key, String name) {
    this.presenter = presenter;
    this.key = key;
    this.name = name;
  }

  @Override
  public void onFinish() {

  }

  @Override
  public void consume(Object dataObj) {
    // The response data must be a CommonResponseBody; its list is handed to the view without
    // change.
    CommonResponse data = ((CommonResponse) dataObj);
    if (presenter.view != null) {
      presenter.view.onFuzzyFindAddressBookSuccess(key, name, ((CommonResponseBody) data.data).list);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onErrorFallback(ErrorInfo errorInfo) {
    if (presenter.view != null) {
      presenter.view.onFuzzyFindAddressBookFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }
}
