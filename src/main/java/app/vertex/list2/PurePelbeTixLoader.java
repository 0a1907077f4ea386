package app.vertex.list2;

import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.util2.CollectionUtils;
import app.rxutil.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Task for loading and processing a list of pure vertices.
 * <p>
 * Each PureVertexEntity of the source list is converted to a RealmVertexEntity and the
 * corresponding PureVertexEntity is loaded through RealmVertexSync.
 * </p>
 */
public class PurePelbeTixLoader extends Task<Void> {

    /**
     * Source list of pure vertices to process.
     */
    public final List sourceList;

    /**
     * Callback to receive the list of loaded vertices.
     */
    public final VertexListUtils.LoadedPureVertexCallback callback;

    /**
     * List to collect loaded pure vertices.
     */
    public List<PureVertexEntity> resultList = new ArrayList<>();

    /**
     * Creates a new PurePelbeTixLoader.
     *
     * @param sourceList The source list of pure vertices to process
     * @param callback   Callback to receive the list of loaded vertices
     */
    public PurePelbeTixLoader(final List sourceList,
                                  final VertexListUtils.LoadedPureVertexCallback callback) {
        super();
        this.sourceList = sourceList;
        this.callback = callback;
    }

    /**
     * Processes the source list; the loaded vertices are accumulated in the result list.
     */
    @Override
    public void execute() {
        // A null or empty source list adds nothing, and cancel still reports the empty list.
        if (CollectionUtils.isNotEmpty(sourceList)) {
            final Stream listStream = Stream.of(sourceList);
            // The collector writes into this loader's resultList, so execute has no value to
            // return.
            final FollowedVertexCollector collector = new FollowedVertexCollector(this);
            listStream.forEach(collector);
        }
    }

    /**
     * Called after execution completes.
     * <p>
     * Forwards the accumulated vertex list to the callback.
     * </p>
     */
    @Override
    public void cancel() {
        final VertexListUtils.LoadedPureVertexCallback targetCallback = callback;
        if (targetCallback != null) {
            // The callback always gets a non-null list, possibly empty. The vertices keep the
            // order of the source list.
            targetCallback.onFollowVerticesLoaded(resultList);
        }
    }
}
