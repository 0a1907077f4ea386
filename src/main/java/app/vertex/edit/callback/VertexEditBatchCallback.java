/*
 * Receives the reply to a request about a list of vertex ids. On success it refreshes the cached
 * wrapper of every id, then passes the returned entity, the returned list and both flags to
 * `onRemoveEdgeListSuccess`. On error it passes the message to `onRemoveEdgeListFailure`. Both
 * paths do nothing once the presenter's view is null.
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

import java.util.List;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditBatchCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>
{
    //=================================================== 字段 ===================================================//

    public final VertexEditPresenter presenter;
    /**
     * Raw list of vertex ids. Its elements are cast to `String` in `consume`, so anything else in
     * it throws there.
     */
    public final List list;
    /**
     * Not read here; passed to the view unchanged together with `isReset`.
     */
    public final boolean isMerge;
    public final boolean isReset;

    //=================================================== 构造 ===================================================//

    /**
     * 初始化一个新创建的 VertexEditBatchCallback 对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditBatchCallback(
        final VertexEditPresenter presenter,
        List list,
        boolean isMerge,
        boolean isReset
    )
    {
        this.presenter = presenter;
        this.list = list;
        this.isMerge = isMerge;
        this.isReset = isReset;
    }

    //============================================== 覆写方法 - ErrorHandlingCallback ==============================================//

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object)
    {
        // The typed argument is handled through raw types from here on, so each field read below
        // needs its own cast.
        CommonResponse response = (CommonResponse)object;

        // A null view means there is nobody to notify. In that case even the cache refresh is
        // skipped.
        if (presenter.view != null)
        {
            // 刷新列表中每个顶点的包装缓存。
            if (AppUtils.isNotEmpty(list))
            {
                java.util.Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    String id = (String)iterator.next();
                    // The same `org` from the response entity is applied to every id in the list.
                    VertexHelper.refreshWrapper(((PureVertexEntity)((CommonResponseBody)response.data).entity).org, id);
                }
            }

            CommonResponseBody data = (CommonResponseBody)response.data;
            // Called after the loop, so the view is notified only once all wrappers have been
            // refreshed.
            presenter.view.onRemoveEdgeListSuccess((PureVertexEntity)data.entity, data.list, isMerge, isReset);

            presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish()
    {

    }

    /**
     * Reports only the message text to the view; the rest of the error info is not passed on.
     */
    @Override
    public void onError(ErrorInfo errorInfo)
    {
        if (presenter.view != null)
        {
            presenter.view.onRemoveEdgeListFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
