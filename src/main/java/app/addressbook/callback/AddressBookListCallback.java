/*
 * Receives the response to the remote address-book list request and reports it to the presenter's
 * view. On success it converts the body's entities to items, keeping only those whose blacklist
 * flag matches the one given at construction, and hands them to the view together with the body's
 * lastEvaluatedKey. On error it logs the failure and passes the error message to the view.
 * onFinish asks the view to refresh. Each handler first checks that the presenter still has a
 * view, so a response that arrives after the view is gone touches nothing.
 */
package app.addressbook.callback;

import app.address.converter.AddressBookConverter;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.presenter.AddressBookPresenter;

import java.util.List;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class AddressBookListCallback extends ErrorInterceptCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> {
    public final AddressBookPresenter presenter;
    public final boolean blacklisted;

    public AddressBookListCallback(AddressBookPresenter anInstance, boolean blackList) {
        presenter = anInstance;
        this.blacklisted = blackList;
    }

    @Override
    public void consume(CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> o) {
        CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> _result_ = o;
        int code = _result_.code;

        if (presenter.view == null) {
            return;
        }

        // The data field is read without a check, so a successful response must carry a body.
        List<AddressBookEntity> list = _result_.data.list;
        List<AddressBookItem> items = AddressBookConverter.toItemList(list, blacklisted);
        // The items and lastEvaluatedKey go to the view together in a single call.
        presenter.view.onLoadAddressBookListSuccess(items, _result_.data.lastEvaluatedKey);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        // The failure is logged before the view check, so it is recorded even when no view is
        // attached.
        StringHelper.logConcat("loadMyAddressBookList onDataFailure ==", error);

        if (presenter.view == null) {
            return;
        }

        String errorMessage = error.getErrorMessage();
        presenter.view.onLoadAddressBookListFailure(errorMessage);
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
