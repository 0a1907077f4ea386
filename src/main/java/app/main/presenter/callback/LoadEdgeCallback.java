/*
 * Handles a load-edge reply. On success it turns the first edge in the returned list into a vertex
 * wrapper and stores it in VertexWrapperCache under its group key. It then logs the wrapper and
 * passes it to the view with the append, from-search and entity values captured at construction.
 * On failure the view shows an empty hint with the error message.
 */
package app.main.presenter.callback;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.common.util.CollectionHelper;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.VertexWrapperCache;

import java.util.List;

public class LoadEdgeCallback extends ErrorInterceptCallback {
    public final List entities;
    public final boolean isAppend;
    public final boolean isFromSearch;
    public final MainPresenter presenter;

    public LoadEdgeCallback(MainPresenter presenter, boolean isAppend, boolean isFromSearch, List entities) {
        this.presenter = presenter;
        this.isAppend = isAppend;
        this.isFromSearch = isFromSearch;
        this.entities = entities;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        // Starts as null, so an empty or null list still reaches the view, which then gets a null
        // wrapper.
        VertexWrapperEntity vertexWrapperEntity = null;
        if (this.presenter.view != null) {
            List list = ((CommonResponseBody) commonResponse.data).list;
            // built but never logged
            String message = "loadEdge onDataSuccess: list=" + list;
            // Only element 0 is converted; any further edges in the list are not used.
            if (CollectionHelper.isNotEmpty(list)) {
                vertexWrapperEntity = VertexHelper.fromEdgeEntity((EdgeEntity) list.get(0));
                // The cache key comes from resolveGroupKey on the new wrapper, so the cache update
                // runs before the view call below.
                VertexWrapperCache.getInstance().updateWrapperMap(VertexHelper.resolveGroupKey(vertexWrapperEntity), vertexWrapperEntity);
            }
            LogUtils.log(Log.INFO, "MainPresenter", "loadEdge onDataSuccess: vertexWrapperEntity=" + vertexWrapperEntity);
            this.presenter.view.showWrapperDetail(vertexWrapperEntity, this.isAppend, this.isFromSearch, this.entities);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            // Failures reach this fallback from ErrorInterceptCallback and are shown as an empty
            // hint.
            this.presenter.view.showEmptyHint(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
