/*
 * Stream consumer that takes each RealmVertexEntity and calls
 * RealmVertexSync.handleFindAllIncludeChildren with it, the owning transaction's repository and
 * the shared output list it was built with.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;

public final class VertexSaveConsumer implements com.annimon.stream.function.Consumer {
    public final VertexQueryTransaction owner;
    public final List list;

    public VertexSaveConsumer(VertexQueryTransaction vertexQueryTransaction, List list) {
        this.owner = vertexQueryTransaction;
        this.list = list;
    }

    @Override
    public final void accept(final Object obj) {
        RealmVertexSync.handleFindAllIncludeChildren(this.owner.repository, (RealmVertexEntity) obj, this.list);
    }
}
