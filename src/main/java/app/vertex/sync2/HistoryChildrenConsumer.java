/*
 * For each string it receives, it calls StringHelper.addHeaderItem with that string and the
 * children list of the single history entity it holds. This lets a whole stream of values be
 * applied to one entity.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;

public final class HistoryChildrenConsumer implements com.annimon.stream.function.Consumer {
    public final RealmVertexHistoryEntity historyEntity;

    public HistoryChildrenConsumer(RealmVertexHistoryEntity historyEntity) {
        this.historyEntity = historyEntity;
    }

    @Override
    public final void accept(Object object) {
        StringHelper.addHeaderItem((String) object, this.historyEntity.realmGet$children());
    }
}
