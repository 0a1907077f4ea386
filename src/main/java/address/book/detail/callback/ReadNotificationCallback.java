/*
 * Reports the result of marking a single notification read for one uid and owner pair. On success
 * the view gets both values back. On failure it receives the error message through
 * onErrorFallback, the ErrorInterceptCallback hook, rather than the onError used by the add,
 * block, delete and unblock callbacks.
 */
package address.book.detail.callback;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.detail.presenter.AddressBookDetailPresenter;

public class ReadNotificationCallback extends ErrorInterceptCallback<CommonResponse<Object>> {
  private final AddressBookDetailPresenter presenter;
  private final String uid;
  private final String owner;

  public ReadNotificationCallback(AddressBookDetailPresenter presenter, String uid, String owner) {
    this.presenter = presenter;
    this.uid = uid;
    this.owner = owner;
  }

  @Override
  public void consume(CommonResponse<Object> o) {
    CommonResponse response = (CommonResponse) o;
    StringHelper.newStringBuilderOf("readNotificationSingle onDataSuccess: count=").append(response.data).toString();
    if (presenter.view != null) {
      presenter.view.onReadNotificationSingleSuccess(uid,owner);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onErrorFallback(ErrorInfo errorInfo) {
    if (presenter.view != null) {
      presenter.view.onReadNotificationSingleFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }

  /**
   * onFinish is empty, so unlike the other detail callbacks, no view refresh follows this request.
   */
  @Override
  public void onFinish() {
  }
}
