/*
 * Receives the response to the local address-book list request and reports it to the presenter's
 * view. It filters and converts entities in the same way as the remote list callback. The body
 * type is CommonResponseBody, which has no paging key, and the results go to the view's local
 * success and failure methods. As with the other callbacks, every handler does nothing to the view
 * once the presenter's view is null, and onFinish asks the view to refresh.
 */
package app.addressbook.callback;

import app.address.converter.AddressBookConverter;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.presenter.AddressBookPresenter;

import java.util.List;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class LocalAddressBookListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    public final AddressBookPresenter presenter;
    public final boolean blacklisted;

    public LocalAddressBookListCallback(AddressBookPresenter anInstance, boolean blackList) {
        presenter = anInstance;
        this.blacklisted = blackList;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> o) {
        CommonResponse<CommonResponseBody<AddressBookEntity>> _result_ = o;
        int code = _result_.code;

        if (presenter.view == null) {
            return;
        }

        // The body is read without a check, so a successful response must include data.
        List<AddressBookEntity> list = _result_.data.list;
        List<AddressBookItem> items = AddressBookConverter.toItemList(list, blacklisted);
        // Only the items are passed on. The local load carries no continuation key, unlike the
        // remote one.
        presenter.view.onLoadAddressBookListLocalSuccess(items);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        // The failure is logged before the view check, so it is kept even after the view is gone.
        StringHelper.logConcat("loadMyAddressBookListLocal onDataFailure ==", error);

        if (presenter.view == null) {
            return;
        }

        String errorMessage = error.getErrorMessage();
        presenter.view.onLoadAddressBookListLocalFailure(errorMessage);
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
