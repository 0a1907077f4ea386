/*
 * Builds, sizes and places a paged popup menu of operations next to an anchor view. init(anchor)
 * must run first: it inflates the layout, finds the child views, creates the window and wires the
 * page, arrow and dismiss listeners. show() returns without doing anything until init has run.
 * Each show() rebuilds the shared operation list from the embedded JSON config and drops edit and
 * delete when mIsOwn is false. It then builds one grid page per eight items, sizes the window and,
 * once the anchor's queued work has run, shows the window above or below the anchor. Clicking an
 * item passes it to the item listener and closes the window.
 */
package com.selvotra.mind.module.menu.popup.link.utils;

import com.selvotra.mind.module.menu.popup.utils.PopupWindowFactory;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;
import com.selvotra.common.mvx.pager.adapter.CategoryViewPagerAdapter;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PopupLinkMenuHelper {
    private static final String TAG = PopupLinkMenuHelper.class.getSimpleName();

    /**
     * Items per ViewPager page: two grid rows of SPAN_COUNT_MENU_OPERATION columns, which matches
     * the two-row height used in initRecyclerView.
     */
    public static final int MENU_OPERATION_PAGE_SIZE = 8;
    private static final int SPAN_COUNT_MENU_OPERATION = 4;

    /**
     * These pixel sizes are read through AppResUtils once, when the class is initialised, and are
     * reused for every popup.
     */
    private static final int MARGIN_LEFT = (int) AppResUtils.getDimension(R.dimen.common_size_10);
    private static final int MARGIN_TOP = (int) AppResUtils.getDimension(R.dimen.common_size_10);
    private static final int MARGIN_RIGHT = (int) AppResUtils.getDimension(R.dimen.common_size_10);
    private static final int MARGIN_BETWEEN_ANCHOR_AND_POPUP = (int) AppResUtils.getDimension(R.dimen.common_size_2);
    // 三角形的高度
    private static final int TRIANGLE_HEIGHT = (int) AppResUtils.getDimension(R.dimen.common_size_8);

    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupMenuOperationItemAdapter.OnItemClickListener mOnItemClickListener;
    private View mPopupContentView;
    /**
     * When false, show() strips the edit and delete operations from the menu, so set it before
     * calling show().
     */
    public boolean mIsOwn;
    private ConstraintLayout mPopupLinkContainer,
            mPopupLinkMenuContainer;
    private ViewPager mPopupLinkMenuViewpager;
    private ImageView mPopupLinkMenuPreviousIcon,
            mPopupLinkMenuNextIcon,
            mPopupLinkMenuTopTriangle,
            mPopupLinkMenuBottomTriangle;

    /**
     * Shared by list building, the edit and delete filters and every page adapter; show() clears
     * and refills it each time.
     */
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();

    private AwesomePopupWindow mPopupWindow;

    private View mAnchorView;

    public PureVertexUrlEntity mPureVertexUrlEntity;
    public String mCallerTag;
    public Spannable mSpannable;

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnItemClickListener(PopupMenuOperationItemAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Scans in order and returns the index of the first entry whose operationType equals the given
     * type. Returns -1 when the list is empty, the type is blank or nothing matches. Example: for
     * [copy, edit, delete] and the edit type it returns 1.
     */
    private int getTargetPosition(List<MenuOperationEntity> copyMenuOperationEntityList, String operationType) {
        if (ObjectUtils.isNotEmpty(copyMenuOperationEntityList) && !StringUtils.isBlank(operationType)) {
            for (int i = 0; i < copyMenuOperationEntityList.size(); i++) {
                if (operationType.equals(copyMenuOperationEntityList.get(i).operationType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void updatePopupLinkMenuCopyItemVisibility() {
    }

    /**
     * Removes only the first edit entry, and only when mIsOwn is false. It must run after
     * initPopupLinkMenuOperationList, which rebuilds the list and would otherwise put the entry
     * back. Example: [copy, edit, delete] becomes [copy, delete].
     */
    private void updatePopupLinkMenuEditItemVisibility() {
        if (!mIsOwn) {
            int targetPosition = getTargetPosition(mMenuOperationEntityList, "popup_link_menu_operation_type_edit");
            if (targetPosition >= 0) {
                mMenuOperationEntityList.remove(targetPosition);
            }
        }
        Log.i(TAG, "updatePopupLinkMenuEditItemVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Same rule for the delete entry. After both filters, a non-owner sees only [copy] from the
     * embedded config.
     */
    private void updatePopupLinkMenuDeleteItemVisibility() {
        if (!mIsOwn) {
            int targetPosition = getTargetPosition(mMenuOperationEntityList, "popup_link_menu_operation_type_delete");
            if (targetPosition >= 0) {
                mMenuOperationEntityList.remove(targetPosition);
            }
        }
        Log.i(TAG, "updatePopupLinkMenuDeleteItemVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Clearing first keeps repeated show() calls from appending duplicates. Entries follow the
     * child order returned for the popup_link_menu_operation_type node of the embedded JSON.
     */
    private void initPopupLinkMenuOperationList() {
        mMenuOperationEntityList.clear();
        String json = PopupLinkMenuOperationNodeListTestData.POPUP_LINK_MENU_OPERATION_NODE_LIST_CONFIG_1;
        CommonTreeNodeBuilder.getInstance().build(json);
        List<String> menuOperationTypeList = CommonTreeNodeBuilder.getInstance().getChildNameListByParentNodeName("popup_link_menu_operation_type");
        for (String menuOperationType : menuOperationTypeList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = menuOperationType;
            // A type with no entry in PopupLinkMenuOperationTypeConfig gets a null name and icon
            // id 0.
            menuOperationEntity.operationName = PopupLinkMenuOperationTypeConfig.getPopupLinkMenuOperationTypeName(menuOperationType);
            menuOperationEntity.iconId = PopupLinkMenuOperationTypeConfig.getPopupLinkMenuOperationTypeIconId(menuOperationType);
            mMenuOperationEntityList.add(menuOperationEntity);
        }
        Log.v(TAG, "initPopupLinkMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * The outside listener runs before the window closes. Closing then fires the window dismiss
     * listener set in init.
     */
    private void handlePopupLinkMenuOperationItemClicked(MenuOperationEntity menuOperationEntity) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(menuOperationEntity);
        }
        mPopupWindow.dismiss();
    }

    private void initRecyclerView(View rootView) {
        LayoutInflater.from(rootView.getContext());
        int popupMenuOperationCount = mMenuOperationEntityList.size();
        // Rounds up so a partial page still gets its own page: 3 items give 1 page, 9 give 2, 16
        // give 2 and 17 give 3.
        int pageCount = (int) Math.ceil(popupMenuOperationCount * 1.0 / MENU_OPERATION_PAGE_SIZE);
        // The column count is the item count when there are at most 4 items, otherwise 4. So 3
        // items make a single 3-column row.
        int spanCount = popupMenuOperationCount <= SPAN_COUNT_MENU_OPERATION ? popupMenuOperationCount : SPAN_COUNT_MENU_OPERATION;
        List<View> mCategoryMenuViewList = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            RecyclerView recyclerView = new RecyclerView(rootView.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(rootView.getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager1);
            // Every page's adapter receives the same whole list together with its page index and
            // the page size.
            PopupMenuOperationItemAdapter popupMenuAdapter = new PopupMenuOperationItemAdapter(rootView.getContext(), mMenuOperationEntityList, pageIndex, MENU_OPERATION_PAGE_SIZE);
            popupMenuAdapter.setOnItemClickListener(new PopupMenuOperationItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MenuOperationEntity menuOperationEntity) {
                    handlePopupLinkMenuOperationItemClicked(menuOperationEntity);
                }
            });
            recyclerView.setAdapter(popupMenuAdapter);
            // 禁用RecyclerView的嵌套滚动
            recyclerView.setNestedScrollingEnabled(false);
            mCategoryMenuViewList.add(recyclerView);
        }

        // 三角形高度
        int triangleHeight = TRIANGLE_HEIGHT;
        // popupWindow内容View的内边距
        int padding = (int) AppResUtils.getDimension(R.dimen.common_size_5);
        // 更多菜单图标的宽度(高度),正方形
        int viewMoreIconWidth = (int) AppResUtils.getDimension(R.dimen.common_size_25);
        // 更多菜单独项的宽度
        int popupMenuItemWidth = (int) AppResUtils.getDimension(R.dimen.common_size_60);
        // 更多菜单独项的高度
        int popupMenuItemHeight = (int) AppResUtils.getDimension(R.dimen.common_size_58);

        int contentWidth = 0;
        int contentHeight = 0;
        int contentViewPagerHeight = 0;
        int windowWidth = 0;
        int windowHeight = 0;

        // Up to 4 items size the content to one row of exactly that many items; more items always
        // size it for 4 columns and 2 rows. Example with item size W x H and padding P: 3 items
        // give 3W+2P by H+2P, and 6 items give 4W+2P by 2H+2P.
        if (popupMenuOperationCount <= SPAN_COUNT_MENU_OPERATION) {
            contentWidth = popupMenuItemWidth * popupMenuOperationCount + padding * 2;
            contentHeight = popupMenuItemHeight * 1 + padding * 2;
        } else {
            contentWidth = popupMenuItemWidth * SPAN_COUNT_MENU_OPERATION + padding * 2;
            contentHeight = popupMenuItemHeight * 2 + padding * 2;
        }
        windowWidth = contentWidth;
        windowHeight = contentHeight + triangleHeight;

        // Only more than eight items (more than one page) widen the window by the arrow icon
        // width. In that case the next icon gets true, the same value switchIcon gives it on page
        // 0.
        if (popupMenuOperationCount > MENU_OPERATION_PAGE_SIZE) {
            windowWidth += viewMoreIconWidth;
            ViewHelper.updateViewGone(mPopupLinkMenuNextIcon, true);
        } else {
            ViewHelper.updateViewGone(mPopupLinkMenuNextIcon, false);
        }

        // This equals contentHeight, so the ViewPager leaves out the triangle strip.
        contentViewPagerHeight = windowHeight - triangleHeight;
        mPopupWindow.setWidth(windowWidth);
        // The window is one padding taller than content plus triangle. The ViewPager keeps
        // contentWidth, so the arrow icon width added above lies outside it.
        mPopupWindow.setHeight(windowHeight + padding);

        // ViewPager使用固定的宽高
        ViewHelper.setViewLayoutParams(mPopupLinkMenuViewpager, contentWidth, contentViewPagerHeight);

        CategoryViewPagerAdapter viewPagerAdapter = new CategoryViewPagerAdapter(mCategoryMenuViewList);
        mPopupLinkMenuViewpager.setAdapter(viewPagerAdapter);
    }

    /**
     * Jumps the pager to the given page and updates both arrow flags for that page.
     */
    private void showPage(int tab) {
        mPopupLinkMenuViewpager.setCurrentItem(tab);
        switchIcon(tab);
    }

    /**
     * Page 0 gives the previous icon false and the next icon true; any other page reverses both.
     */
    private void switchIcon(int position) {
        boolean isFirst = position == 0;
        ViewHelper.updateViewGone(mPopupLinkMenuPreviousIcon, !isFirst);
        ViewHelper.updateViewGone(mPopupLinkMenuNextIcon, isFirst);
    }

    /**
     * show() passes true when the popup goes below the anchor and false when it goes above. The
     * top and bottom triangles always receive opposite flags.
     */
    private void switchTriangle(boolean isAnchorUpPopupDown) {
        ViewHelper.updateViewGone(mPopupLinkMenuTopTriangle, isAnchorUpPopupDown);
        ViewHelper.updateViewGone(mPopupLinkMenuBottomTriangle, !isAnchorUpPopupDown);
        // 顶部三角形时,内容布局的上边距为三角形的高度;
        // 底部三角形时,底部三角形的上边距为内容布局的高度
        int topMarginDp = (int) (isAnchorUpPopupDown ? TRIANGLE_HEIGHT : AppResUtils.getDimension(R.dimen.common_size_0));
        // Below the anchor, the content starts TRIANGLE_HEIGHT down so the top triangle sits above
        // it. Above the anchor, the content starts at the top.
        ViewHelper.updateMarginTop(mPopupLinkMenuContainer, topMarginDp);
        // Above the anchor, the bottom triangle's top margin is the container's current height,
        // which puts the triangle right under the content. The margin therefore depends on the
        // container already having a laid-out height.
        int bottomTriangleTopMarginDp = (int) (isAnchorUpPopupDown ? AppResUtils.getDimension(R.dimen.common_size_0) : ViewHelper.getHeight(mPopupLinkMenuContainer));
        ViewHelper.updateMarginTop(mPopupLinkMenuBottomTriangle, bottomTriangleTopMarginDp);
    }

    /**
     * 初始化
     */
    public void init(View anchorView) {
        // Kept for show(), which measures the anchor and anchors the window to it.
        mAnchorView = anchorView;

        final Context context = anchorView.getContext();
        ViewGroup viewGroup = (ViewGroup) mAnchorView.getParent();
        // The parent only supplies layout params. Passing false keeps the inflated view out of the
        // anchor's hierarchy; it becomes the popup content instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_menu, viewGroup, false);
        mPopupContentView = rootView;

        mPopupLinkContainer = rootView.findViewById(R.id.popup_link_container);
        ViewHelper.updateViewGone(mPopupLinkContainer, false);
        mPopupLinkMenuContainer = rootView.findViewById(R.id.popup_menu_container);
        mPopupLinkMenuTopTriangle = rootView.findViewById(R.id.popup_menu_top_triangle);
        mPopupLinkMenuBottomTriangle = rootView.findViewById(R.id.popup_menu_bottom_triangle);
        mPopupLinkMenuPreviousIcon = rootView.findViewById(R.id.popup_menu_previous_icon);
        // Both arrows start with false, the same state the dismiss listener restores.
        ViewHelper.updateViewGone(mPopupLinkMenuPreviousIcon, false);
        mPopupLinkMenuPreviousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(0);
            }
        });
        mPopupLinkMenuNextIcon = rootView.findViewById(R.id.popup_menu_next_icon);
        ViewHelper.updateViewGone(mPopupLinkMenuNextIcon, false);
        mPopupLinkMenuNextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows switch only between pages 0 and 1, so later pages can be reached only
                // by swiping.
                showPage(1);
            }
        });

        // The context is cast to Activity, so an anchor whose context is not an Activity makes
        // init throw ClassCastException.
        mPopupWindow = PopupWindowFactory.create((Activity) context, rootView);
        mPopupLinkMenuViewpager = rootView.findViewById(R.id.popup_menu_viewpager);
        mPopupLinkMenuViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the arrow flags in step with swipes as well as with arrow clicks.
                switchIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs on every close, whether from an item click, dismiss() or any other close of the
        // window. It calls the outside listener first and then resets both arrows.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i(TAG, "init onDismiss: ==");
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
                ViewHelper.updateViewGone(mPopupLinkMenuPreviousIcon, false);
                ViewHelper.updateViewGone(mPopupLinkMenuNextIcon, false);
            }
        });
    }

    /**
     * 关闭
     */
    public void dismiss() {
        // Does nothing when init has not run or the window is not showing.
        Log.v(TAG, "dismiss: ==");
        if (mPopupWindow != null) {
            Log.i(TAG, "dismiss: mPopupWindow.isShowing()=" + mPopupWindow.isShowing());
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * 显示
     */
    public void show() {
        if (mPopupWindow == null) {
            return;
        }
        if (mAnchorView == null) {
            return;
        }

        // The order matters: the list is rebuilt, filtered for ownership, then turned into pages
        // and a window size. The posted code below reads that size back through getHeight.
        initPopupLinkMenuOperationList();
        updatePopupLinkMenuCopyItemVisibility();
        updatePopupLinkMenuEditItemVisibility();
        updatePopupLinkMenuDeleteItemVisibility();
        initRecyclerView(mPopupContentView);

        // Takes the anchor's screen position and size now. tvTopY is what the room-above test
        // compares against.
        int tvLeftX = ViewHelper.getLeftOnScreen(mAnchorView);
        int tvWidth = ViewHelper.getWidth(mAnchorView);
        int tvHeight = ViewHelper.getHeight(mAnchorView);
        int tvTopY = ViewHelper.getTopOnScreen(mAnchorView);
        Log.i(TAG, "show: tvLeftX=" + tvLeftX + " tvTopY=" + tvTopY);
        AppResUtils.getDimension(R.dimen.common_size_3);
        // areaTopY and areaBottomY are relative to the anchor's top, so they are 0 and the
        // anchor's height.
        int areaCenterX = tvLeftX + tvWidth / 2;
        int areaTopY = 0;
        int areaBottomY = tvHeight;
        Log.v(TAG, "show: areaCenterX=" + areaCenterX);
        Log.v(TAG, "show: areaTopY=" + areaTopY + " areaBottomY=" + areaBottomY);
        // Posting defers placement to the anchor's message queue, after work already queued there,
        // such as a pending layout pass.
        mAnchorView.post(new Runnable() {
            @Override
            public void run() {
                int tvCenterX = ViewHelper.getCenterX(mAnchorView);
                Log.i(TAG, "show: tvCenterX=" + tvCenterX);
                int popupContentViewWidth = ViewHelper.getWidth(mPopupContentView);
                Log.w(TAG, "show: popupContentViewWidth=" + popupContentViewWidth);
                int displayWidth = DensityUtils.getDisplayWidth(AwesomeUtils.getTopActivityOrApp());
                int actualPopupContentViewCenterX = areaCenterX;
                LogUtils.iTag(TAG, " areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT=" + (areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT));
                LogUtils.vTag(TAG, " areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT=" + (areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT));
                if (areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT > displayWidth) {
                    // 越过了右边界
                    Log.e(TAG, "show: 00==");
                    actualPopupContentViewCenterX = displayWidth - MARGIN_RIGHT - popupContentViewWidth / 2;
                    LogUtils.dTag(TAG, " actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
                } else if (areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT < 0) {
                    // 越过了左边界
                    Log.v(TAG, "show: 11==");
                    actualPopupContentViewCenterX = MARGIN_LEFT + popupContentViewWidth / 2;
                    LogUtils.wTag(TAG, " actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
                }

                Log.d(TAG, "show: actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
                // 三角形不做水平偏移
                int triangleOffsetCenterX = 0;
                int offsetCenterX = 0;
                Log.w(TAG, "show: triangleOffsetCenterX=" + triangleOffsetCenterX);
                Log.w(TAG, "show: offsetCenterX=" + offsetCenterX + " areaTopY=" + areaTopY);
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(mAnchorView.getContext());
                int toolbarHeight = (int) AppResUtils.getDimension(R.dimen.common_size_44);
                int triangleHeightWithOffset = (int) AppResUtils.getDimension(R.dimen.common_size_48);
                int windowHeight = mPopupWindow.getHeight();
                Log.w(TAG, "show: statusBarHeight=" + statusBarHeight + " toolbarHeight=" + toolbarHeight + " windowHeight=" + windowHeight + " tvTopY=" + tvTopY);
                Log.w(TAG, "show: statusBarHeight + toolbarHeight + MARGIN_TOP + windowHeight + MARGIN_BETWEEN_ANCHOR_AND_POPUP=" + (statusBarHeight + toolbarHeight + MARGIN_TOP + windowHeight + MARGIN_BETWEEN_ANCHOR_AND_POPUP));
                // Room above must fit the status bar, a toolbar-sized band, a further fixed band,
                // MARGIN_TOP, the whole window and the gap. If that total exceeds the anchor's top
                // on screen, the popup goes below. Example: with bands of 24, 44 and 48, margin
                // 10, window 150 and gap 2, the total is 278. An anchor at y=200 then gets the
                // popup below, and one at y=400 gets it above.
                if (statusBarHeight + toolbarHeight + triangleHeightWithOffset + MARGIN_TOP + windowHeight + MARGIN_BETWEEN_ANCHOR_AND_POPUP > areaTopY + tvTopY) {
                    // 锚点上方空间不够,在锚点下方显示弹出视图
                    switchTriangle(true);
                    int anchorViewHeight = ViewHelper.getHeight(mAnchorView);
                    int translateX = 0;
                    // areaBottomY is the anchor height read before posting and anchorViewHeight is
                    // the height read now. If the height has not changed, this reduces to
                    // paddingTop + paddingBottom.
                    int translateY = areaBottomY - anchorViewHeight + mAnchorView.getPaddingTop() + mAnchorView.getPaddingBottom();
                    Log.v(TAG, "show: (areaBottomY - anchorViewHeight)=" + (areaBottomY - anchorViewHeight) + " (areaBottomY - areaTopY)=" + (areaBottomY - areaTopY));
                    Log.w(TAG, "show: anchorViewHeight=" + anchorViewHeight + " offsetY=" + translateY);
                    // 额外加一点偏移量,让弹出视图与被点击的View之间预留一点空间
                    translateY += MARGIN_BETWEEN_ANCHOR_AND_POPUP;
                    mPopupWindow.showAnchored(mAnchorView, 2, translateX, 0, translateY);
                } else {
                    // 锚点上方空间足够,在锚点上方显示弹出视图
                    switchTriangle(false);
                    int translateX = 0;
                    // The offset is -MARGIN_BETWEEN_ANCHOR_AND_POPUP, the negative of the gap
                    // added in the branch below the anchor.
                    int translateY = areaTopY - MARGIN_BETWEEN_ANCHOR_AND_POPUP;
                    mPopupWindow.showAnchored(mAnchorView, 1, translateX, 0, translateY);
                }
                // Both triangles are reset to zero left margin on every show, so neither keeps a
                // horizontal shift from earlier.
                ViewHelper.updateMarginLeft(mPopupLinkMenuTopTriangle, 0);
                ViewHelper.updateMarginLeft(mPopupLinkMenuBottomTriangle, 0);
            }
        });
    }

}
