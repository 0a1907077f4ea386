/*
 * Handles the address-book page request for the share screen and reports each outcome to the
 * presenter's view. consume maps the response list through AddressBookMapper and hands the items
 * and the paging key to the view. onErrorFallback passes on the error message, and onFinish asks
 * the view to refresh. Every handler first checks presenter.view for null, so a result that
 * arrives after the view is gone changes nothing.
 */
package app.vertex.share.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.mind.module.vertex.share.presenter.VertexSharePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.util.text.StringHelper;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.share.address.AddressBookMapper;

import java.util.List;

public class ShareAddressBookCallback extends ErrorInterceptCallback<CommonResponse<GetAddressBookListResponseBody>> {

    public final VertexSharePresenter presenter;

    public ShareAddressBookCallback(VertexSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<GetAddressBookListResponseBody> commonResponse) {
        int code = commonResponse.code;
        // With no view attached, the response is dropped before any mapping work is done.
        if (presenter.view == null) {
            return;
        }

        // The paging key goes to the view unchanged, next to the mapped items.
        String nextKey = commonResponse.data.lastEvaluatedKey;
        List<VertexShareItem> result = AddressBookMapper.toShareItems(commonResponse.data.list);
        presenter.view.onLoadMyAddressBookListSuccess(result, nextKey);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("loadMyAddressBookList onDataFailure ==", errorInfo);
        if (presenter.view != null) {
            // The view receives only the message text, not the whole ErrorInfo.
            presenter.view.onLoadMyAddressBookListFailure(errorInfo.getErrorMessage());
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
