/*
 * Forwards the body's list from a successful reply to `onAddVertexListSuccess`, and an error
 * message to `onAddVertexListFailure`. Both are skipped when the presenter's view is null. No
 * cache refresh or filtering is done here.
 */
package app.vertex.edit.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditListCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>
{
    //=================================================== 字段 ===================================================//

    public final VertexEditPresenter presenter;

    //=================================================== 构造 ===================================================//

    /**
     * 初始化一个新创建的 VertexEditListCallback 对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditListCallback(
        final VertexEditPresenter presenter
    )
    {
        this.presenter = presenter;
    }

    //============================================== 覆写方法 - ErrorHandlingCallback ==============================================//

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object)
    {
        CommonResponse response = (CommonResponse)object;

        if (presenter.view != null)
        {
            // The list is handed over as it came in the response, including when it is empty.
            presenter.view.onAddVertexListSuccess(((CommonResponseBody)response.data).list);

            presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish()
    {

    }

    @Override
    public void onError(ErrorInfo errorInfo)
    {
        if (presenter.view != null)
        {
            // Same guard as the success path, so a detached view gets neither callback.
            presenter.view.onAddVertexListFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
