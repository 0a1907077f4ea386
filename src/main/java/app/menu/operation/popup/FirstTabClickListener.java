/*
 * Click handler for the first indicator tab: switches the popup's pager to page 0, then refreshes
 * the arrows, padding and width for that page.
 */
package app.menu.operation.popup;

import android.view.View;

/**
 * Routes clicks on the first pagination indicator tab.
 */
public class FirstTabClickListener implements View.OnClickListener {

    public final MenuOperationPopup popup;

    public FirstTabClickListener(MenuOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem only moves the pager, while updatePageIndicator recomputes arrow
        // visibility and sizing, so both calls are needed.
        popup.viewPager.setCurrentItem(0);
        popup.updatePageIndicator(0);
    }
}
