/*
 * Processes a vertex entity's relations for the activity. It stores the entity's org in the shared
 * AtomicReference and sends child and note-child id lists to updateVertexChildren as "0" and "1".
 * It then runs ParentVertexConsumer and NoteParentVertexConsumer over the parent ids from
 * RelationCache. Last, it sends a vertex request for the entity's org and id.
 */
package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.command.cache.CommandRequestFactory;
import app.util2.CollectionUtils;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;

public final class VertexDetailConsumer implements com.annimon.stream.function.Consumer {

    public final MainActivity activity;
    public final AtomicReference orgRef;

    public VertexDetailConsumer(MainActivity mainActivity, AtomicReference atomicReference) {
        this.activity = mainActivity;
        this.orgRef = atomicReference;
    }

    @Override
    public final void accept(Object obj) {
        PureVertexEntity entity = (PureVertexEntity) obj;
        // This is set first because the parent consumers read orgRef below; across several
        // entities the reference keeps the most recent org.
        orgRef.set(entity.org);
        List<String> children = entity.children;
        // Empty child lists are skipped rather than sent.
        if (CollectionUtils.isNotEmpty(children)) {
            activity.updateVertexChildren(VertexHelper.getVertexOwner(entity), children, "0");
        }
        List<String> noteChildren = entity.noteChildren;
        if (CollectionUtils.isNotEmpty(noteChildren)) {
            activity.updateVertexChildren(VertexHelper.getVertexOwner(entity), noteChildren, "1");
        }
        Set<String> parentIds = RelationCache.getInstance().getParentIds(entity);
        if (CollectionUtils.isNotEmpty(parentIds)) {
            // Each consumer gets the same orgRef and entity, so every parent key uses this
            // entity's org.
            com.annimon.stream.Stream.of(parentIds).forEach(new ParentVertexConsumer(activity, orgRef, entity));
        }
        Set<String> noteParentIds = RelationCache.getInstance().getNoteParentIds(entity);
        if (CollectionUtils.isNotEmpty(noteParentIds)) {
            com.annimon.stream.Stream.of(noteParentIds).forEach(new NoteParentVertexConsumer(activity, orgRef, entity));
        }
        // The request is sent whether or not any relation list was non-empty.
        CommandRequestFactory.sendVertexRequest(entity.org, entity.id);
    }
}
