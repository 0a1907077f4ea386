/*
 * Answers the confirm dialog opened by the share sheet: confirming posts a delete request for the
 * sheet's vertex on EventBus, and either answer closes the confirm dialog.
 */
package share.dialog;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;

import app.event.TargetInfo;
import app.menu.event.MenuEvent;
import app.ui.confirmdialog.ConfirmDialog;

public class ShareDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final BottomShareDialog dialog;

    public ShareDialogCallback(BottomShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        BottomShareDialog d = dialog;

        VertexWrapperEntity vertex = d.vertex;
        TargetInfo event = new MenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST;
        // The whole vertex wrapper is serialized with fastjson, so receivers get a JSON string of
        // its fields, not an object reference.
        event.data = com.alibaba.fastjson.JSON.toJSONString(vertex);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        if (d.confirmDialog != null) {
            d.confirmDialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        BottomShareDialog d = dialog;
        if (d.confirmDialog != null) {
            d.confirmDialog.dismissDialog();
        }
    }
}
