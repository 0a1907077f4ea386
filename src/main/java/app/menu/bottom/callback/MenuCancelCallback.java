/*
 * Handles the answer to the disband confirmation. On confirm it serializes the owner BottomMenu's
 * vertex to JSON, posts it as a disband-request MenuEvent on the default EventBus, and then closes
 * the owner's disband dialog. On cancel it only closes that dialog. Both owner fields are read
 * when the callback fires, not when it is built.
 */
package app.menu.bottom.callback;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;

import org.greenrobot.eventbus.EventBus;
import app.event.TargetInfo;
import app.util.json.JsonUtils;
import app.menu.event.MenuEvent;
import app.ui.confirmdialog.ConfirmDialog;

public class MenuCancelCallback implements ConfirmDialog.ConfirmCallback {
    public final BottomMenu owner;

    public MenuCancelCallback(BottomMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        VertexWrapperEntity vertex = owner.vertex;
        TargetInfo event = new MenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DISBAND_REQUEST;
        event.data = JsonUtils.toJSONString(vertex);
        EventBus.getDefault().post(event);
        ConfirmDialog dialog = owner.disbandDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        ConfirmDialog dialog = owner.disbandDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
