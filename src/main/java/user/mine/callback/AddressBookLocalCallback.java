/*
 * Relays the result of the local address book load to the mine screen's view. It follows the same
 * pattern as AddressBookListCallback, but uses the local success and failure handlers and passes
 * no key. Every handler returns without effect when presenter.view is null, and onFinish asks the
 * view to refresh.
 */
package user.mine.callback;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class AddressBookLocalCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {

    public final MineFragmentPresenter presenter;

    public AddressBookLocalCallback(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        MineContract.View view = presenter.view;
        if (view == null) return;
        // Only the list field of the CommonResponseBody in response.data is read; the body's
        // entity field is not used here.
        view.onLoadMyAddressBookListLocalSuccess(((CommonResponseBody) response.data).list);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        StringHelper.concatErrorInfo("loadMyAddressBookListLocal onDataFailure ==", info);
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onLoadMyAddressBookListLocalFailure(info.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        MineContract.View view = presenter.view;
        if (view == null) return;
        view.onRefresh();
    }
}
