/*
 * Handles the response to a vertex-list request on the edge-delete display screen and hands the
 * result to the presenter's view. On success each returned entity becomes a VertexWrapperEntity,
 * which is put in the VertexHelper cache and collected. The collected list then goes to the view
 * along with the append flag given at construction. On error the view gets the error message
 * instead. Both paths do nothing when the presenter's view is null.
 */
package app.edge.delete.display.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.delete.display.presenter.EdgeDeleteDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.util.AppUtils;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class DeleteDisplayCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final EdgeDeleteDisplayPresenter presenter;
    /**
     * Passed unchanged to onVertexListLoaded; this callback does not read it in any other way.
     */
    public final boolean append;

    public DeleteDisplayCallback(EdgeDeleteDisplayPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        if (presenter.view != null) {
            presenter.view.onLoadFailure(info.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> o) {
        CommonResponse res = (CommonResponse) o;
        // With a null view nothing is converted or cached, so the response is dropped entirely.
        if (presenter.view != null) {
            ArrayList<VertexWrapperEntity> vertices = new ArrayList<>();
            CommonResponseBody body = (CommonResponseBody) res.data;
            List<PureVertexEntity> edges = body.list;
            // When the body holds no items, the view still receives an empty list rather than no
            // call at all.
            if (AppUtils.CollectionUtils.isNotEmpty(edges)) {
                Stream.of(edges).forEach(edge -> {
                    // The same object is both cached and added to the list, so the cache entry and
                    // the shown entry are one instance.
                    VertexWrapperEntity vertex = VertexHelper.fromPureVertexWithNames(edge);
                    //添加到缓存
                    VertexHelper.putInCache(vertex, false);
                    vertices.add(vertex);
                });
            }
            presenter.view.onVertexListLoaded(vertices, append);
            presenter.view.logDebug();
        }
    }

    /**
     * Nothing runs on completion; all view updates happen in consume or onErrorFallback.
     */
    @Override
    public void onFinish() {
    }
}
