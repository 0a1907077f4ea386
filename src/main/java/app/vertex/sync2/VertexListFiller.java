/*
 * Stream consumer that passes each RealmVertexEntity it receives, together with the shared targets
 * list, to RealmVertexSync.handleFindAllIncludeChildren, using the repository of the
 * VertexQueryTask it was built with.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;

public final class VertexListFiller implements com.annimon.stream.function.Consumer {
    public final VertexQueryTask session;
    public final List targets;

    public VertexListFiller(VertexQueryTask session, List targets) {
        this.session = session;
        this.targets = targets;
    }

    @Override
    public final void accept(Object o) {
        RealmVertexEntity vertex = (RealmVertexEntity) o;
        RealmVertexSync.handleFindAllIncludeChildren(session.repository, vertex, targets);
    }
}
