/*
 * Sends delete commands for one PureVertexEntity in the activity's org. Edges to its children go
 * out first, then edges to its note children, and last the vertex itself. Each edge removal is
 * sent only when the looked-up wrapper's owner equals its creator, while the vertex removal is
 * always sent.
 */
package app.vertex.batch.ui;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

import app.command.cache.CommandRequestFactory;
import app.util2.CollectionUtils;
import app.vertex.cache.VertexHelper;

import java.util.Objects;

public final class DeleteVertexConsumer implements com.annimon.stream.function.Consumer {
    public final VertexBatchOperationActivity activity;

    public DeleteVertexConsumer(VertexBatchOperationActivity vBOA) {
        this.activity = vBOA;
    }

    @Override
    public final void accept(Object obj) {
        VertexBatchOperationActivity vertexBatchOperationActivity = this.activity;
        PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
        // Throws NullPointerException at once if the consumer was built with a null activity.
        Objects.requireNonNull(vertexBatchOperationActivity);
        // Child edges are sent with kind "0" and note-child edges with "1", and each list is
        // handled only when it is non-empty.
        if (CollectionUtils.isNotEmpty(pureVertexEntity.children)) {
            // The wrapper's owner is read without a null check, so a wrapper with this id is
            // expected to exist in the org.
            VertexWrapperEntity findVertexWrapperById = VertexHelper.lookupWrapperById(vertexBatchOperationActivity.org, pureVertexEntity.id);
            if (findVertexWrapperById.owner.equals(findVertexWrapperById.creator)) {
                CommandRequestFactory.sendRemoveEdges(vertexBatchOperationActivity.org, findVertexWrapperById.id, pureVertexEntity.children, "0");
            }
        }
        if (CollectionUtils.isNotEmpty(pureVertexEntity.noteChildren)) {
            VertexWrapperEntity findVertexWrapperById2 = VertexHelper.lookupWrapperById(vertexBatchOperationActivity.org, pureVertexEntity.id);
            if (findVertexWrapperById2.owner.equals(findVertexWrapperById2.creator)) {
                CommandRequestFactory.sendRemoveEdges(vertexBatchOperationActivity.org, findVertexWrapperById2.id, pureVertexEntity.noteChildren, "1");
            }
        }
        // Sent after any edge removals, and also when the owner check skipped them.
        CommandRequestFactory.sendRemoveVertex(vertexBatchOperationActivity.org, pureVertexEntity.id);
    }
}
