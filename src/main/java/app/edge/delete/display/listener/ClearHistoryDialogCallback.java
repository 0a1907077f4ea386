/*
 * Handles the buttons of the clear-history confirm dialog. Confirming posts a clear request on the
 * default EventBus, addressed to the common bottom menu, and then dismisses the dialog. Cancelling
 * only dismisses it. The dialog is read from the activity's dataHelper field, which may be null.
 */
package app.edge.delete.display.listener;

import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;

import app.event.TargetInfo;
import app.menu.event.MenuEvent;
import app.ui.confirmdialog.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;

public class ClearHistoryDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final EdgeDeleteDisplayActivity activity;

    public ClearHistoryDialogCallback(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        TargetInfo event = new MenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_REQUEST;
        // The request is posted before the null check, so subscribers receive it even when no
        // dialog is held.
        EventBus.getDefault().post(event);
        if (activity.dataHelper != null) {
            activity.dataHelper.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (activity.dataHelper != null) {
            activity.dataHelper.dismissDialog();
        }
    }
}
