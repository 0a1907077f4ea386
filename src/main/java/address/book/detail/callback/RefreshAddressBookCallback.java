/*
 * Loads a fresh AddressBookEntity for the detail screen. consume unwraps response.data as a
 * CommonResponseBody, takes its entity, and hands it to the view. Errors arrive at onErrorFallback
 * and reach the view as a message, and onFinish requests a refresh. View calls are skipped when
 * presenter.view is null.
 */
package address.book.detail.callback;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.detail.presenter.AddressBookDetailPresenter;

public class RefreshAddressBookCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
  private final AddressBookDetailPresenter presenter;

  public RefreshAddressBookCallback(AddressBookDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> o) {
    CommonResponse response = (CommonResponse) o;
    int code = response.code;
    if (presenter.view != null) {
      // The unwrapping runs only when presenter.view is non-null and expects data to be present.
      // If data is null, body.entity throws NullPointerException; if it is another type, the cast
      // throws ClassCastException.
      CommonResponseBody body = (CommonResponseBody) response.data;
      AddressBookEntity entity = (AddressBookEntity) body.entity;
      presenter.view.onRefreshAddressBookSuccess(entity);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onErrorFallback(ErrorInfo errorInfo) {
    String prefix = "refreshAddressBook onDataFailure ==";
    StringHelper.concatErrorInfo(prefix, errorInfo);
    if (presenter.view != null) {
      presenter.view.onRefreshAddressBookFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }

  @Override
  public void onFinish() {
    if (presenter.view != null) {
      presenter.view.onRefresh();
    }
  }
}
