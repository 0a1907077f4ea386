/*
 * Presenter callback for a request that returns a PureVertexEntity with a list. Before the data
 * reaches the view, it refreshes the cached wrapper of each vertex id held in vertexList under the
 * returned entity's org. It then calls showVertexLinks with the paging flags given at
 * construction. Errors show a message, onFinish does nothing, and every step is skipped when
 * presenter.view is null.
 */
package app.main.presenter.callback;

import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.AppUtils;
import app.vertex.cache.VertexHelper;

import java.util.Iterator;
import java.util.List;

public class GroupVertexListCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;
    /**
     * Raw list whose elements are read as String vertex ids whose cached wrappers are refreshed on
     * success.
     */
    public final List vertexList;
    /**
     * Both flags are passed unchanged to showVertexLinks.
     */
    public final boolean isRefresh;
    public final boolean isLoadMore;

    public GroupVertexListCallback(MainPresenter presenter, List list, boolean isRefresh, boolean isLoadMore) {
        this.presenter = presenter;
        this.vertexList = list;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void consume(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        // When no view is attached, even the cache refresh is skipped.
        if (null != this.presenter.view) {
            // The refresh loop is skipped when the id list is empty.
            if (AppUtils.CollectionUtils.isNotEmpty(this.vertexList)) {
                Iterator iterator = Stream.of(this.vertexList).iterator();
                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    // Every id is refreshed under the org of the single entity in the response.
                    // The refresh runs before showVertexLinks, so the cache is updated before the
                    // view gets the data.
                    VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) response.data).entity).org, str);
                }
            }
            MainContract.View view = this.presenter.view;
            CommonResponseBody commonResponseBody = (CommonResponseBody) response.data;
            // The same response body supplies both the entity and the list.
            view.showVertexLinks((PureVertexEntity) commonResponseBody.entity, commonResponseBody.list, this.isRefresh, this.isLoadMore);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.showMessage(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
