package app.vertex.list2;

import app.vertex.sync2.EntityConverter;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util2.CollectionUtils;
import app.vertex.sync2.RealmVertexSync;

/**
 * Consumer that converts pure vertices to realm vertices, loads the pure vertex again through
 * RealmVertexSync and adds it to the result list of a {@link PurePelbeTixLoader}.
 */
public final class FollowedVertexCollector implements Consumer {

    /**
     * Loader whose result list receives the loaded vertices.
     */
    public final PurePelbeTixLoader loader;

    /**
     * Creates a new FollowedVertexCollector with the given loader.
     *
     * @param loader The loader whose result list receives the loaded vertices
     */
    public FollowedVertexCollector(final PurePelbeTixLoader loader) {
        super();
        this.loader = loader;
    }

    /**
     * Converts the pure vertex to a realm vertex, loads its pure vertex and adds it to the
     * loader's result list.
     *
     * @param object The PureVertexEntity to process
     */
    @Override
    public void accept(final Object object) {
        final PureVertexEntity pureVertex = (PureVertexEntity) object;
        // Each pure vertex goes through a realm vertex because loadPureVertex takes a
        // RealmVertexEntity. The false flag is passed on as given.
        final RealmVertexEntity realVertex = EntityConverter.toRealmVertex(pureVertex);
        final RealmVertexSync vertexSync = RealmVertexSync.getInstance();
        final PureVertexEntity loadedVertex = vertexSync.loadPureVertex(realVertex, false);
        // Added without a null check, so the loader's list gets exactly one element per source
        // vertex, in source order.
        loader.resultList.add(loadedVertex);
    }
}
