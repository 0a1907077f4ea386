package app.vertex.list2;

import android.util.Log;
import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.rxutil.task.Task;
import app.vertex.cache.StringSetCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Task for loading valid edges of a vertex.
 * <p>
 * The cached ID set of the vertex is resolved to wrappers, and only wrappers that have a child ID
 * list are kept. The result is handed to the callback (the valid-edge display screen).
 * </p>
 */
public class VertexValidEdgeLoader extends Task<Void> {

    /**
     * ID of the parent vertex whose edges are being loaded.
     */
    public final String vertexId;

    /**
     * Callback to receive the filtered edge list.
     */
    public final VertexListUtils.ValidEdgeCallback callback;

    /**
     * List of valid edge vertices.
     */
    public List<VertexWrapperEntity> resultList = new ArrayList<>();

    /**
     * Creates a new VertexValidEdgeLoader.
     *
     * @param vertexId The ID of the parent vertex
     * @param callback Callback to receive the filtered edge list
     */
    public VertexValidEdgeLoader(final String vertexId, final VertexListUtils.ValidEdgeCallback callback) {
        super();
        this.vertexId = vertexId;
        this.callback = callback;
    }

    /**
     * Collects the wrappers of the cached ID set that have their own child ID lists.
     */
    @Override
    public void execute() {
        final String targetVertexId = this.vertexId;
        final List<VertexWrapperEntity> rsl = new ArrayList<>();
        // The vertex ID is the key of the cached set. A null or empty set leaves the result empty.
        final Set vertexIdSet = StringSetCache.getInstance().getSet(targetVertexId);
        LogUtils.log(Log.VERBOSE, VertexListUtils.TAG, "findValidEdgeList: vertexIdSet=" + vertexIdSet);
        // Nothing is collected in this branch, but resultList is still replaced below with the new
        // empty list.
        if (! CollectionUtils.isNotEmpty(vertexIdSet)) {
        } else {
            final Stream stream = Stream.of(vertexIdSet);
            // The target vertex ID is passed as the collector's org argument, and each wrapper is
            // loaded under it.
            final ValidVertexCollector idListCollector = new ValidVertexCollector(targetVertexId, rsl);
            stream.forEach(idListCollector);
        }
        // Assigned only once collection has finished, so cancel never reads a list that is still
        // being filled.
        resultList = rsl;
    }

    /**
     * Called on the main thread after execute. The filtered list goes to the callback unless the
     * callback reports that its screen is gone (finishing or destroyed); the screen refreshes its
     * own pages from it.
     */
    @Override
    public void cancel() {
        final VertexListUtils.ValidEdgeCallback targetCallback = callback;
        if (targetCallback != null && !targetCallback.isTaskCancelled()) {
            targetCallback.onComplete(resultList);
        }
    }
}
