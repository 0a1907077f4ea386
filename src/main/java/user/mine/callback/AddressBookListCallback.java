/*
 * Passes the result of loading the user's address book list to the mine screen's view through the
 * presenter. On success the view receives the body's list and its lastEvaluatedKey. On failure it
 * receives the error message. Each handler re-reads presenter.view and returns when it is null,
 * and onFinish asks the view to refresh.
 */
package user.mine.callback;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class AddressBookListCallback extends ErrorInterceptCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> {

    public final MineFragmentPresenter presenter;

    public AddressBookListCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        MineContract.View view = presenter.view;
        if (view == null) return;
        GetAddressBookListResponseBody data = (GetAddressBookListResponseBody) response.data;
        // lastEvaluatedKey reaches the view unchanged as the second argument, next to the list;
        // this callback does not interpret it.
        String nextKey = data.lastEvaluatedKey;
        view.onLoadMyAddressBookListSuccess(data.list, nextKey);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        StringHelper.concatErrorInfo("loadMyAddressBookList onDataFailure ==", info);
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onLoadMyAddressBookListFailure(info.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onRefresh();
    }
}
