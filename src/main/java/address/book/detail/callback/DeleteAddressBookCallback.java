/*
 * Delivers the result of a delete-address-book request to the detail presenter's view. On success
 * the view receives an item holding the deleted uid and the cached user uid as owner. On error it
 * gets the message, and onFinish asks for a refresh. Nothing reaches the view when presenter.view
 * is null.
 */
package address.book.detail.callback;

import app.cache.disk.CacheManager;
import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.detail.presenter.AddressBookDetailPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

public class DeleteAddressBookCallback extends ErrorHandlingCallback<CommonResponse<Object>> {
  private final AddressBookDetailPresenter presenter;
  /**
   * uid of the deleted entry, supplied by the caller because the response carries nothing that is
   * read.
   */
  private final String uid;

  public DeleteAddressBookCallback(AddressBookDetailPresenter presenter, String uid) {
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
      // Owner is filled from CacheManager's cached uid in the same way as in the block and unblock
      // callbacks.
      addressBookItem.owner = CacheManager.getInstance().getUid();
      presenter.view.onDeleteAddressBookSuccess(addressBookItem);
      presenter.view.logDebug();
    }
  }

  @Override
  public void onError(ErrorInfo errorInfo) {
    String prefix = "deleteAddressBook onDataFailure ==";
    StringHelper.concatErrorInfo(prefix, errorInfo);
    if (presenter.view != null) {
      presenter.view.onDeleteAddressBookFailure(errorInfo.getErrorMessage());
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
