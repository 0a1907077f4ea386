/*
 * Stream consumer that detaches a vertex from its parent. The parent passed to accept is wrapped,
 * and the target's id is dropped from its note or regular child id list. The parent is then saved
 * locally, and a remove-edge command naming the activity's org, the parent, the child and the list
 * name may follow.
 */
package app.vertex.edit.listener;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;
import com.selvotra.utils.LogUtils;

import app.command.cache.CommandRequestFactory;
import app.util.AppUtils;
import app.util2.ListUtils;
import app.vertex.cache.VertexHelper;

import java.util.List;

public final class ExpungeVertexConsumer implements com.annimon.stream.function.Consumer {
    public final VertexEditActivity activity;
    public final PureVertexEntity targetEntity;
    /**
     * True edits noteChildIdList and false edits childIdList; the same flag picks the list name
     * from AppUtils.getSortType.
     */
    public final boolean isNote;

    public ExpungeVertexConsumer(VertexEditActivity vertexEditActivity, PureVertexEntity pureVertexEntity, boolean z) {
        this.activity = vertexEditActivity;
        this.targetEntity = pureVertexEntity;
        this.isNote = z;
    }

    @Override
    public final void accept(Object obj) {
        VertexWrapperEntity parentEntity = VertexHelper.toWrapperEntity((PureVertexEntity) obj);
        List<String> childIdList;
        if (this.isNote) {
            childIdList = parentEntity.noteChildIdList;
        } else {
            childIdList = parentEntity.childIdList;
        }
        // A negative index means the target is not in the list. Nothing is removed, yet the parent
        // is still saved and the command may still be sent.
        int targetPosition = ListUtils.indexOf(childIdList, this.targetEntity.id);
        LogUtils.log(Log.VERBOSE, VertexEditActivity.TAG,
                "expungeFromParentWhenRemove: 11 entity=" + this.targetEntity + " targetPositionForIdList=" + targetPosition);
        if (targetPosition >= 0) {
            childIdList.remove(targetPosition);
        }
        VertexHelper.saveVertex(parentEntity, false);
        String childId = this.targetEntity.id;
        String childListName = AppUtils.getSortType(this.isNote);
        boolean isOwner = VertexHelper.isOwner(parentEntity);
        boolean ownerIsCreator = parentEntity.owner.equals(parentEntity.creator);
        // Only push the removal to the server when the parent may be edited here
        if (isOwner || ownerIsCreator) {
            CommandRequestFactory.sendRemoveEdge(this.activity.org, parentEntity.id, childId, childListName);
        }
    }
}
