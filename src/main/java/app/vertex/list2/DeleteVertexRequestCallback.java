package app.vertex.list2;

import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.util2.CollectionUtils;
import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.StringSetCache;

import java.util.List;

/**
 * Callback implementation for handling delete vertex request results.
 * <p>
 * A successful response updates the StringSetCache with the deleted vertices
 * and forwards the results to the provided VertexListUtils.PureVertexListCallback.
 * </p>
 */
public class DeleteVertexRequestCallback extends ErrorHandlingCallback {

    /**
     * Callback to receive the list of deleted vertices.
     */
    public final VertexListUtils.PureVertexListCallback callback;

    /**
     * Creates a new DeleteVertexRequestCallback.
     *
     * @param callback Callback to receive the list of deleted vertices
     */
    public DeleteVertexRequestCallback(final VertexListUtils.PureVertexListCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Updates the StringSetCache with the deleted vertices and forwards them to the callback.
     * <p>
     * For each deleted vertex, its organization and ID are passed to the StringSetCache.
     * Then the list is forwarded to the provided callback.
     * </p>
     *
     * @param responseObj The response object from the API call
     */
    @Override
    public void consume(final Object responseObj) {
        final CommonResponse<DeleteVertexResponseBody> response = (CommonResponse<DeleteVertexResponseBody>) responseObj;
        // response.data must not be null. data.list may be null or empty; then the cache is left
        // untouched and the callback receives that value as is.
        final DeleteVertexResponseBody data = response.data;
        final List<PureVertexEntity> vertexList = data.list;
        if (CollectionUtils.isNotEmpty(vertexList)) {
            final Stream<PureVertexEntity> listStream = Stream.of(vertexList);
            while (listStream.iterator().hasNext()) {
                final PureVertexEntity vertexEntity = (PureVertexEntity) listStream.iterator().next();
                final StringSetCache cache = StringSetCache.getInstance();
                final String vertexId = vertexEntity.id;
                final String vertexOrg = vertexEntity.org;
                // Each deleted vertex is recorded with its organization first, then its ID.
                cache.addToSet(vertexOrg, vertexId);
            }
        }
        // The callback runs after the cache has been updated, so the deleted IDs are already
        // recorded when it sees them.
        if (callback != null) {
            callback.onPureVerticesLoaded(vertexList);
        }
    }

    /**
     * Called when the delete vertices API request fails.
     * <p>
     * It forwards null to the callback to indicate failure.
     * </p>
     *
     * @param errorInfo Information about the error that occurred
     */
    @Override
    public void onError(final ErrorInfo errorInfo) {
        if (callback != null) {
            // null marks failure. A successful response can also deliver a null list, so callers
            // cannot tell the two apart by null alone.
            callback.onPureVerticesLoaded(null);
        }
    }
}
