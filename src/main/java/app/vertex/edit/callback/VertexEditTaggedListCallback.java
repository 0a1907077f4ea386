/*
 * Handles a reply carrying a list of entities for one vertex. When the list has entries, that
 * vertex's cached wrapper is refreshed from the first entity's `org`. The whole list and the tag
 * then go to `onAddEdgeListSuccess`. Errors go to `onAddEdgeListFailure`. Nothing runs once the
 * presenter's view is null.
 */
package app.vertex.edit.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.AppUtils;
import app.vertex.cache.VertexHelper;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditTaggedListCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>
{
    //=================================================== 字段 ===================================================//

    public final VertexEditPresenter presenter;
    /**
     * Id whose cache entry is refreshed from the first returned entity.
     */
    public final String vertexId;
    /**
     * Returned to the view unchanged so it can match the reply to its request.
     */
    public final String tag;

    //=================================================== 构造 ===================================================//

    /**
     * 初始化一个新创建的 VertexEditTaggedListCallback 对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditTaggedListCallback(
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
            // The refresh is skipped for an empty list, because there is no first element to read
            // `org` from.
            if (AppUtils.isNotEmpty(((CommonResponseBody)response.data).list))
            {
                // Only the first entity's `org` is used, even when the list holds several.
                VertexHelper.refreshWrapper(
                    ((PureVertexEntity)((CommonResponseBody)response.data).list.get(0)).org, vertexId);
            }

            // Runs whether or not the refresh happened, so the view also hears about empty
            // results.
            presenter.view.onAddEdgeListSuccess(((CommonResponseBody)response.data).list, tag);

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
            presenter.view.onAddEdgeListFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
