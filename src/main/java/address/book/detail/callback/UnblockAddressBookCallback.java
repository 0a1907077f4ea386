/*
 * Delivers the result of an unblock-address-book request to the detail presenter's view. On
 * success it builds an AddressBookItem holding the unblocked uid, with the CacheManager uid as
 * owner. On error it forwards the message, and onFinish triggers a view refresh. All view calls
 * are guarded by a null check on presenter.view.
 */
package address.book.detail.callback;

import app.cache.disk.CacheManager;
import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.detail.presenter.AddressBookDetailPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

public class UnblockAddressBookCallback extends ErrorHandlingCallback<CommonResponse<Object>> {
  private final AddressBookDetailPresenter presenter;
  /**
   * uid of the entry being unblocked, captured at construction since only the request's own uid is
   * reported back.
   */
  private final String uid;

  public UnblockAddressBookCallback(AddressBookDetailPresenter presenter, String uid) {
    this.presenter = presenter;
    this.uid = uid;
  }

  @Override
  public void consume(CommonResponse<Object> o) {
    CommonResponse response = (CommonResponse) o;
    int code = response.code;
    if (presenter.view != null) {
      AddressBookItem addressBookItem = new AddressBookItem();
      addressBookItem.uid = uid;
      // Owner comes from the cached user uid at response time, matching how the block and delete
      // callbacks fill it.
      addressBookItem.owner = CacheManager.getInstance().getUid();
      presenter.view.onUnblockAddressBookSuccess(addressBookItem);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onError(ErrorInfo errorInfo) {
    String prefix = "unblockAddressBook onDataFailure ==";
    StringHelper.concatErrorInfo(prefix, errorInfo);
    if (presenter.view != null) {
      presenter.view.onUnblockAddressBookFailure(errorInfo.getErrorMessage());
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
