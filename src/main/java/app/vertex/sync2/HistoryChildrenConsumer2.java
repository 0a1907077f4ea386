/*
 * Passes each incoming string, together with the children list of the captured history entry, to
 * StringHelper.addHeaderItem. The same entry is used for every element.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;

public final class HistoryChildrenConsumer2 implements com.annimon.stream.function.Consumer {
    public final RealmVertexHistoryEntity entity;
    public HistoryChildrenConsumer2(RealmVertexHistoryEntity entity) {
        this.entity = entity;
    }

    @Override
    public final void accept(Object o) {
        RealmVertexHistoryEntity entity = this.entity;
        app.util.text.StringHelper.addHeaderItem((String) o, entity.realmGet$children());
    }
}
