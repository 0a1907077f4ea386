/*
 * Routes a tapped address book menu item by its operation type. Block and delete open the matching
 * confirm dialog with localized title and button texts, leaving the actual request to the confirm
 * callbacks. Unblock posts an unblock request on the default EventBus at once, with the address
 * book serialized as JSON. After any branch, including an unknown type, the bottom menu is
 * dismissed.
 */
package app.address.book.dialog;

import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import app.util2.ResourceUtils;

/**
 * 菜单项选中事件监听
 */
public class AddressBookMenuSelectListener implements BottomMenuOperationItemAdapter.OnItemClickListener {

    public final AddressBookMenuDialog menuDialog;

    public AddressBookMenuSelectListener(AddressBookMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onItemClick(MenuOperationEntity operation) {
        // A String switch throws NullPointerException if operationType is null; types with no case
        // fall through to the dismiss below.
        switch(operation.operationType) {
            case "bottom_address_book_menu_operation_type_block":
                // With no confirm dialog assigned, a block tap only closes the menu.
                if (menuDialog.blockListener != null) {
                    String title = ResourceUtils.getString(R.string.block_address_book_confirm_title);
                    String cancel = ResourceUtils.getString(R.string.tips_cancel);
                    String confirm = ResourceUtils.getString(R.string.tips_confirm_block);
                    menuDialog.blockListener.showWithText(title, cancel, confirm);
                }
                break;
            case "bottom_address_book_menu_operation_type_delete":
                if (menuDialog.deleteListener != null) {
                    String title = ResourceUtils.getString(R.string.delete_address_book_confirm_title);
                    String cancel = ResourceUtils.getString(R.string.tips_cancel);
                    String confirm = ResourceUtils.getString(R.string.tips_confirm_delete);
                    menuDialog.deleteListener.showWithText(title, cancel, confirm);
                }
                break;
            case "bottom_address_book_menu_operation_type_unblock":
                // Unlike block and delete, unblock needs no confirmation step, so the request is
                // built and posted right here.
                TargetInfo unblock = new AddressBookBaseRequest();
                unblock.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
                unblock.type = AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_REQUEST;
                unblock.data = com.alibaba.fastjson.JSON.toJSONString(menuDialog.addressBook);
                org.greenrobot.eventbus.EventBus.getDefault().post(unblock);
                break;
        }

        // Runs for every item, so the bottom menu closes even when a separate confirm dialog has
        // just been shown.
        menuDialog.dismiss();
    }
}
