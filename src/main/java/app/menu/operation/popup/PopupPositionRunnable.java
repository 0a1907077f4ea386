/*
 * Decides how a MenuOperationPopup is anchored and shows it. It measures the content view and logs
 * where a popup centered on centerX would have to sit to stay within the screen margins. It then
 * compares the stacked height of the status bar, two bar dimensions, top margin, popup and spacing
 * with the screenWidth it was given. That comparison chooses both the arrow layout and the
 * showAnchored call, and both shadows then get a left margin of zero; popupWindow, anchorView and
 * contentView must be set first.
 */
package app.menu.operation.popup;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

import app.util.AppUtils;

/**
 * Calculates the popup placement (above or below) and shows it anchored.
 */
public class PopupPositionRunnable implements Runnable {

    public final MenuOperationPopup popup;
    public final int centerX;
    public final int screenWidth;
    public final int topOffset;

    public PopupPositionRunnable(MenuOperationPopup popup, int centerX, int region2,
                                 int screenWidth, int topOffset) {
        this.popup = popup;
        this.centerX = centerX;
        this.screenWidth = screenWidth;
        this.topOffset = topOffset;
    }

    @Override
    public void run() {
        View anchor = popup.anchorView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorHalfWidth = anchor.getMeasuredWidth() / 2;

        int popupWidth = ViewHelper.measureWidth(popup.contentView);

        int displayWidth = AppUtils.getScreenWidth(AwesomeUtils.getContext());
        LogUtils.log(Log.INFO, MenuOperationPopup.TAG,
                StringHelper.newStringBuilderOf(" areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT=")
                        .append(centerX + popupWidth / 2 + MenuOperationPopup.MARGIN_RIGHT).toString());
        LogUtils.log(Log.VERBOSE, MenuOperationPopup.TAG,
                StringHelper.newStringBuilderOf(" areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT=")
                        .append(centerX - popupWidth / 2 - MenuOperationPopup.MARGIN_LEFT).toString());

        // Example: display 1080, popupWidth 400, MARGIN_RIGHT 30 and centerX 900 give 900 + 200 +
        // 30 = 1130 > 1080. The center that keeps the right margin is then 1080 − 30 − 200 = 850,
        // which is written to the log.
        if (centerX + popupWidth / 2 + MenuOperationPopup.MARGIN_RIGHT > displayWidth) {
            int actualCenterX = displayWidth - MenuOperationPopup.MARGIN_RIGHT - popupWidth / 2;
            LogUtils.log(Log.DEBUG, MenuOperationPopup.TAG, StringHelper.concatStringInt(" actualPopupContentViewCenterX=", actualCenterX));
        } else if (centerX - popupWidth / 2 - MenuOperationPopup.MARGIN_LEFT < 0) {
            // With the same widths and centerX 100, 100 − 200 − 30 is negative, so the center that
            // keeps the left margin is 200 + 30 = 230.
            int actualCenterX = popupWidth / 2 + MenuOperationPopup.MARGIN_LEFT;
            LogUtils.log(Log.WARN, MenuOperationPopup.TAG, StringHelper.concatStringInt(" actualPopupContentViewCenterX=", actualCenterX));
        }

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(popup.anchorView.getContext());
        int appBarHeight = (int) ResourceUtils.getDimension2(R.dimen.common_size_44);
        int titleBarHeight = (int) ResourceUtils.getDimension2(R.dimen.common_size_48);
        int popupHeightWithOffsets = statusBarHeight + appBarHeight + titleBarHeight
                + MenuOperationPopup.MARGIN_TOP + popup.popupWindow.getHeight() + MenuOperationPopup.ARROW_SPACING;

        // The sum is compared with the screenWidth constructor argument. A larger sum takes the
        // branch with the start arrow and a computed vertical offset. Otherwise the end arrow is
        // used with an offset of minus ARROW_SPACING.
        if (popupHeightWithOffsets > 0 + screenWidth) {
            // Arrow visibility and margins are set before showAnchored, so the window is shown
            // with its final layout.
            MenuOperationPopup.updateArrowVisibility(popup, true);
            int leftArrowX = ViewHelper.measureHeight(popup.anchorView);
            // Example: topOffset 50, anchor height 120, top and bottom paddings of 10 each and
            // ARROW_SPACING 15 give 50 − 120 + 20 + 15 = −35.
            int yOffset = topOffset - leftArrowX
                    + popup.anchorView.getPaddingTop()
                    + popup.anchorView.getPaddingBottom()
                    + MenuOperationPopup.ARROW_SPACING;
            popup.popupWindow.showAnchored(popup.anchorView, 2, 0, 0, yOffset);
        } else {
            // 显示在上方
            MenuOperationPopup.updateArrowVisibility(popup, false);
            popup.popupWindow.showAnchored(popup.anchorView, 1, 0, 0,
                    0 - MenuOperationPopup.ARROW_SPACING);
        }

        // The offset is zero, so both shadows are reset to a left margin of 0 after each show.
        int arrowOffsetX = 0;
        ViewHelper.setLeftMargin(popup.startShadow, arrowOffsetX);
        ViewHelper.setLeftMargin(popup.endShadow, arrowOffsetX);
    }
}
