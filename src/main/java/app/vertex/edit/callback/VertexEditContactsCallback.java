/*
 * Delivers an address-book search reply to the view's `onFuzzyFindAddressBookSuccess`. Because it
 * extends `ErrorInterceptCallback`, failures arrive through `onErrorFallback` rather than
 * `onError`. Both paths are skipped when the presenter's view is null.
 */
package app.vertex.edit.callback;

import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditContactsCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookSearchResultItem>>>
{
    //================================================== 字段 ==================================================//

    public final VertexEditPresenter presenter;

    //================================================= 构造 =================================================//

    /**
     * 初始化一个新创建的VertexEditContactsCallback对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditContactsCallback(
        final VertexEditPresenter presenter
    )
    {
        this.presenter = presenter;
    }

    //=========================================== 覆写方法 - ErrorInterceptCallback ===========================================//

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookSearchResultItem>> object)
    {
        CommonResponse response = (CommonResponse)object;

        if (presenter.view != null)
        {
            // Only the body's list is used. It is passed straight through with no filtering, and
            // no cache is refreshed.
            presenter.view.onFuzzyFindAddressBookSuccess(((CommonResponseBody)response.data).list);

            presenter.view.logDebug();
        }
    }

    /**
     * 处理一个错误状态。此方法由{@link ErrorInterceptCallback}使用。
     *
     * @param errorInfo 表示错误信息 {@link ErrorInfo} 实例。
     */
    @Override
    public void onErrorFallback(ErrorInfo errorInfo)
    {
        if (presenter.view != null)
        {
            // Only the message is forwarded, followed by error logging.
            presenter.view.onFuzzyFindAddressBookFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    /**
     * 完成当前请求处理。
     */
    @Override
    public void onFinish()
    {

    }
}
