/*
 * Stream consumer that forwards each RealmVertexEntity it receives to
 * RealmVertexSync.handleFindAllIncludeChildren, so every element of a stream is handled against
 * the same list and repository.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;

public final class VertexConsumer implements com.annimon.stream.function.Consumer {
    public final RealmVertexSync repository;
    public final List list;

    public VertexConsumer(RealmVertexSync vertexListTransaction, List arrayList) {
        this.repository = vertexListTransaction;
        this.list = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        RealmVertexSync vertexListTransaction = this.repository;
        List list = this.list;
        RealmVertexSync.handleFindAllIncludeChildren(vertexListTransaction, (RealmVertexEntity) obj, list);
    }
}
