package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;

import app.util.text.StringHelper;

/**
 * Each accepted element must be a String. It is added to this record's children list through
 * StringHelper.addChildValue.
 */
public final class RecordChildrenConsumer implements com.annimon.stream.function.Consumer
{
    public final RealmVertexRecordEntity vertex;
    
    public RecordChildrenConsumer(final RealmVertexRecordEntity vertex) {
        this.vertex = vertex;
    }
    
    @Override
    public final void accept(final Object obj) {
        StringHelper.addChildValue((String) obj, this.vertex.children);
    }
}
