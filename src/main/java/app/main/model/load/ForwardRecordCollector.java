/*
 * Consumer run over forward entities. For each one it derives the record key from vertexId and
 * createTime, reads the matching record from the cached forward-record map, builds a message item
 * from it and files the item into the task's received or sent list.
 */
package app.main.model.load;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.main.model.MainModel;

import app.cache.disk.CacheManager;
import app.record.vertex.RecordKeys;
import app.main.message.forward.MessageItemFactory;

public final class ForwardRecordCollector implements Consumer {
    public final MainModel.ForwardTask model;

    public ForwardRecordCollector(MainModel.ForwardTask task) {
        this.model = task;
    }

    @Override
    public final void accept(Object obj) {
        MainModel.ForwardTask task = this.model;
        ProjectVertexForwardEntity entity = (ProjectVertexForwardEntity) obj;
        String key = RecordKeys.buildKey(entity.vertexId, entity.createTime);
        MainMessageItem item = MessageItemFactory.buildForwardItem(
                CacheManager.getInstance().loadProjectVertexForwardRecordMap().get(key));
        // buildForwardItem returns null for a null record, so an entity with no cached record adds
        // nothing to either list.
        if (item != null) {
            // The direction is taken from the entity, not from the record.
            if (entity.isReceive) {
                task.receivedList.add(item);
            } else {
                task.sentList.add(item);
            }
        }
    }
}
