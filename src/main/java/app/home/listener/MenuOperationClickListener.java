/*
 * Handles taps on bottom shortcut menu items: the item's operation type string picks either an
 * AppRouter screen or a history or favorite action on the home activity, and the bottom menu is
 * then updated with null.
 */
package app.home.listener;

import app.navigation.AppRouter;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

public class MenuOperationClickListener implements BottomMenuOperationItemAdapter.OnItemClickListener{
    public final HomeActivity activity;
    public MenuOperationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MenuOperationEntity item) {
        String operationType = item.operationType;
        // Matching is exact string equality on operationType. Unmatched types do nothing in the
        // switch, and a null type throws NullPointerException before any branch runs.
        switch (operationType){
            case "bottom_shortcut_menu_operation_type_address_book_list":
                AppRouter.getInstance().openAddressBook(false);
                break;
            case "bottom_shortcut_menu_operation_type_address_book_add":
                AppRouter.getInstance().openAddressBookFinder();
                break;

            case "bottom_shortcut_menu_operation_type_history_clear":
                activity.clearHistory();
                break;
            case "bottom_shortcut_menu_operation_type_favorite":
                activity.openFavorite();
                break;
        }
        // Runs after every tap, matched or not, so the menu is updated even when no operation
        // fired.
        activity.updateBottomMenu(null);
    }
}
