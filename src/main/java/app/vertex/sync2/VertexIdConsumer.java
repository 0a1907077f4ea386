/*
 * Stream consumer that maps each vertex id it receives to an entity through an id-to-entity map,
 * then passes that entity, with one shared list, to RealmVertexSync.handleFindAllIncludeChildren.
 */
package app.vertex.sync2;

import android.util.ArrayMap;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;

public final class VertexIdConsumer implements com.annimon.stream.function.Consumer {
    public final RealmVertexSync repository;
    public final ArrayMap idMap;
    public final List results;

    public VertexIdConsumer(RealmVertexSync vertexListTransaction, ArrayMap arrayMap, List arrayList) {
        this.repository = vertexListTransaction;
        this.idMap = arrayMap;
        this.results = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        RealmVertexSync vertexListTransaction = this.repository;
        // An id absent from idMap gives null, which is passed on as is.
        RealmVertexSync.handleFindAllIncludeChildren(vertexListTransaction, (RealmVertexEntity) this.idMap.get((String) obj), this.results);
    }

}
