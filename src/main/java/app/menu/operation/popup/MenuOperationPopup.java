/*
 * Holds the state and layout logic for a paged menu-operation popup window. Other classes in this
 * package read and write its public fields directly. The tab listeners move viewPager and call
 * updatePageIndicator. PopupPositionRunnable measures contentView and anchorView, calls
 * updateArrowVisibility and shows popupWindow. The dismiss and item-click forwarders invoke the
 * two listeners stored by the setters, and menuItems and contentWidth must be set before
 * updatePageIndicator runs.
 */
package app.menu.operation.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.utils.ViewHelper;

import app.util2.ResourceUtils;
import app.util2.StringUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单操作 PopupWindow
 */
public class MenuOperationPopup {

    /**
     * Log tag used by PopupPositionRunnable when logging its placement calculations.
     */
    public static final String TAG = "g";

    /**
     * These dimension constants are resolved once at class initialization and cast to int, which
     * drops any fractional pixel part.
     */
    public static final int MARGIN_LEFT = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
    public static final int MARGIN_TOP = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
    public static final int MARGIN_RIGHT = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);

    public static final int ITEM_PADDING = (int) ResourceUtils.getDimension2(R.dimen.common_size_5);
    public static final int ARROW_MARGIN = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
    public static final int ARROW_WIDTH = (int) ResourceUtils.getDimension2(R.dimen.common_size_20);
    public static final int ARROW_SPACING = (int) ResourceUtils.getDimension2(R.dimen.common_size_5);
    public static final int ARROW_REGION_MARGIN = (int) ResourceUtils.getDimension2(R.dimen.common_size_6);
    public static final int STATUS_BAR_HEIGHT = (int) ResourceUtils.getDimension2(R.dimen.common_size_44);
    public static final int ARROW_TOP_MARGIN = (int) ResourceUtils.getDimension2(R.dimen.common_size_8);
    public AwesomePopupWindow popupWindow;
    public View anchorView;
    public View contentView;

    public PopupWindow.OnDismissListener onDismissListener;

    public PopupMenuOperationItemAdapter.OnItemClickListener onItemClickListener;

    /**
     * Its size alone decides the page count in updatePageIndicator.
     */
    public List<MenuOperationEntity> menuItems = new ArrayList<>();

    public ViewPager viewPager;

    public ImageView leftArrow;

    public ImageView rightArrow;

    public ImageView startShadow;

    public ImageView endShadow;

    /**
     * Base width that updatePageIndicator shrinks by one ITEM_PADDING per visible arrow before
     * sizing the pager and the window.
     */
    public int contentWidth;

    public boolean arrowAtStart, arrowAtEnd;

    public ConstraintLayout indicatorLayout, scrollContainer;

    /**
     * 更新箭头的可见性及其上边距
     */
    public static void updateArrowVisibility(MenuOperationPopup popup, boolean showStartArrow) {
        // Exactly one of startShadow and endShadow is shown. With the start shadow,
        // indicatorLayout is pushed down by ARROW_TOP_MARGIN and endShadow gets a zero top margin.
        // Otherwise indicatorLayout gets a zero top margin and endShadow is offset by the measured
        // height of indicatorLayout.
        ViewHelper.setVisible(popup.startShadow, showStartArrow);
        ViewHelper.setVisible(popup.endShadow, !showStartArrow);

        ViewHelper.setTopMargin(popup.indicatorLayout, (int) (showStartArrow ? ARROW_TOP_MARGIN : ResourceUtils.getDimension2(R.dimen.common_size_0)));
        ViewHelper.setTopMargin(popup.endShadow, (int) (showStartArrow ? ResourceUtils.getDimension2(R.dimen.common_size_0) : ViewHelper.measureHeight(popup.indicatorLayout)));
    }

    /**
     * Linear search that returns the index of the first entry whose operationType equals the given
     * string, so with duplicates the earliest wins. A null or empty list, a blank type, or no
     * match gives -1.
     */
    public final int indexOfOperation(List<MenuOperationEntity> list, String operationType) {
        if (AppUtils.isNotEmpty(list) && !StringUtils.isBlank(operationType)) {
            for (int index = 0; index < list.size(); index++) {
                if (operationType.equals(list.get(index).operationType)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * 更新左右 Icon 按钮显示状态、ViewPager 到左右边的边距以及 PopupWindow 宽度
     */
    public final void updatePageIndicator(int position) {
        // 左右按钮显示状态
        boolean leftVisible = !(position == 0);
        // The left arrow is hidden only on page 0.
        ViewHelper.setVisible(leftArrow, leftVisible);

        // 每页最多 10 项
        int pagerCount = (int) Math.ceil(1.0 * menuItems.size() / 10);
        // pagerCount is the item count divided by ten, rounded up. For example, 23 items give
        // ceil(2.3) = 3 pages, so the right arrow hides only at position 2. With 10 items there is
        // one page, and both arrows are hidden at position 0.
        boolean rightVisible = !(position == pagerCount - 1);
        ViewHelper.setVisible(rightArrow, rightVisible);

        // 边距
        int left = leftVisible ? 0 : ITEM_PADDING;
        // An edge without an arrow gets ITEM_PADDING of pager padding, and an edge with an arrow
        // gets none.
        int right = rightVisible ? 0 : ITEM_PADDING;
        viewPager.setPadding(left, viewPager.getPaddingTop(), right, viewPager.getPaddingBottom());

        // 计算并设置 PopupWindow width
        if (pagerCount > 1) {
            // Widths change only when there is more than one page; a single page keeps its current
            // widths. Example with contentWidth 300, ITEM_PADDING 5 and ARROW_WIDTH 20: a middle
            // page with both arrows gives realContentWidth 290 and windowWidth 2 × 25 + 290 = 340.
            // The first or last page gives 295 and 25 + 295 = 320.
            int realContentWidth = contentWidth - (leftVisible && rightVisible ? ITEM_PADDING * 2 : ITEM_PADDING);
            int windowWidth = (leftVisible && rightVisible ? (ARROW_WIDTH + ITEM_PADDING) * 2 : (ARROW_WIDTH + ITEM_PADDING)) + realContentWidth;
            // The window, scroll container and pager are resized together, so the container
            // matches the window and the pager takes the width left after the arrows.
            popupWindow.setWidth(windowWidth);
            ViewHelper.setWidth(scrollContainer, windowWidth);
            ViewHelper.setWidth(viewPager, realContentWidth);
        }
    }

    /**
     * 设置 popupWindow 关闭回调侦听器
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Stored rather than attached to popupWindow; PopupDismissListener calls it on dismissal,
        // before hiding the arrows.
        this.onDismissListener = listener;
    }


    /**
     * 设置 popupWindow 内容点击回调侦听器
     */
    public void setOnItemClickListener(PopupMenuOperationItemAdapter.OnItemClickListener listener) {
        // Stored here and called by PopupItemClickForwarder, which then dismisses the popup.
        this.onItemClickListener = listener;
    }
}
