/*
 * Adapter item-click listener that passes the chosen operation to the listener registered on the
 * owning popup, then closes the popup.
 */
package app.menu.operation.popup;

import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;

/**
 * PopupMenuOperationItemAdapter 中 Operation 点击侦听器
 */
public class PopupItemClickForwarder implements PopupMenuOperationItemAdapter.OnItemClickListener {

    public final MenuOperationPopup owner;

    public PopupItemClickForwarder(MenuOperationPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(MenuOperationEntity operation) {
        if (null != owner.onItemClickListener) {
            owner.onItemClickListener.onItemClick(operation);
        }
        // Dismissal follows the forward and also runs when no listener is set, so every item click
        // closes the window. The owner's listener therefore runs while the popup is still showing.
        owner.popupWindow.dismiss();
    }
}
