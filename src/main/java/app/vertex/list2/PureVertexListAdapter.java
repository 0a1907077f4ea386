package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.sync2.RealmVertexSync;

import java.util.List;

/**
 * Adapter class that implements DeleteCallback to handle vertex deletion results.
 * <p>
 * It passes the first vertex list of the result to the provided callback.
 * </p>
 */
public class PureVertexListAdapter implements RealmVertexSync.DeleteCallback {

    /**
     * Callback to receive the list of pure vertices after deletion.
     */
    public final VertexListUtils.PureVertexListCallback callback;

    /**
     * Creates a new PureVertexListAdapter.
     *
     * @param callback The callback to receive the list of pure vertices after deletion
     */
    public PureVertexListAdapter(final VertexListUtils.PureVertexListCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Called when a vertex deletion operation completes.
     * <p>
     * If the callback is not null, the vertex list is passed to it.
     * </p>
     *
     * @param success    Whether the deletion was successful
     * @param resultList List of vertices deleted
     * @param resultObj1 First result object (not used by this adapter)
     * @param rslObject2 Second result object (not used by this adapter)
     */
    @Override
    public void onDelete(final boolean success,
                               final List<PureVertexEntity> resultList,
                               final List<List<PureVertexEntity>> resultObj1,
                               final List<List<PureVertexEntity>> rslObject2) {
        // With a null callback the result is ignored.
        if (this.callback != null) {
            // Only the flat vertex list is forwarded. success and both grouped lists are ignored,
            // so a failed deletion reaches the callback the same way a successful one does.
            this.callback.onPureVerticesLoaded(resultList);
        }
    }
}
