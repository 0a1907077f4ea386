/*
 * Handles the server reply to a batch vertex delete. On success it merges the returned vertex list
 * with every list inside the body's parent list, records each merged vertex id under its org in
 * the StringSetCache singleton, and hands the view both the requested list and the merged one. On
 * error it passes the error message to the view. Both paths skip all work, cache writes included,
 * when the presenter's view is null. onFinish does nothing.
 */
package app.batch.callback;

import com.selvotra.mind.module.vertex.batch.operation.presenter.VertexBatchOperationPresenter;
import com.annimon.stream.Stream;
import app.util.AppUtils;
import app.vertex.cache.StringSetCache;
import com.selvotra.common.mvx.model.response.CommonResponse;
import app.net.errors.ErrorHandlingCallback;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.util.Iterator;
import java.util.List;

public class DeleteVertexCallback
        extends ErrorHandlingCallback<CommonResponse<DeleteVertexResponseBody<PureVertexEntity>>> {

    public final VertexBatchOperationPresenter presenter;
    /**
     * The list the caller asked to delete, kept untyped and handed back unchanged as the first
     * argument of onDeleteSuccess.
     */
    public final List deletedList;

    public DeleteVertexCallback(VertexBatchOperationPresenter vertexBatchOperationPresenter, List list) {
        this.presenter = vertexBatchOperationPresenter;
        this.deletedList = list;
    }

    @Override
    public void consume(CommonResponse<DeleteVertexResponseBody<PureVertexEntity>> obj) {
        VertexBatchOperationPresenter vertexBatchOperationPresenter = this.presenter;
        List list = this.deletedList;
        CommonResponse value = (CommonResponse) obj;
        if (vertexBatchOperationPresenter.view != null) {
            DeleteVertexResponseBody deleteVertexResponseBody = (DeleteVertexResponseBody) value.data;
            List<PureVertexEntity> list2 = deleteVertexResponseBody.list;
            // Each parentList element is itself a list, and its items are appended to the body's
            // own list, which changes the response object in place. Example: list holds 2 vertices
            // and parentList holds [[a], [b, c]], so list2 ends with 5 entries.
            Iterator parentIterator = Stream.of(deleteVertexResponseBody.parentList).iterator();
            while (parentIterator.hasNext()) {
                List<PureVertexEntity> list3 = (List<PureVertexEntity>) parentIterator.next();
                Stream.of(list3).forEach(list2::add);
            }
            // The cache is filled only when the merged list is non-empty; an empty list still
            // reaches onDeleteSuccess.
            if (AppUtils.INSTANCE.isNotEmpty(list2)) {
                Iterator it = Stream.of(list2).iterator();
                while (it.hasNext()) {
                    PureVertexEntity pureVertexEntity = (PureVertexEntity) it.next();
                    StringSetCache.getInstance().addToSet(pureVertexEntity.org, pureVertexEntity.id);
                }
            }
            // Requested list first, then the server's merged list, so the view can compare what
            // was asked for with what was removed.
            vertexBatchOperationPresenter.view.onDeleteSuccess(list, list2);
            vertexBatchOperationPresenter.view.logDebug();
        }
    }

    @Override
    public void onFinish() {
        // intentionally empty
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        VertexBatchOperationPresenter vertexBatchOperationPresenter = this.presenter;
        if (vertexBatchOperationPresenter.view != null) {
            // Only the message text reaches the view.
            vertexBatchOperationPresenter.view.onDeleteFailure(errorInfo.getErrorMessage());
            vertexBatchOperationPresenter.view.logError();
        }
    }
}
