/*
 * For each vertex id in a stream, finds that vertex in the notification's group and chooses one of
 * three ways to forward the notification. If useAddEdge is set and an add-edge vertex id is
 * present, the activity shows a notification dialog whose ForwardDialogCallback carries the
 * forwarding arguments. Otherwise, with flagJ set, a RemoveDailyVertexUpdateTask runs through
 * RxUtils and DailyVertexRemoveCallback carries the same arguments onward. In any other case the
 * activity forwards directly.
 */
package app.main.callback;

import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

import app.rxutil.RxUtils;
import app.vertex.cache.RemoveDailyVertexUpdateTask;
import app.vertex.cache.VertexHelper;

public final class NotificationForwardConsumer implements com.annimon.stream.function.Consumer {

    public final MainActivity activity;
    public final NotificationForwardEntity notification;
    public final boolean useAddEdge;
    public final boolean pushOnly;
    /**
     * Index array passed unchanged to both callbacks.
     */
    public final int[] targetIndexes;
    /**
     * Map passed unchanged to the callbacks and to handleNotificationForward.
     */
    public final Map extras;
    public final boolean flagG;
    public final boolean flagH;
    public final boolean flagI;
    public final boolean flagJ;

    public NotificationForwardConsumer(MainActivity mainActivity, NotificationForwardEntity notificationForwardEntity, boolean z, boolean z2, int[] iArr, Map map, boolean z3, boolean z4, boolean z5, boolean z6) {
        this.activity = mainActivity;
        this.notification = notificationForwardEntity;
        this.useAddEdge = z;
        this.pushOnly = z2;
        this.targetIndexes = iArr;
        this.extras = map;
        this.flagG = z3;
        this.flagH = z4;
        this.flagI = z5;
        this.flagJ = z6;
    }

    @Override
    public final void accept(Object obj) {
        String vertexId = (String) obj;
        VertexWrapperEntity vertex = VertexHelper.findVertexWrapper(notification.groupId, vertexId, false);
        String addEdgeVertexId = notification.addEdgeVertexId;
        // This lookup also runs when useAddEdge is false, although only the dialog branch reads
        // the result; a null id skips the lookup.
        VertexWrapperEntity addEdgeVertex = addEdgeVertexId != null
                ? VertexHelper.findVertexWrapper(notification.groupId, addEdgeVertexId, false)
                : null;
        // The test checks the id, not the found wrapper, so addEdgeVertex can still be null here
        // when the lookup returns null.
        if (useAddEdge && notification.addEdgeVertexId != null) {
            activity.showNotificationDialog(notification.pushId, null, vertex, addEdgeVertex, pushOnly, notification.createTime,
                    notification.message, new ForwardDialogCallback(activity, targetIndexes, notification, extras, flagG, flagH, flagI));
        } else if (flagJ) {
            // Drop the pending daily update for this vertex before forwarding
            String groupId = notification.groupId;
            DailyVertexRemoveCallback callback = new DailyVertexRemoveCallback(activity, targetIndexes, notification, vertex, extras,
                    flagG, flagH, flagI);
            // Only the task is built and handed to RxUtils here; forwarding goes on inside the
            // callback.
            RxUtils.execute(new RemoveDailyVertexUpdateTask(null, groupId, vertex, callback));
        } else {
            // Direct path with no dialog and no daily-update removal; the vertex is addressed by a
            // key built from the group id and the stream's vertex id.
            activity.handleNotificationForward(extras, notification, flagG, flagH, flagI,
                    VertexHelper.buildGroupVertexKey(notification.groupId, vertexId));
        }
    }
}
