/*
 * Handles the reply to a delete-vertex request. On success it merges the returned vertex list with
 * every parent group and flattens all child groups into a separate list. It adds each merged
 * vertex id under its org in StringSetCache, then hands both lists and the constructor values to
 * the view. On failure the view's setVertexFollowed gets the error message and the refresh flag.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.common.util.CollectionHelper;
import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.StringSetCache;

import java.util.ArrayList;
import java.util.List;

public class DeleteVertexCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;
    public final String vertexId;
    public final List entityList;
    public final boolean refresh;

    public DeleteVertexCallback(MainPresenter presenter, String vertexId, List entityList, boolean refresh) {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.entityList = entityList;
        this.refresh = refresh;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            DeleteVertexResponseBody deleteVertexResponseBody = (DeleteVertexResponseBody) commonResponse.data;
            List<PureVertexEntity> list = deleteVertexResponseBody.list;
            List<List<PureVertexEntity>> parentGroups = deleteVertexResponseBody.parentList;
            List<List<PureVertexEntity>> childGroups = deleteVertexResponseBody.childList;
            // Parent groups are appended to the response's own list object, so the view receives
            // that grown list. For example, list [A] with parent groups [[B],[C,D]] becomes
            // [A,B,C,D]. Both group lists must be non-null, or these loops throw.
            for (List<PureVertexEntity> parentGroup : parentGroups) {
                list.addAll(parentGroup);
            }
            // Child vertices go into a fresh list kept apart from the merged one and are never
            // added to StringSetCache.
            List<PureVertexEntity> childEntities = new ArrayList();
            for (List<PureVertexEntity> childGroup : childGroups) {
                childEntities.addAll(childGroup);
            }
            // Only the merged own-plus-parent vertices are cached, each added under its own org
            // key.
            if (CollectionHelper.isNotEmpty(list)) {
                for (PureVertexEntity pureVertexEntity : list) {
                    StringSetCache.getInstance().addToSet(pureVertexEntity.org, pureVertexEntity.id);
                }
            }
            // The vertex id, original entity list and refresh flag come from the constructor. The
            // merged list and the flattened child list come from the response.
            this.presenter.view.showCombinedResults(this.vertexId, this.entityList, list, childEntities, this.refresh);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.setVertexFollowed(errorInfo.getErrorMessage(), this.refresh);
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
