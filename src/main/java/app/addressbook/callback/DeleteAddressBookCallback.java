/*
 * Receives the response to deleting one address-book entry and reports it to the presenter's view.
 * The uid of the entry is captured when the request is made, because the success path uses nothing
 * from the response body. On success the view gets an item naming the deleted entry, and on error
 * it gets the error message. onFinish asks the view to refresh.
 */
package app.addressbook.callback;

import app.cache.disk.CacheManager;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.presenter.AddressBookPresenter;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

public class DeleteAddressBookCallback extends ErrorHandlingCallback<CommonResponse<Object>> {
    public final AddressBookPresenter presenter;
    public final String uid;

    public DeleteAddressBookCallback(AddressBookPresenter anInstance, String anUid) {
        presenter = anInstance;
        uid = anUid;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse _result_ = (CommonResponse) o;
        int code = _result_.code;
        if (presenter.view == null) {
            return;
        }

        // The view is given an item with only uid and owner set. The owner is the uid held by
        // CacheManager at response time.
        AddressBookItem item = new AddressBookItem();
        item.uid = uid;
        item.owner = CacheManager.getInstance().getUid();

        presenter.view.onDeleteAddressBookSuccess(item);
        presenter.view.logDebug();
    }

    /**
     * This class extends ErrorHandlingCallback, so errors arrive through onError rather than the
     * onErrorFallback used by the list callbacks.
     */
    @Override
    public void onError(ErrorInfo error) {
        // The failure is logged even when no view remains.
        StringHelper.logConcat("deleteAddressBook onDataFailure ==", error);

        if (presenter.view == null) {
            return;
        }

        String errorMessage = error.getErrorMessage();
        presenter.view.onDeleteAddressBookFailure(errorMessage);
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
