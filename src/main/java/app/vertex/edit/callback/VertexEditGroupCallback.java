/*
 * Handles a vertex search reply under `ErrorInterceptCallback`. The returned list is narrowed by
 * `VertexListUtils.filterVertexListByPrefix` using `groupId` before it reaches
 * `onFuzzyFindVertexSuccess`. Failures arrive through `onErrorFallback` and go to
 * `onFuzzyFindVertexFailure`. Neither path runs once the presenter's view is null.
 */
package app.vertex.edit.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

/**
 * 顶点编辑页面的请求回调对象。
 */
public class VertexEditGroupCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>
{
    //================================================== 字段 ==================================================//

    public final VertexEditPresenter presenter;
    /**
     * Passed as the prefix argument to the list filter in `consume`.
     */
    public final String groupId;

    //================================================= 构造 =================================================//

    /**
     * 初始化一个新创建的VertexEditGroupCallback对象。
     *
     * @param presenter 表示顶点编辑页面的表现层对象。
     */
    public VertexEditGroupCallback(
        final VertexEditPresenter presenter,
        String groupId
    )
    {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    //=========================================== 覆写方法 - ErrorInterceptCallback ===========================================//

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object)
    {
        CommonResponse response = (CommonResponse)object;

        if (presenter.view != null)
        {
            // The view receives the filtered result, not the raw list from the response.
            List<PureVertexEntity> entities =
                VertexListUtils.filterVertexListByPrefix(groupId, ((CommonResponseBody)response.data).list);

            presenter.view.onFuzzyFindVertexSuccess(entities);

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
            // No filtering or cache work happens on failure; the message is forwarded and an error
            // is logged.
            presenter.view.onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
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
