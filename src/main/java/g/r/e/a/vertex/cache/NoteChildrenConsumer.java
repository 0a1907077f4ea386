/*
 * Stream consumer bound to one vertex history entity, forwarding each received item with that
 * entity's noteChildren collection to StringHelper.addHeaderItem.
 */
package g.r.e.a.vertex.cache;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;

import app.util.text.StringHelper;

public final class NoteChildrenConsumer implements com.annimon.stream.function.Consumer {
    public final RealmVertexHistoryEntity history;

    @Override
    public final void accept(Object item) {
        RealmVertexHistoryEntity entity = this.history;
        // A non-String item fails the cast with ClassCastException.
        StringHelper.addHeaderItem((String) item, entity.realmGet$noteChildren());
    }

    public NoteChildrenConsumer(RealmVertexHistoryEntity history) {
        this.history = history;
    }
}
