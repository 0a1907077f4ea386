/*
 * Handles the address-book page request for the share management screen. consume maps the response
 * list through AddressBookMapper and passes the items, the paging key and the refresh flag to the
 * view. onErrorFallback hands the view the error message, and onFinish asks it to refresh. Every
 * handler returns without effect when the presenter's view is null.
 */
package app.vertex.share.management.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.mind.module.vertex.share.management.presenter.VertexShareManagementPresenter;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.util.text.StringHelper;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.share.address.AddressBookMapper;

import java.util.List;

public class ManagementAddressBookCallback extends ErrorInterceptCallback<CommonResponse<GetAddressBookListResponseBody>> {

    public final VertexShareManagementPresenter presenter;
    /**
     * Set once for each request and handed back to the view with the results, so one view method
     * serves both kinds of load that the flag tells apart.
     */
    public final boolean refresh;

    public ManagementAddressBookCallback(VertexShareManagementPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void consume(CommonResponse<GetAddressBookListResponseBody> commonResponse) {
        int code = commonResponse.code;
        // With no view attached, the response is dropped before any mapping.
        if (presenter.view == null) {
            return;
        }
        List<VertexShareItem> obj = AddressBookMapper.toShareItems(commonResponse.data.list);
        presenter.view.onLoadMyAddressBookListSuccess(obj, commonResponse.data.lastEvaluatedKey, refresh);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("loadMyAddressBookList onDataFailure ==", errorInfo);
        if (presenter.view != null) {
            // Only the message text reaches the view.
            presenter.view.onLoadMyAddressBookListFailed(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // The refresh is requested only while a view is still attached.
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }

}
