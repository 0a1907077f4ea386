/*
 * Stream consumer applied to each forwarded vertex wrapper, merging it into the activity's
 * groupVertexEntityList and pushing the affected vertices to the display. It first raises the
 * wrapper's forwardTime to the larger of its current value and the forward entity's createTime, or
 * the wrapper's updateTime when there is no forward entity. On a group load, a selected wrapper
 * replaces or joins the list and refreshes its project item, and then every vertex id in the
 * notification is looked up in PureVertexCache and posted as one batch. Otherwise the wrapper
 * replaces a same-org entry only when its version is higher, or is appended, and its related
 * entities are posted.
 */
package app.main.callback;

import android.util.Log;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.main.MainProjectHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class ForwardVertexConsumer implements com.annimon.stream.function.Consumer {
    public final MainActivity activity;

    /**
     * Chooses between the notification batch path and the single-wrapper version merge.
     */
    public final boolean isGroupLoad;

    /**
     * Read only on the group-load path; when false, the list and the project item are left as they
     * are.
     */
    public final boolean isSelected;

    /**
     * Supplies the group id and vertex id list for the batch post; read only on the group-load
     * path.
     */
    public final NotificationForwardEntity notification;

    public ForwardVertexConsumer(MainActivity activity, boolean isGroupLoad, boolean isSelected, NotificationForwardEntity notification) {
        this.activity = activity;
        this.isGroupLoad = isGroupLoad;
        this.isSelected = isSelected;
        this.notification = notification;
    }

    @Override
    public final void accept(Object value) {
        MainActivity mainActivity = this.activity;
        boolean isGroupLoad = this.isGroupLoad;
        boolean isSelected = this.isSelected;
        NotificationForwardEntity notificationForwardEntity = this.notification;
        VertexWrapperEntity vertexWrapperEntity = (VertexWrapperEntity) value;
        Objects.requireNonNull(mainActivity);
        ProjectVertexForwardEntity forwardEntity = MainProjectHelper.buildForwardEntity(vertexWrapperEntity);
        VertexWrapperEntity.VertexExt vertexExt = vertexWrapperEntity.vertexExt;
        // Example: createTime 500, updateTime 300, current forwardTime 700 gives 700; with no
        // forward entity and forwardTime 0 it becomes 300, so the time never goes down.
        vertexExt.forwardTime = Math.max(forwardEntity != null ? forwardEntity.createTime : vertexWrapperEntity.updateTime, vertexExt.forwardTime);
        LogUtils.log(Log.INFO, MainActivity.TAG, "onLoadGroupValidVertexListSuccess: 11 forwardEntity.createTime=" + (forwardEntity != null ? forwardEntity.createTime : 0L) + " a.updateTime=" + vertexWrapperEntity.updateTime + " a.forwardTime=" + vertexWrapperEntity.vertexExt.forwardTime);
        if (isGroupLoad) {
            if (isSelected) {
                // An org already in the list has its old entry removed and the new wrapper
                // inserted at its insert position instead of being added again. A
                // new org is appended at the end.
                int indexOfOrg = mainActivity.indexOfOrg(mainActivity.groupVertexEntityList, vertexWrapperEntity.org);
                if (indexOfOrg >= 0) {
                    mainActivity.groupVertexEntityList.remove(indexOfOrg);
                    // The position is computed after the removal, so it refers to the shortened
                    // list.
                    int findInsertPosition = mainActivity.findInsertPosition(mainActivity.groupVertexEntityList, vertexWrapperEntity);
                    mainActivity.groupVertexEntityList.add(findInsertPosition, vertexWrapperEntity);
                } else {
                    mainActivity.groupVertexEntityList.add(vertexWrapperEntity);
                }
                // Passes the raised forwardTime and the forward entity's description, or null when
                // there is no forward entity.
                mainActivity.updateProjectItem(vertexWrapperEntity.org, vertexWrapperEntity, vertexWrapperEntity.vertexExt.forwardTime, forwardEntity != null ? forwardEntity.notificationDesc : null, true, false);
            }
            // Sized to the id count; it gets one cache lookup per forwarded id, in the
            // notification's order.
            ArrayList<PureVertexEntity> vertexList = new ArrayList<>(notificationForwardEntity.vertexIdList.size());
            com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(notificationForwardEntity.vertexIdList);
            // walk the forwarded vertex ids through the stream's iterator
            while (stream.iterator().hasNext()) {
                vertexList.add(PureVertexCache.getInstance().getVertex(notificationForwardEntity.groupId, (String) stream.iterator().next()));
            }
            mainActivity.postVertexBatchUpdatedToEvtaTiaDisplay(vertexList);
            // Returns so that the group-load path skips the version merge below.
            return;
        }
        int existingIndex = mainActivity.indexOfOrg(mainActivity.groupVertexEntityList, vertexWrapperEntity.org);
        if (existingIndex >= 0) {
            VertexWrapperEntity existingEntity = mainActivity.groupVertexEntityList.get(existingIndex);
            LogUtils.log(Log.VERBOSE, MainActivity.TAG, "onLoadGroupValidVertexListFastSuccess: a.version=" + vertexWrapperEntity.version + " vertexWrapperEntity.version=" + existingEntity.version + " a.id=" + vertexWrapperEntity.id + " a.org=" + vertexWrapperEntity.org);
            // Equal or older versions keep the stored entry; for example incoming 3 against stored
            // 3 changes nothing, but the related entities are still posted below.
            if (vertexWrapperEntity.version > existingEntity.version) {
                mainActivity.groupVertexEntityList.set(existingIndex, vertexWrapperEntity);
            }
        } else {
            // A new org is appended here without the sorted insert used on the group-load path.
            mainActivity.groupVertexEntityList.add(vertexWrapperEntity);
        }
        // Posts the entities related to the incoming wrapper even when its older version was not
        // stored.
        mainActivity.postVertexBatchUpdatedToEvtaTiaDisplay(VertexHelper.collectRelatedEntities(VertexHelper.toPureVertex(vertexWrapperEntity), false, false, false));
    }
}
