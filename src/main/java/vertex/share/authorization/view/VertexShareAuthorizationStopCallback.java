/*
 * Answers the stop-sharing confirmation dialog. On confirm it posts a remove request on the
 * default EventBus, carrying the current share's id and donees with the stop flag set, and then
 * dismisses the dialog. On cancel it only dismisses the dialog. The dialog is read from the
 * activity's dataLoader field, which may be null.
 */
package vertex.share.authorization.view;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

import app.event.TargetInfo;
import app.share.stub.g.EmptyShareModelC;
import app.ui.confirmdialog.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import app.util.json.JsonUtils;

public class VertexShareAuthorizationStopCallback implements ConfirmDialog.ConfirmCallback {
    public final VertexShareAuthorizationActivity activity;

    public VertexShareAuthorizationStopCallback(VertexShareAuthorizationActivity vertexShareAuthorizationActivity) {
        this.activity = vertexShareAuthorizationActivity;
    }

    @Override
    public void onConfirm() {
        // Broadcast a stop request for the current share
        TargetInfo event = new EmptyShareModelC();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST;
        // Only id, donees and isStop are filled. The entity is sent as JSON in the event data, so
        // subscribers parse it back to learn which share to stop and who its donees are.
        VertexShareEntity vertexShareEntity = new VertexShareEntity();
        // The activity's wrapperEntity must be set before confirm is reached, because its fields
        // are read here without a null check.
        VertexWrapperEntity vertexWrapperEntity = this.activity.wrapperEntity;
        vertexShareEntity.id = vertexWrapperEntity.id;
        vertexShareEntity.donees = vertexWrapperEntity.donees;
        vertexShareEntity.isStop = true;
        event.data = JsonUtils.toJSONString(vertexShareEntity);
        EventBus.getDefault().post(event);
        // The request is posted before the dialog is dismissed. The null check lets confirm still
        // post the request when the activity holds no dialog.
        ConfirmDialog confirmHelper = this.activity.dataLoader;
        if (confirmHelper != null) {
            confirmHelper.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        // Cancel sends nothing, so the share is left unchanged.
        ConfirmDialog confirmHelper = this.activity.dataLoader;
        if (confirmHelper != null) {
            confirmHelper.dismissDialog();
        }
    }
}
