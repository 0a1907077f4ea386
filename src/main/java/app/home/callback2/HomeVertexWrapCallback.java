/*
 * Turns a page of raw vertices into wrapper entities for the view. consume filters the body list
 * with PureVertexFilter.INSTANCE and wraps each remaining vertex through
 * VertexHelper.createWrapper. It clears each wrapper's flag with setWrapperFlag(vw, false) and
 * collects the wrappers in order. The list then goes, with isFirstPage, hasMore and showLoading,
 * to onWrapVerticesSuccess. Errors go to onWrapVerticesFailure, and each path ends with
 * onRequestSucceeded or onRequestFailed.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.util.stream.ListStream;
import app.util2.CollectionUtils;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeVertexWrapCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    /**
     * The three paging flags are not read here; they are captured at request time and forwarded
     * unchanged to the view.
     */
    public final boolean isFirstPage;
    public final boolean hasMore;
    public final boolean showLoading;

    public HomeVertexWrapCallback(HomePresenter presenter, boolean isFirstPage, boolean hasMore, boolean showLoading) {
        this.presenter = presenter;
        this.isFirstPage = isFirstPage;
        this.hasMore = hasMore;
        this.showLoading = showLoading;
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onWrapVerticesFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            // Starts empty, so an empty response, or one where the filter drops every vertex,
            // still reaches the view as an empty list.
            List<VertexWrapperEntity> vertexList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(((CommonResponseBody) commonResponse.data).list)) {
                ListStream pureVertices = ListStream.of(((CommonResponseBody) commonResponse.data).list)
                        .filter(PureVertexFilter.INSTANCE);
                // 将过滤后的顶点逐个包装后加入结果列表
                while (pureVertices.iterator.hasNext()) {
                    // Wrappers are built and added in the order the filtered stream's iterator
                    // yields them; each kept entry must be a PureVertexEntity or the cast throws.
                    VertexWrapperEntity vw = VertexHelper.createWrapper((PureVertexEntity) pureVertices.iterator.next());
                    // Every wrapper built here has the flag set to false before it is added.
                    VertexHelper.setWrapperFlag(vw, false);
                    vertexList.add(vw);
                }
            }
            presenter.view.onWrapVerticesSuccess(vertexList, isFirstPage, hasMore, showLoading);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
