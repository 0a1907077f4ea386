/*
 * Stream consumer that passes each string it receives, together with the children of one record
 * entity, to StringHelper.addHeaderItem; elements that are not strings fail the cast.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

public final class VertexChildrenConsumer implements com.annimon.stream.function.Consumer {
    public final RealmVertexRecordEntity recordEntity;

    public VertexChildrenConsumer(RealmVertexRecordEntity realmVertexRecordEntity) {
        this.recordEntity = realmVertexRecordEntity;

    }

    @Override
    public final void accept(Object obj) {
        StringHelper.addHeaderItem((String) obj, this.recordEntity.children);
    }
}
