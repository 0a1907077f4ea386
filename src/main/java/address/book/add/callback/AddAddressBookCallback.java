/*
 * Receives the outcome of an add-address-book request and forwards it to the presenter's view.
 * consume builds a minimal AddressBookItem that carries only the requested uid, onError passes the
 * error message on, and onFinish asks the view to refresh. Each of these steps does nothing when
 * presenter.view is null.
 */
package address.book.add.callback;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.add.presenter.AddressBookAddPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

public class AddAddressBookCallback extends ErrorHandlingCallback<CommonResponse<Object>> {
  private final AddressBookAddPresenter presenter;
  /**
   * uid of the entry being added, captured at construction so the success item can be built
   * without reading the response body.
   */
  private final String uid;

  public AddAddressBookCallback(AddressBookAddPresenter presenter, String uid) {
    this.presenter = presenter;
    this.uid = uid;
  }

  @Override
  public void consume(CommonResponse<Object> o) {
    CommonResponse response = (CommonResponse) o;
    int code = response.code;
    if (presenter.view != null) {
      // Only uid is set; owner and every other field keep their defaults.
      AddressBookItem addressBookItem = new AddressBookItem();
      addressBookItem.uid = uid;
      presenter.view.onAddAddressBookSuccess(addressBookItem);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onError(ErrorInfo errorInfo) {
    String prefix = "addAddressBook onDataFailure ==";
    StringHelper.concatErrorInfo(prefix, errorInfo);
    if (presenter.view != null) {
      presenter.view.onAddAddressBookFailure(errorInfo.getErrorMessage());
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
