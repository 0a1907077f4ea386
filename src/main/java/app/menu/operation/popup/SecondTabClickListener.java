/*
 * Click handler for the second indicator tab: switches the popup's pager to page 1 and refreshes
 * the arrows, padding and width for it.
 */
package app.menu.operation.popup;

import android.view.View;

/**
 * Routes clicks on the second pagination indicator tab.
 */
public class SecondTabClickListener implements View.OnClickListener {

    public final MenuOperationPopup popup;

    public SecondTabClickListener(MenuOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // updatePageIndicator gets the same index, so the arrows and widths match the page the
        // pager was asked to show.
        popup.viewPager.setCurrentItem(1);
        popup.updatePageIndicator(1);
    }
}
