/*
 * Handles the reply to an add-to-favourite request. On success it refreshes the cached wrapper for
 * the first vertex in the returned list and logs both the captured and returned lists. It then
 * passes the returned list, the wrapper and the favourite flag to the view. On failure the view
 * shows an empty state with the error message. Constructor values are held for these view calls
 * and logs.
 */
package app.main.presenter.callback;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class AddVertexToFavoriteCallback extends ErrorHandlingCallback {
    public final boolean isFavorite;
    public final List entities;
    public final MainPresenter presenter;
    public final VertexWrapperEntity wrapper;
    public final String vertexId;

    public AddVertexToFavoriteCallback(MainPresenter presenter, String vertexId, List entities, VertexWrapperEntity wrapper, boolean isFavorite) {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.entities = entities;
        this.wrapper = wrapper;
        this.isFavorite = isFavorite;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // The org and id come from list element 0, so the returned list must be non-empty. An
            // empty list throws IndexOutOfBoundsException before the view is touched.
            VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) commonResponse.data).list.get(0)).org, ((PureVertexEntity) ((CommonResponseBody) commonResponse.data).list.get(0)).id);
            String id = ((PureVertexEntity) ((CommonResponseBody) commonResponse.data).list.get(0)).id;
            LogUtils.log(Log.INFO, "MainPresenter", "addVertexToFavorite onCheckComplete: entityList=" + this.entities);
            LogUtils.log(Log.DEBUG, "MainPresenter", "addVertexToFavorite onCheckComplete: commonResponse.data.list=" + ((CommonResponseBody) commonResponse.data).list);
            // The second argument is fixed at true. The wrapper and favourite flag are passed
            // unchanged from the constructor.
            this.presenter.view.showWrappedVertices(((CommonResponseBody) commonResponse.data).list, true, this.wrapper, this.isFavorite);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            // A failure is shown as an empty state carrying the message from ErrorInfo.
            this.presenter.view.showEmptyState(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
