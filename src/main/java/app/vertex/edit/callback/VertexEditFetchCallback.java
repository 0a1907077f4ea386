/*
 * Forwards the single entity from a successful reply to `onAddVertexSuccess`, and an error message
 * to `onAddVertexFailure`. Both paths are skipped when the presenter's view is null. The reply's
 * list and the vertex cache are not touched.
 */
package app.vertex.edit.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditFetchCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>
{
    //=================================================== 字段 ===================================================//

    public final VertexEditPresenter presenter;

    //=================================================== 构造 ===================================================//

    /**
     * 初始化一个新创建的 VertexEditFetchCallback 对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditFetchCallback(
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
            // Only the body's `entity` is read; a reply whose entity is null is passed on as null.
            presenter.view.onAddVertexSuccess((PureVertexEntity)((CommonResponseBody)response.data).entity);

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
            // Mirrors the success path: report the message, then log.
            presenter.view.onAddVertexFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
