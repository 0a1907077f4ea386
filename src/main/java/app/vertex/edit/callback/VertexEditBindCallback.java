/*
 * Handles the reply to a request about one vertex. On success it refreshes that vertex's cached
 * wrapper with the `org` of the returned entity, then hands the id, the entity and the tag to
 * `onAddEdgeSuccess`. Errors go to `onAddEdgeFailure`. Nothing happens once the view is gone.
 */
package app.vertex.edit.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditBindCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>
{
    //=================================================== 字段 ===================================================//

    public final VertexEditPresenter presenter;
    /**
     * Id whose cache entry is refreshed and which is echoed back to the view.
     */
    public final String vertexId;
    /**
     * Opaque value supplied by the caller and returned to the view unchanged, so the view can tell
     * which request finished.
     */
    public final String tag;

    //=================================================== 构造 ===================================================//

    /**
     * 初始化一个新创建的 VertexEditBindCallback 对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditBindCallback(
        final VertexEditPresenter presenter,
        String vertexId,
        String tag
    )
    {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.tag = tag;
    }

    //============================================== 覆写方法 - ErrorHandlingCallback ==============================================//

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object)
    {
        CommonResponse response = (CommonResponse)object;

        if (presenter.view != null)
        {
            // The cache is refreshed before the view is told, so the view's handler runs after the
            // wrapper has been updated.
            VertexHelper.refreshWrapper(((PureVertexEntity)((CommonResponseBody)response.data).entity).org, vertexId);
            presenter.view.onAddEdgeSuccess(vertexId, (PureVertexEntity)((CommonResponseBody)response.data).entity, tag);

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
            // On failure the cache is not touched.
            presenter.view.onAddEdgeFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
