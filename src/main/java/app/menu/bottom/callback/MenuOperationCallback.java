/*
 * Handles the answer to a BottomMenu clear-or-delete confirmation. On confirm it posts a MenuEvent
 * carrying the owner's vertex as JSON, with a clear or delete request type chosen by
 * operationType, and then closes the owner's confirmDialog. On cancel it only closes that dialog.
 * The owner's fields are read when the callback fires.
 */
package app.menu.bottom.callback;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;

import org.greenrobot.eventbus.EventBus;
import app.event.TargetInfo;
import app.util.json.JsonUtils;
import app.menu.event.MenuEvent;
import app.ui.confirmdialog.ConfirmDialog;

public class MenuOperationCallback implements ConfirmDialog.ConfirmCallback {
    public final BottomMenu owner;
    public final String operationType;

    public MenuOperationCallback(BottomMenu owner, String operationType) {
        this.owner = owner;
        this.operationType = operationType;
    }

    @Override
    public void onConfirm() {
        // Only the exact string bottom_menu_operation_type_clear yields a clear request; any other
        // value, whether a delete type or an unrecognized one, yields a delete request.
        // operationType must not be null, because equals is called on it.
        if (operationType.equals("bottom_menu_operation_type_clear")) {
            VertexWrapperEntity vertex = owner.vertex;
            TargetInfo event = new MenuEvent();
            event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
            event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_REQUEST;
            event.data = JsonUtils.toJSONString(vertex);
            EventBus.getDefault().post(event);
        } else {
            VertexWrapperEntity vertex = owner.vertex;
            TargetInfo event = new MenuEvent();
            event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
            event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST;
            event.data = JsonUtils.toJSONString(vertex);
            EventBus.getDefault().post(event);
        }
        ConfirmDialog dialog = owner.confirmDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        ConfirmDialog dialog = owner.confirmDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
