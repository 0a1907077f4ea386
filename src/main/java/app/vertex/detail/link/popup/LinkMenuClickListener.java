/*
 * Builds and shows the operation popup for a link row when the row's menu control is clicked. A
 * MenuOperationPopup is cached in the adapter per URL and row position. Its views are inflated
 * fresh and wrapped in an AwesomePopupWindow, and the copy, edit and delete entries are laid out
 * as grid pages in a ViewPager. The window is sized from the entry count and positioned by a
 * runnable posted to the anchor row. Item choices go to LinkMenuOperationHandler; the row is
 * highlighted at the end, and LinkMenuDismissListener clears the highlight on close.
 */
package app.vertex.detail.link.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.operation.popup.FirstTabClickListener;
import app.menu.operation.popup.MenuOperationPopup;
import app.menu.operation.popup.PopupDismissListener;
import app.menu.operation.popup.PopupItemClickForwarder;
import app.menu.operation.popup.PopupLinkMenuResources;
import app.menu.operation.popup.PopupPageChangeListener;
import app.menu.operation.popup.PopupPositionRunnable;
import app.menu.operation.popup.SecondTabClickListener;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;
import com.selvotra.common.mvx.pager.adapter.CategoryViewPagerAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.utils.ViewHelper;

import popup.listener.PopupKeyListener;
import popup.listener.PopupTouchListener;

import java.util.ArrayList;
import java.util.Iterator;

public class LinkMenuClickListener implements View.OnClickListener {
    public final VertexDetailLinkItemAdapter<?> adapter;
    public final VertexDetailLinkItem item;
    public final BaseViewHolder holder;

    public LinkMenuClickListener(
            VertexDetailLinkItemAdapter adapter,
            VertexDetailLinkItem item,
            BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.position = holder.getAdapterPosition();
        int position = holder.getAdapterPosition();
        // The cache key joins the URL and the row position, e.g. the URL plus "_3" for the fourth
        // row; the same link at another position, or after the row moves, gets a separate popup
        // object.
        String key = item.pureVertexUrlEntity.url + '_' + position;
        MenuOperationPopup popWindow;
        // Only the MenuOperationPopup object is reused; every field set below, including its
        // content view and inner window, is rebuilt on each click.
        if (!adapter.itemStyles.containsKey(key)) {
            popWindow = new MenuOperationPopup();
            adapter.itemStyles.put(key, popWindow);
        } else {
            popWindow = adapter.itemStyles.get(key);
        }
        popWindow.anchorView = holder.getView(R.id.smContentView);
        popWindow.contentView = LayoutInflater.from(popWindow.anchorView.getContext()).inflate(R.layout.layout_popup_menu, (ViewGroup) (popWindow.anchorView.getParent()), false);
        popWindow.scrollContainer = popWindow.contentView.findViewById(R.id.popup_link_container);
        // The link container and both page arrows start hidden; the right arrow is shown again
        // later only when the entries overflow one page.
        ViewHelper.setVisible(popWindow.scrollContainer, false);
        popWindow.indicatorLayout = popWindow.contentView.findViewById(R.id.popup_menu_container);
        popWindow.startShadow = popWindow.contentView.findViewById(R.id.popup_menu_top_triangle);
        popWindow.endShadow = popWindow.contentView.findViewById(R.id.popup_menu_bottom_triangle);
        popWindow.leftArrow = popWindow.contentView.findViewById(R.id.popup_menu_previous_icon);
        ViewHelper.setVisible(popWindow.leftArrow, false);
        popWindow.leftArrow.setOnClickListener(new FirstTabClickListener(popWindow));
        popWindow.rightArrow = popWindow.contentView.findViewById(R.id.popup_menu_next_icon);
        ViewHelper.setVisible(popWindow.rightArrow, false);
        popWindow.rightArrow.setOnClickListener(new SecondTabClickListener(popWindow));
        // The cast requires the row's context to be an Activity; any other context type throws
        // ClassCastException here.
        Activity activity = ((Activity) popWindow.anchorView.getContext());
        // 创建并配置弹出窗口
        AwesomePopupWindow popupWindow = new AwesomePopupWindow(activity, null);
        popupWindow.context = activity;
        popupWindow.rootView = popWindow.contentView;
        popupWindow.setContentView(popWindow.contentView);
        popupWindow.setHeight(popupWindow.contentHeight);
        popupWindow.setWidth(popupWindow.contentWidth);
        // A non-dismissable window handles keys and touches itself through the listeners below and
        // does not react to outside touches. A dismissable window is outside-touchable with a
        // transparent ColorDrawable background, so a touch outside can close it.
        if (!popupWindow.dismissable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new PopupKeyListener(popupWindow));
            popupWindow.setTouchInterceptor(new PopupTouchListener(popupWindow));
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        int animationStyle = popupWindow.getAnimationStyle();
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Touch slop is the system distance a finger must move before a gesture counts as a
        // scroll, scaled for screen density.
        popupWindow.scrollThreshold = ViewConfiguration.get(popupWindow.context).getScaledTouchSlop();
        popWindow.popupWindow = popupWindow;
        popWindow.viewPager = popWindow.contentView.findViewById(R.id.popup_menu_viewpager);
        // There are two dismiss hooks: one on the Android window here, and one on the popup object
        // below that clears the row highlight.
        popWindow.viewPager.setOnPageChangeListener(new PopupPageChangeListener(popWindow));
        popWindow.popupWindow.setOnDismissListener(new PopupDismissListener(popWindow));

        popWindow.setOnItemClickListener(new LinkMenuOperationHandler(adapter, item));
        popWindow.setOnDismissListener(new LinkMenuDismissListener(adapter, holder));
        // arrowAtStart follows the edit permission and arrowAtEnd the delete permission; these
        // flags, not the arrows' visibility, decide which entries survive the filtering below.
        popWindow.arrowAtStart = adapter.showEdit;
        popWindow.arrowAtEnd = adapter.showDelete;
        // Both fields are non-null by this point, because the anchor was already dereferenced when
        // inflating, so the menu list is always filled.
        if (popWindow.popupWindow != null && popWindow.anchorView != null) {
            // The inline JSON lists three child nodes under the root
            // popup_link_menu_operation_type (copy, edit and delete). The strings yielded are used
            // as operation types, and the handler's switch must match them exactly.
            Iterator<String> operationTypes = StringHelper.clearAndIterate(
                    popWindow.menuItems,
                    "{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"popup_link_menu_operation_type\",\n        \"id\": \"2001\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"popup_link_menu_operation_type_copy\",\n            \"id\": \"3001\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"popup_link_menu_operation_type_edit\",\n            \"id\": \"3002\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"popup_link_menu_operation_type_delete\",\n            \"id\": \"3003\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n        ]\n      }\n    }\n  }\n}",
                    "popup_link_menu_operation_type"
            );
            while (operationTypes.hasNext()) {
                String operationType = operationTypes.next();
                MenuOperationEntity entity = new MenuOperationEntity();
                entity.operationType = operationType;
                // Titles and icons come from static maps keyed by operation type; a missing title
                // stays null, and a missing icon falls back to 0.
                entity.operationName = PopupLinkMenuResources.linkMenuTitles.get(operationType);
                Integer iconId = PopupLinkMenuResources.linkMenuIcons.get(operationType);
                entity.iconId = null == iconId ? 0 : iconId;
                popWindow.menuItems.add(entity);
            }
            StringBuilder linkMenuMessage = new StringBuilder("initPopupLinkMenuOperationList: ");
            linkMenuMessage.append("mMenuOperationEntityList=").append(popWindow.menuItems);
            String menuMessage = linkMenuMessage.toString();
            // Edit and delete are removed together, and only when the adapter allows neither; with
            // showEdit true and showDelete false, all three entries stay. Copy is never removed.
            if (!(popWindow.arrowAtEnd || popWindow.arrowAtStart)) {
                // Remove 'edit' item from the list if both start and end arrows are not shown
                int index = popWindow.indexOfOperation(popWindow.menuItems, "popup_link_menu_operation_type_edit");
                if (index >= 0) {
                    popWindow.menuItems.remove(index);
                }
            }
            // 拼接链接菜单编辑项可见性的日志文本
            String visibilityMessage = "updatePopupLinkMenuEditItemVisibility: mMenuOperationEntityList=" + popWindow.menuItems;
            // 根据是否需要显示开始菜单或结束菜单来决定是否显示删除项
            if (!(popWindow.arrowAtEnd || popWindow.arrowAtStart)) {
                // 获取删除操作项的索引
                int index = popWindow.indexOfOperation(popWindow.menuItems, "popup_link_menu_operation_type_delete");
                if (index >= 0) {
                    // 如果存在，则从菜单项列表中移除该项
                    popWindow.menuItems.remove(index);
                }
            }

            // 拼接链接菜单删除项可见性的日志文本
            String deleteVisibilityMessage = "updatePopupLinkMenuDeleteItemVisibility: mMenuOperationEntityList=" + popWindow.menuItems;

            // A page holds ten entries, as two rows of up to five columns. With three entries
            // there is one page of three columns; the width is 3*itemWidth plus twice itemPadding,
            // and the height is one itemHeight plus twice arrowMargin plus arrowTopMargin. With
            // zero entries no page is built.
            int contentSize = popWindow.menuItems.size(); // 获取内容大小，即菜单项的数量
            int pageSize = (int) Math.ceil(contentSize * 1.0 / 10); // 计算页面数量
            int rowCount = Math.min(contentSize, 5); // 计算列数，最多为5
            ArrayList<View> pageViewList = new ArrayList<>(); // 创建一个用于存放页面视图的列表

            for (int i = 0; i < pageSize; i++) { // 遍历每个页面
                RecyclerView recyclerView = new RecyclerView(popWindow.contentView.getContext()); // 创建RecyclerView实例
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); // 设置布局参数
                recyclerView.setLayoutManager(new GridLayoutManager(popWindow.contentView.getContext(), rowCount)); // 设置网格布局管理器
                // Each page adapter receives the whole list with its page index i and page size 10
                // rather than a sub-list; this local name shadows the adapter field inside the
                // loop.
                PopupMenuOperationItemAdapter adapter = new PopupMenuOperationItemAdapter(popWindow.contentView.getContext(), popWindow.menuItems, i, 10); // 创建适配器实例
                adapter.setOnItemClickListener(new PopupItemClickForwarder(popWindow)); // 设置项点击监听器
                recyclerView.setAdapter(adapter); // 设置适配器
                recyclerView.setNestedScrollingEnabled(false); // 禁用嵌套滚动
                pageViewList.add(recyclerView); // 将RecyclerView添加到页面视图列表中
            }
            int arrowTopMargin = MenuOperationPopup.ARROW_TOP_MARGIN; // 箭头顶部边距
            int itemPadding = MenuOperationPopup.ITEM_PADDING; // 项目内边距
            int arrowMargin = MenuOperationPopup.ARROW_MARGIN; // 箭头边距
            int arrowWidth = MenuOperationPopup.ARROW_WIDTH; // 箭头宽度
            int itemWidth = (int) ResourceUtils.getDimension(R.dimen.common_size_62); // 项目宽度
            int itemHeight = (int) ResourceUtils.getDimension(R.dimen.common_size_60); // 项目高度
            int contentWidth = Math.min(contentSize, 5) * itemWidth + itemPadding * 2; // 计算内容宽度
            // Rows are ceil(n/5) capped at 2: seven entries give ceil(1.4)=2 rows, and twelve also
            // give 2 because entries past ten go to the next page.
            int contentHeight = Math.min((int) Math.ceil(contentSize * 1.0f / 5.0f), 2) * itemHeight + arrowMargin * 2 + arrowTopMargin; // 计算内容高度，限制最大行数为2
            popWindow.contentWidth = contentWidth; // 设置内容宽度
            // The pager gets the height without arrowTopMargin, while the window gets
            // contentHeight plus arrowMargin, leaving space around the pager inside the window.
            int height = contentHeight - arrowTopMargin; // 计算高度
            int width = contentWidth; // 初始宽度
            // More than ten entries means a second page exists, so the right arrow is shown and
            // the window is widened by arrowWidth; the pager itself keeps contentWidth.
            if (contentSize > 10) { // 如果内容大小超过页面大小
                ViewHelper.setVisible(popWindow.rightArrow, true); // 显示右箭头
                width += arrowWidth; // 增加宽度以容纳箭头
            } else {
                ViewHelper.setVisible(popWindow.rightArrow, false); // 隐藏右箭头
            }
            popWindow.popupWindow.setWidth(width); // 设置弹出窗口宽度
            popWindow.popupWindow.setHeight(contentHeight + arrowMargin); // 设置弹出窗口高度
            ViewHelper.setSize(popWindow.viewPager, contentWidth, height); // 设置视图页面大小
            CategoryViewPagerAdapter pagerAdapter = new CategoryViewPagerAdapter(pageViewList); // 创建页面适配器
            popWindow.viewPager.setAdapter(pagerAdapter); // 设置视图页面适配器
            popWindow.updatePageIndicator(0); // 更新页面箭头可见性

            int locationX = ViewHelper.getLocationX(popWindow.anchorView); // 获取锚点的X坐标
            int locationY = ViewHelper.getLocationY(popWindow.anchorView); // 获取锚点的Y坐标
            int offsetX = ViewHelper.measureWidth(popWindow.anchorView); // 计算锚点的宽度偏移量
            int contentHeightOffset = ViewHelper.measureHeight(popWindow.anchorView); // 计算锚点的高度偏移量

            // The horizontal centre is the anchor's left edge plus half its measured width, e.g. a
            // left edge of 40 and a width of 300 give 190.
            int centerX = locationX + offsetX / 2; // 计算中心点的X坐标
            int common3dp = (int) ResourceUtils.getDimension(R.dimen.common_size_3); // 获取偏移量
            View positionView = popWindow.anchorView; // 设置位置视图
            // Positioning is posted to the anchor's message queue, so it runs on the UI thread
            // after this click handler returns; the third argument is a fixed offset of 0.
            positionView.post(new PopupPositionRunnable(
                    popWindow, // 传入当前的popupMenu对象
                    centerX, // 计算出来的中心X坐标
                    0, // 偏移量
                    locationY, // 锚点的Y坐标
                    contentHeightOffset // 锚点的高度偏移量
            ));

        }
        // Marks the row as selected once the popup is set up; LinkMenuDismissListener passes false
        // to undo it when the popup closes.
        VertexDetailLinkItemAdapter.selectItemStyle(adapter, holder, true);
    }
}
