/*
 * Builds, fills and positions a long-press popup menu of operations for an item shown in a
 * TextView, and reports its outcome on the EventBus. show() inflates the layout, wires the page
 * arrows and the pager, and creates the popup window with a dismiss handler that clears the link
 * selection and posts an event. updateOperationList returns at once unless show() has run. It then
 * parses a built-in operation list, deletes or retitles entries through a chain of per-operation
 * checks driven by vertexEntity, parentEntity and the boolean flags, and builds one grid page per
 * ten entries. After layout it sizes the window and places it above or below the pressed text area
 * with a triangle aimed at that area. selectPage keeps the arrow icons, pager padding and window
 * width in step with the current page.
 */
package app.menu.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;
import com.selvotra.common.mvx.pager.adapter.CategoryViewPagerAdapter;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.text.span.LongPressLinkMovement;
import app.text.span.LongClickSpan.LongClickArea;
import popup.listener.PopupKeyListener;
import popup.listener.PopupTouchListener;
import app.event.TargetInfo;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.group.cache.GroupPermissionChecker;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import app.menu.operation.event.OperationEvent;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util2.CollectionUtils;
import com.selvotra.data.center.dynamic.model.entity.CommonTreeNode;
import com.selvotra.data.center.dynamic.model.entity.GetTreeResponseEntity;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All state lives in public mutable fields that show() and updateOperationList fill in turn.
 * vertexEntity, parentEntity, sourceId and the flags are read during filtering, so they must be
 * set before updateOperationList runs. The dimension constants below are converted once, when the
 * class loads, into whole pixel values through ResourceUtils.
 */
public class PopupMenu {

    /**
     * Used as the log tag for the horizontal positioning messages written inside the post() block
     * of updateOperationList.
     */
    public static final String logTag = "d";

    /**
     * 弹窗左边距
     */
    public static final int MARGIN_LEFT = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);

    /**
     * 弹窗上边距
     */
    public static final int MARGIN_TOP = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);

    /**
     * 弹窗右边距
     */
    public static final int MARGIN_RIGHT = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);

    /**
     * 小间距
     */
    public static final int PADDING_SMALL = (int) ResourceUtils.getDimension2(R.dimen.common_size_5);

    /**
     * 大间距
     */
    public static final int PADDING_LARGE = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);

    /**
     * 翻页图标预留的宽度
     */
    public static final int ITEM_SPACING = (int) ResourceUtils.getDimension2(R.dimen.common_size_20);

    /**
     * 弹窗与长按区域之间的偏移
     */
    public static final int ARROW_OFFSET = (int) ResourceUtils.getDimension2(R.dimen.common_size_5);

    /**
     * 链接区域的间距
     */
    public static final int ARROW_MARGIN = (int) ResourceUtils.getDimension2(R.dimen.common_size_6);

    /**
     * 链接区域的高度
     */
    public static final int ARROW_SIZE = (int) ResourceUtils.getDimension2(R.dimen.common_size_44);

    /**
     * 三角箭头占用的高度
     */
    public static final int TRIANGLE_MARGIN = (int) ResourceUtils.getDimension2(R.dimen.common_size_8);

    /**
     * 锚点文本框
     */
    public View anchorView;

    /**
     * 弹窗
     */
    public AwesomePopupWindow popupWindow;

    //region UI

    public View contentView;
    /**
     * Row holding the link text. updateOperationList shows it only when isLinkVisible holds and
     * sets its width to match the popup window. layoutArrows sets its top margin so that it sits
     * on the side of the menu away from the arrow.
     */
    public ConstraintLayout linkContainer;
    /**
     * Receives the first URL's name, or the raw URL when the name is empty, drawn underlined and
     * anti-aliased.
     */
    public TextView linkDescription;
    /**
     * Grid area above or below the link row. Its top margin is set in layoutArrows, and its
     * measured height fixes where the bottom triangle and the link row go.
     */
    public ConstraintLayout menuContainer;
    /**
     * Shown only when the popup opens below the pressed area. Its left margin is shifted by the
     * same offset that was applied to clamp the popup to the screen, so it still points at the
     * area.
     */
    public ImageView topTriangle;
    /**
     * 底部箭头
     */
    public ImageView bottomTriangle;
    /**
     * Hidden on the first page by selectPage. A tap jumps straight to page 0 rather than stepping
     * back by one page.
     */
    public ImageView previousIcon;
    /**
     * Shown by selectPage on every page but the last. A tap always targets page 1, the second
     * page.
     */
    public ImageView nextIcon;
    /**
     * Holds one RecyclerView per page of at most ten entries. Both swipes and icon taps go through
     * selectPage.
     */
    public ViewPager viewPager;
    //endregion

    public RemoveConfirmDialog gestureHelper;

    /**
     * ContainerView 的宽度
     */
    public int contentWidth;

    /**
     * 含有链接的时候才展示这一部分内容
     */
    public boolean isLinkVisible;

    //region 数据模型

    public List<MenuOperationEntity> menuOperationList = new ArrayList<>();

    /**
     * Item whose operations are filtered. The checks dereference its id, noteChildIdList and
     * vertexUrls directly, so it must be non-null before updateOperationList is called.
     */
    public VertexWrapperEntity vertexEntity;

    /**
     * vertexEntity 的父节点
     */
    public VertexWrapperEntity parentEntity;

    /**
     * Copied into the remove request payload built by postVertexEvent. Nothing else in this class
     * reads it.
     */
    public String sourceId;
    //endregion

    //region 标志位

    public boolean isNote;

    /**
     * When true it hides the insert, remove, note add and note manage entries.
     */
    public boolean isSubitemLocked;

    /**
     * When true it hides the insert and remove entries, and it is copied into the remove request
     * payload.
     */
    public boolean isSubitem;

    /**
     * Most visibility checks declare a local of the same name from VertexHelper.isProjectGroup
     * that shadows this field. The field itself is read only by the today check, where it switches
     * to scanning the item's children.
     */
    public boolean isMultiSelect;

    /**
     * Together with isViewOnly and isEditLocked, it hides the link row and every conditional entry
     * except copy, search default and search more. Those three ignore isReadOnly and isViewOnly.
     */
    public boolean isReadOnly;

    /**
     * Has the same effect as isReadOnly in every check that reads it.
     */
    public boolean isViewOnly;

    //endregion

    public boolean isEditLocked;

    /**
     * Assumes show() has stored a TextView anchor whose movement method is a
     * LongPressLinkMovement. Any other anchor makes the casts throw ClassCastException. The
     * selection is reset on the text held by the movement method itself.
     */
    public void clearLinkSelection() {
        // The movement method is fetched again on each call rather than cached, so it reflects
        // whatever the TextView holds at that moment.
        LongPressLinkMovement movementMethod = (LongPressLinkMovement) ((TextView) anchorView).getMovementMethod();
        movementMethod.resetSelection(movementMethod.text);
    }

    /**
     * Must run before updateOperationList, which returns early while popupWindow or anchorView is
     * null. Every call rebuilds the views, the window and gestureHelper from scratch and replaces
     * the previous ones.
     */
    public void show(View anchorView) {
        this.anchorView = anchorView;
        // The anchor's context is used for inflation and for the window, and later cast to
        // Activity.
        Context context = anchorView.getContext();

        // A new RemoveConfirmDialog is made on every show with an ActionCallback bound to this
        // menu. showDialog(0) is called on it before any popup view exists.
        gestureHelper = new RemoveConfirmDialog(context, new ActionCallback(this));
        gestureHelper.showDialog(0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the anchor's parent as root but attachToRoot false gives the content
        // layout params of the parent's type without adding it to the parent. The parent must
        // therefore be a ViewGroup, or the cast throws.
        contentView = inflater.inflate(R.layout.layout_popup_menu, (ViewGroup) this.anchorView.getParent(), false);
        linkContainer = contentView.findViewById(R.id.popup_link_container);
        linkDescription = contentView.findViewById(R.id.popup_link_desc);
        menuContainer = contentView.findViewById(R.id.popup_menu_container);
        topTriangle = contentView.findViewById(R.id.popup_menu_top_triangle);
        bottomTriangle = contentView.findViewById(R.id.popup_menu_bottom_triangle);
        previousIcon = contentView.findViewById(R.id.popup_menu_previous_icon);
        // Both page icons start hidden. selectPage and updateOperationList decide later which of
        // them to show.
        ViewHelper.setVisible(previousIcon, false);
        previousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem fires onPageSelected only when the page actually changes. Calling
                // selectPage directly as well keeps the icons and widths right even if the pager
                // is already on page 0.
                viewPager.setCurrentItem(0);
                // This may run selectPage twice for one tap. That is harmless, because selectPage
                // only sets visibility, padding and widths from the position.
                selectPage(0);
            }
        });

        nextIcon = contentView.findViewById(R.id.popup_menu_next_icon);
        ViewHelper.setVisible(nextIcon, false);
        nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets page 1 whatever the current page is, so with three or more pages this
                // icon never reaches past the second page.
                viewPager.setCurrentItem(1);
                // The direct call mirrors the previous icon's handler, so the layout updates even
                // when no page change event fires.
                selectPage(1);
            }
        });

        // The cast throws ClassCastException if the anchor was inflated with a non-Activity
        // context, such as an application context.
        Activity activity = (Activity) context;
        AwesomePopupWindow awesomePopupWindow = new AwesomePopupWindow(activity, null);
        awesomePopupWindow.context = activity;
        awesomePopupWindow.rootView = contentView;
        awesomePopupWindow.setContentView(contentView);
        // These sizes are only initial values from the window's own fields. updateOperationList
        // sets the real width and height once the entry count is known.
        awesomePopupWindow.setHeight(awesomePopupWindow.contentHeight);
        awesomePopupWindow.setWidth(awesomePopupWindow.contentWidth);
        // 不可聚焦时，由内容视图自行处理返回键和外部点击
        if (!awesomePopupWindow.dismissable) {
            awesomePopupWindow.setFocusable(true);
            awesomePopupWindow.setOutsideTouchable(false);
            // With outside touch turned off and no background, the window's built-in outside-tap
            // dismissal does not apply. Dismissal is left to the key listener and the touch
            // interceptor installed on the next lines.
            awesomePopupWindow.setBackgroundDrawable(null);
            awesomePopupWindow.getContentView().setFocusable(true);
            awesomePopupWindow.getContentView().setFocusableInTouchMode(true);
            // The content view is made focusable in touch mode first so that it can receive key
            // events, including back, for the key listener.
            awesomePopupWindow.getContentView().setOnKeyListener(new PopupKeyListener(awesomePopupWindow));
            awesomePopupWindow.setTouchInterceptor(new PopupTouchListener(awesomePopupWindow));
        } else {
            awesomePopupWindow.setFocusable(true);
            // Outside touch combined with a transparent ColorDrawable background lets the platform
            // dismiss the window on a tap outside it.
            awesomePopupWindow.setOutsideTouchable(true);
            awesomePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        int animationStyle = awesomePopupWindow.getAnimationStyle();
        // The style is re-applied only when it differs from -1, the value PopupWindow uses for its
        // default animation. Otherwise the default stays.
        if (animationStyle != -1) {
            awesomePopupWindow.setAnimationStyle(animationStyle);
        }
        // The touch slop comes in pixels scaled for screen density and serves as the window's
        // scroll threshold.
        awesomePopupWindow.scrollThreshold = ViewConfiguration.get(awesomePopupWindow.context).getScaledTouchSlop();
        // The field is assigned only after the window is fully configured. dismissPopup and
        // updateOperationList treat a null popupWindow as show() not having run.
        popupWindow = awesomePopupWindow;

        viewPager = contentView.findViewById(R.id.popup_menu_viewpager);
        // Only onPageSelected matters here: each settled page change, whether from a swipe or an
        // icon tap, updates the icons and widths through selectPage.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the zero-based index of the page that became current.
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The icons are hidden so that a reused layout does not briefly show stale arrows.
                ViewHelper.setVisible(previousIcon, false);
                ViewHelper.setVisible(nextIcon, false);

                // Uses the anchor stored in the field rather than the parameter, so it clears the
                // selection on whichever anchor was stored last.
                TextView textView = (TextView) PopupMenu.this.anchorView;

                // Repeats the work of clearLinkSelection: the long-press highlight on the text is
                // removed whenever the popup closes, however it closed.
                LongPressLinkMovement movementMethod = (LongPressLinkMovement) textView.getMovementMethod();
                movementMethod.resetSelection(movementMethod.text);

                // The event carries no data, only the common popup target and a numeric type
                // written as a literal.
                TargetInfo busEvent = new OperationEvent();
                busEvent.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
                busEvent.type = 73729;
                // Posted after the selection reset, so subscribers run with the anchor text
                // already unhighlighted.
                EventBus.getDefault().post(busEvent);
            }
        });
    }

    /**
     * 解析内置的操作列表，生成菜单条目
     */
    private void getAllMenuOperationList() {
        // Only each child's nodeName is read below. The ids, order, visible and enable fields are
        // not consulted, so the final menu order is the order of this array minus whatever the
        // filters delete.
        String resultJson = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"popup_menu_operation_type\",\n" +
                "        \"id\": \"2001\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_copy\",\n" +
                "            \"id\": \"3001\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_edit\",\n" +
                "            \"id\": \"3002\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_insert\",\n" +
                "            \"id\": \"3003\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_remove\",\n" +
                "            \"id\": \"3004\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_favorite\",\n" +
                "            \"id\": \"3005\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_follow\",\n" +
                "            \"id\": \"3020\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_today\",\n" +
                "            \"id\": \"3021\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_forward\",\n" +
                "            \"id\": \"3006\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_highlight\",\n" +
                "            \"id\": \"3007\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_complete\",\n" +
                "            \"id\": \"3008\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_question\",\n" +
                "            \"id\": \"3009\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_note_add\",\n" +
                "            \"id\": \"3010\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_note_manage\",\n" +
                "            \"id\": \"3011\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_link_add\",\n" +
                "            \"id\": \"3022\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_send\",\n" +
                "            \"id\": \"3012\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_search_default\",\n" +
                "            \"id\": \"3013\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_search_more\",\n" +
                "            \"id\": \"3014\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_search\",\n" +
                "            \"id\": \"3015\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_subitem\",\n" +
                "            \"id\": \"3016\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_addto\",\n" +
                "            \"id\": \"3017\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_delete\",\n" +
                "            \"id\": \"3018\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"popup_menu_operation_type_quote\",\n" +
                "            \"id\": \"3019\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";
        // The anonymous TypeReference keeps the nested generic type at runtime, so fastjson builds
        // typed response, body and tree node objects instead of plain maps.
        CommonResponse<CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>>> apiDataEntity = JSON.parseObject(resultJson, new TypeReference<CommonResponse<CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>>>>() {
        });
        // If any level of the parsed wrapper is missing, the method returns with the list
        // unchanged.
        if (apiDataEntity.data == null || apiDataEntity.data.entity == null || apiDataEntity.data.entity.root == null) {
            return;
        }

        CommonTreeNode<String> rootNode = apiDataEntity.data.entity.root;
        List<CommonTreeNode<String>> childrenNodes = rootNode.children;
        // A null or empty child list also leaves the list unchanged.
        if (!CollectionUtils.isNotEmpty(childrenNodes)) {
            return;
        }
        // One entry is built per child, in array order. For example, the first child yields an
        // entry whose type is the copy node name.
        for (CommonTreeNode<String> childNode : childrenNodes) {
            MenuOperationEntity operationEntity = new MenuOperationEntity();
            operationEntity.operationType = childNode.nodeName;
            // The display name and icon are looked up in OperationResources by node name. A
            // missing name stays null.
            operationEntity.operationName = OperationResources.operationTips.get(childNode.nodeName);
            Integer iconId = OperationResources.operationIcons.get(childNode.nodeName);
            // A missing icon becomes 0 instead of unboxing a null Integer, which would throw
            // NullPointerException.
            operationEntity.iconId = iconId == null ? 0 : iconId;

            // Entries are appended to whatever the list already holds. Nothing in this method
            // clears it first.
            menuOperationList.add(operationEntity);
        }
        new StringBuilder("initPopupMenuOperationList: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 查找指定操作类型在列表中的下标，找不到时返回 -1
     */
    public final int indexOfOperation(List<MenuOperationEntity> menuOperationEntityList, String operationName) {
        // -1 is the not-found result, and every caller tests for index >= 0 before removing or
        // editing an entry.
        int indexToDelete = -1;

        // A null or empty list, or an empty name, gives -1 without scanning.
        if (!CollectionUtils.isNotEmpty(menuOperationEntityList) || StringUtils.isEmpty(operationName)) {
            return indexToDelete;
        }

        // This is a linear scan that stops at the first match. For example, with types [copy,
        // edit, insert] and the name edit, it returns 1.
        for (int i = 0; i < menuOperationEntityList.size(); ++i) {
            MenuOperationEntity operationEntity = menuOperationEntityList.get(i);
            String operationType = operationEntity.operationType;
            // The call is made on the name, which is non-empty at this point, so entries whose
            // type is null simply do not match.
            if (operationName.equals(operationType)) {
                indexToDelete = i;
                break;
            }
        }
        return indexToDelete;
    }

    /**
     * 更新复制操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuCopyItemVisibility(VertexWrapperEntity vertex) {
        // Copy stays unless the item is marked deleted or has a special name. For example, a
        // marked-deleted item loses the copy entry whatever the flags say.
        boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        boolean isSpecialName = VertexHelper.isSpecialName(vertex);
        // No permission or flag field is consulted, so read-only and view-only popups still offer
        // copy.
        boolean isNeedCopyItem = !isMarkedDelete && !isSpecialName;
        if (!isNeedCopyItem) {
            String operationName = "popup_menu_operation_type_copy";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuCopyItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新编辑操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuEditItemVisibility(VertexWrapperEntity vertex) {
        boolean isNeedEditItem = false;
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isSpecialName = VertexHelper.isSpecialName(vertex);
        // This local shadows the field of the same name and holds the project group test, not the
        // multi-select flag.
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        final boolean isSysDailyVertex = VertexHelper.isSysDaily(vertex);
        // When the item's group passes the syntax check, edit also needs a dollar-titled child or
        // a group command on top of the usual conditions.
        if (GroupPermissionChecker.isSyntaxCheckedById(VertexHelper.resolveGroupKey(vertex))) {
            final boolean isDollarChild = VertexHelper.hasDollarTitledChild(vertex);
            final boolean isGroupTag = VertexHelper.isGroupCmd(vertex);
            // && binds tighter than ||, so the first term reads isMultiSelect || (creator &&
            // !foreign). For example, a non-project item created by the current user under a
            // foreign parent fails it.
            isNeedEditItem = (isMultiSelect || isCurrentUserCreated && !isForeign) &&
                    !isMarkedDelete && !isSpecialName && !isSysDailyVertex && !isReadOnly && !isViewOnly && !isEditLocked &&
                    (isDollarChild || isGroupTag);
        } else {
            isNeedEditItem = (isMultiSelect || isCurrentUserCreated && !isForeign) &&
                    !isMarkedDelete && !isSpecialName && !isSysDailyVertex && !isReadOnly && !isViewOnly && !isEditLocked;

        }
        if (!isNeedEditItem) {
            String operationName = "popup_menu_operation_type_edit";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuEditItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新插入操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuInsertItemVisibility(VertexWrapperEntity vertex) {
        boolean isNeedInsertItem = false;
        boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);

        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        // Unlike edit, insert ignores special names and the system daily item, but it also
        // requires the subitem and subitem-lock flags to be off.
        isNeedInsertItem = (isMultiSelect || isCurrentUserCreated && !isForeign)
                && !isMarkedDelete && !isSubitemLocked && !isSubitem && !isReadOnly && !isViewOnly && !isEditLocked;

        if (!isNeedInsertItem) {
            String operationName = "popup_menu_operation_type_insert";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuInsertItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新移除操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuRemoveItemVisibility(VertexWrapperEntity vertex) {
        boolean isNeedRemoveItem = false;
        boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);

        final boolean isFavorite = VertexHelper.checkIsInFavorites(vertex);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        // This test is wider than the others: being the creator, being under a foreign parent,
        // being in a project group or being marked deleted each qualifies on its own, as long as
        // none of the lock or mode flags is set.
        isNeedRemoveItem = (isMultiSelect || isCurrentUserCreated || isForeign || isMarkedDelete)
                && !isSubitemLocked && !isSubitem && !isReadOnly && !isViewOnly && !isEditLocked;

        // A qualifying item is still blocked when it is in favorites and its parent has a special
        // name. For example, isFavorite true with a special-named parent turns the result back to
        // false.
        if (isNeedRemoveItem) {
            if (!isFavorite || !VertexHelper.isSpecialName(parentEntity)) {
                isNeedRemoveItem = true;
            } else {
                isNeedRemoveItem = false;
            }
        }
        if (!isNeedRemoveItem) {
            String operationName = "popup_menu_operation_type_remove";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuRemoveItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新收藏操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuFavoriteItemVisibility(VertexWrapperEntity vertex) {
        // The favorite entry is removed whenever it is present, whatever the item's favorite
        // state.
        final boolean isFavorite = VertexHelper.checkIsInFavorites(vertex);

        String operationName = "popup_menu_operation_type_favorite";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuFavoriteItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新添加到今日操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuTodayItemVisibility(VertexWrapperEntity vertex) {
        boolean isNeedTodayItem = false;
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isSysDailyVertex = VertexHelper.isSysDaily(vertex);
        boolean isTodayId = false;
        // In multi-select or note mode, the item's children are checked for today's system daily
        // item. Otherwise the parent is checked instead.
        if (isMultiSelect || isNote) {
            final String groupKey = VertexHelper.resolveGroupKey(vertex);
            // vertex.id is dereferenced here, so vertex must be non-null. The child ids come from
            // the relation cache for the item's group.
            Set<String> multiEntities = RelationCache.getInstance().getChildrenById(groupKey, vertex.id);
            if (CollectionUtils.isNotEmpty(multiEntities)) {
                for (String id : multiEntities) {
                    VertexWrapperEntity vertexWrapperEntity = VertexHelper.loadOrCreateWrapper(groupKey, id, isEditLocked);
                    // Each child is first tested for being a system daily item, then for being
                    // created today. isTodayId is overwritten on every pass, so it ends true only
                    // through the break.
                    isTodayId = VertexHelper.isSysDaily(vertexWrapperEntity);
                    if (isTodayId) {
                        isTodayId = VertexHelper.isWrapperCreatedToday(vertexWrapperEntity);
                    }
                    if (isTodayId) {
                        break;
                    }
                }
            }
        } else {
            // Outside those modes, the item counts as already in today only when its parent is the
            // system daily item and that parent was created today.
            final boolean isSysDaily = VertexHelper.isSysDaily(parentEntity);
            boolean isTodayMapTime = VertexHelper.isWrapperCreatedToday(parentEntity);
            isTodayId = isSysDaily && isTodayMapTime;
        }
        // The today entry is kept only when the item is not deleted, not already under today's
        // daily item, not itself a system daily item, and none of the lock or mode flags is set.
        isNeedTodayItem = (!isMarkedDelete && !isTodayId) && !isSysDailyVertex &&
                !isReadOnly && !isViewOnly && !isEditLocked;
        if (!isNeedTodayItem) {
            String operationName = "popup_menu_operation_type_today";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuTodayItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新订阅操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuFollowItemVisibility(VertexWrapperEntity vertex) {
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        final boolean isInLocalIndex = VertexHelper.isInLocalIndex(vertex);
        // Follow qualifies like remove, through project group, creator or foreign parent, but
        // marked-deleted items are excluded.
        boolean isNeedFavoriteItem = (isMultiSelect || isCurrentUserCreated || isForeign)
                && !isMarkedDelete && !isReadOnly && !isViewOnly && !isEditLocked;

        String operationName = "popup_menu_operation_type_follow";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            // A qualifying entry is kept and retitled rather than removed, so this method can
            // change the name and icon of an existing entry.
            if (!isNeedFavoriteItem) {
                menuOperationList.remove(indexToDelete);
            } else {
                // Presence in the local index switches the entry to its unfollow text and filled
                // icon. For example, isInLocalIndex true gives the unfollow string.
                int titleStringId = !isInLocalIndex ? R.string.tips_operate_follow : R.string.tips_operate_unfollow;
                int iconResourceId = !isInLocalIndex ? R.drawable.operate_colleciton_black : R.drawable.operate_colleciton_black_fill;
                MenuOperationEntity operationEntity = menuOperationList.get(indexToDelete);
                operationEntity.operationName = ResourceUtils.getString2(titleStringId);
                operationEntity.iconId = iconResourceId;
            }
        }
        new StringBuilder("updatePopupMenuFavoriteItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新转发操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuForwardItemVisibility(VertexWrapperEntity vertex) {
        // The forward entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_forward";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuForwardItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新高亮操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuHighlightItemVisibility(VertexWrapperEntity vertex) {
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        // Highlight uses the same ownership rule as edit: a project group, or created by the
        // current user and not under a foreign parent.
        boolean isNeedHighlightItem = (isMultiSelect || isCurrentUserCreated && !isForeign)
                && !isMarkedDelete && !isReadOnly && !isViewOnly && !isEditLocked;
        String operationName = "popup_menu_operation_type_highlight";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            if (!isNeedHighlightItem) {
                menuOperationList.remove(indexToDelete);
            } else {
                // An item that already carries the highlight flag gets the remove-highlight title
                // and filled icon, so one entry toggles both ways.
                boolean cancelOperation = VertexHelper.hasHighlightFlag(vertex);
                int titleStringId = cancelOperation ?
                        R.string.tips_operate_highlight_remove : R.string.tips_operate_highlight;
                int iconResourceId = cancelOperation ?
                        R.drawable.operate_hightlight_black_fill : R.drawable.operate_highlight_black;
                MenuOperationEntity operationEntity = menuOperationList.get(indexToDelete);
                operationEntity.operationName = ResourceUtils.getString2(titleStringId);
                operationEntity.iconId = iconResourceId;
            }
        }
        new StringBuilder("updatePopupMenuHighlightItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新完成操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuCompleteItemVisibility(VertexWrapperEntity vertex) {
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isSpecialName = VertexHelper.isSpecialName(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        // Complete follows the highlight rule and additionally excludes special-named items.
        boolean isNeedCompleteItem = (isMultiSelect || isCurrentUserCreated && !isForeign)
                && !isMarkedDelete && !isSpecialName && !isReadOnly && !isViewOnly && !isEditLocked;
        String operationName = "popup_menu_operation_type_complete";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            if (!isNeedCompleteItem) {
                menuOperationList.remove(indexToDelete);
            } else {
                // The cancel wording and icon are chosen by the collect flag, not by a separate
                // completion flag.
                boolean cancelOperation = VertexHelper.hasCollectFlag(vertex);
                int titleStringId = cancelOperation ? R.string.tips_operate_complete_cancel : R.string.tips_operate_complete;
                int iconResourceId = cancelOperation ? R.drawable.operate_strikethrough_black_remove : R.drawable.operate_strikethrough_black;
                MenuOperationEntity operationEntity = menuOperationList.get(indexToDelete);
                operationEntity.operationName = ResourceUtils.getString2(titleStringId);
                operationEntity.iconId = iconResourceId;
            }
        }
        new StringBuilder("updatePopupMenuHighlightItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新问题操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuQuestionItemVisibility(VertexWrapperEntity vertex) {
        // The question entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_question";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuQuestionItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新留笔记操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuNoteAddItemVisibility(VertexWrapperEntity vertex) {
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        // Adding a note is also blocked while the popup is for a note itself or while subitems are
        // locked.
        boolean isNeedNoteAddItem = (isMultiSelect || isCurrentUserCreated && !isForeign) &&
                !isMarkedDelete && !isNote && !isSubitemLocked && !isReadOnly && !isViewOnly && !isEditLocked;

        if (!isNeedNoteAddItem) {
            String operationName = "popup_menu_operation_type_note_add";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }

        new StringBuilder("updatePopupMenuNoteAddItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新查看留笔记操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuNoteManageItemVisibility(VertexWrapperEntity vertex) {
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean specialName = VertexHelper.isSpecialName(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        // vertex.noteChildIdList must be non-empty for the manage entry to appear. For example, an
        // item with no note children never shows it.
        final boolean isHasNote = CollectionUtils.isNotEmpty(vertex.noteChildIdList);
        boolean isNeedNoteManageItem = (isMultiSelect || isCurrentUserCreated && !isForeign)
                && !isMarkedDelete && !specialName && isHasNote
                && !isNote && !isSubitemLocked && !isReadOnly && !isViewOnly && !isEditLocked;

        if (!isNeedNoteManageItem) {
            String operationName = "popup_menu_operation_type_note_manage";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuNoteManageItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新添加链接操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuLinkAddItemVisibility(VertexWrapperEntity vertex) {
        final boolean isCurrentUserCreated = VertexHelper.isOwnerCreator(vertex);
        final boolean isForeign = VertexHelper.isForeignParentOf(vertex, parentEntity);
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isSpecialName = VertexHelper.isSpecialName(vertex);
        final boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);
        final boolean isHasNote = CollectionUtils.isNotEmpty(vertex.noteChildIdList);

        boolean isNeedCopyItem = false;

        // Link add uses the highlight rule only. The special-name and note-child values computed
        // above do not affect it.
        isNeedCopyItem = (isMultiSelect || isCurrentUserCreated && !isForeign)
                && !isMarkedDelete && !isReadOnly && !isViewOnly && !isEditLocked;
        if (!isNeedCopyItem) {
            String operationName = "popup_menu_operation_type_link_add";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }
        new StringBuilder("updatePopupMenuLinkAddItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 设置分享条目的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuSendItemVisibility(VertexWrapperEntity vertex) {
        boolean isMultiSelect = VertexHelper.isProjectGroup(vertex);

        // The send entry is removed whenever it is present, whatever the project group test above
        // returns.
        String operationName = "popup_menu_operation_type_send";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuSendItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新查询操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuSearchDefaultItemVisibility(VertexWrapperEntity vertex) {
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isSpecialName = VertexHelper.isSpecialName(vertex);
        final boolean isGroupTag = VertexHelper.isGroupCmd(vertex);

        // Search default and search more share this rule: they are hidden for deleted,
        // special-named or group-command items and when edit locked, but read-only and view-only
        // popups keep them.
        boolean isNeedSearchItem = !isMarkedDelete && !isSpecialName && !isGroupTag && !isEditLocked;

        if (!isNeedSearchItem) {
            String operationName = "popup_menu_operation_type_search_default";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }

        new StringBuilder("updatePopupMenuSearchDefaultItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新更多查询操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuSearchMoreItemVisibility(VertexWrapperEntity vertex) {
        final boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertex);
        final boolean isSpecialName = VertexHelper.isSpecialName(vertex);
        final boolean isGroupTag = VertexHelper.isGroupCmd(vertex);

        boolean isNeedSearchItem = !isMarkedDelete && !isSpecialName && !isGroupTag && !isEditLocked;

        if (!isNeedSearchItem) {
            String operationName = "popup_menu_operation_type_search_more";
            int indexToDelete = indexOfOperation(menuOperationList, operationName);
            if (indexToDelete >= 0) {
                menuOperationList.remove(indexToDelete);
            }
        }

        new StringBuilder("updatePopupMenuSearchMoreItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新查询操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuSearchItemVisibility(VertexWrapperEntity vertex) {
        // The plain search entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_search";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuSearchItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新子分支操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuSubitemItemVisibility(VertexWrapperEntity vertex) {
        // The subitem entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_subitem";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuSubitemItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新添加到操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuAddtoItemVisibility(VertexWrapperEntity vertex) {
        // The add-to entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_addto";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuAddtoItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新删除操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuDeleteItemVisibility(VertexWrapperEntity vertex) {
        // The delete entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_delete";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuDeleteItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * 更新引用操作的可见性
     *
     * @param vertex      当前条目节点
     */
    private void updatePopupMenuQuoteItemVisibility(VertexWrapperEntity vertex) {
        // The quote entry is removed whenever it is present.
        String operationName = "popup_menu_operation_type_quote";
        int indexToDelete = indexOfOperation(menuOperationList, operationName);
        if (indexToDelete >= 0) {
            menuOperationList.remove(indexToDelete);
        }
        new StringBuilder("updatePopupMenuQuoteItemVisibility: mMenuOperationEntityList=").append(menuOperationList).toString();
    }

    /**
     * Must run after updateOperationList has filled menuOperationList and set contentWidth, since
     * both feed the page count and width math.
     */
    public final void selectPage(int position) {
        boolean atFirst = position == 0;
        ViewHelper.setVisible(previousIcon, !atFirst);

        // The page count uses the same ten entries per page as updateOperationList. For example,
        // 12 entries give ceil(1.2) = 2 pages. An empty list gives 0 pages, so no position counts
        // as the last one.
        int pageCount = (int) Math.ceil(menuOperationList.size() * 1.0 / 10);
        boolean atLast = position == pageCount - 1;
        ViewHelper.setVisible(nextIcon, !atLast);

        int leftPadding = atFirst ? PADDING_SMALL : 0;
        int rightPadding = atLast ? PADDING_SMALL : 0;
        // The small padding goes on the side that has no icon. On a middle page both sides get 0,
        // because the icons there take up the space.
        viewPager.setPadding(leftPadding, viewPager.getPaddingTop(), rightPadding, viewPager.getPaddingBottom());

        // 多页时按当前页两侧是否有翻页图标调整宽度
        if (pageCount > 1) {
            // The pager loses one small padding on an end page and two on a middle page. For
            // example, with contentWidth 320, PADDING_SMALL 5 and ITEM_SPACING 20, a middle page
            // gives a pager of 310 and a window of 310 + 50 = 360, and an end page gives 315 and
            // 315 + 25 = 340.
            int viewPagerWidth = contentWidth - (!atFirst && !atLast ? PADDING_SMALL * 2 : PADDING_SMALL);
            int popupWindowWidth = viewPagerWidth + (!atFirst && !atLast ? ((PADDING_SMALL + ITEM_SPACING) * 2) : (PADDING_SMALL + ITEM_SPACING));

            // Single-page menus skip this block and keep the width set in updateOperationList.
            popupWindow.setWidth(popupWindowWidth);
            ViewHelper.setWidth(linkContainer, popupWindowWidth);
            ViewHelper.setWidth(viewPager, viewPagerWidth);
        }
    }

    /**
     * 更新上下箭头布局
     *
     * @param showTopArrow 当前是否展示的是正上方的箭头
     */
    public static void layoutArrows(PopupMenu popupMenu, boolean showTopArrow) {

        // Exactly one triangle is visible. showTopArrow true means the popup opens below the
        // pressed area and points up at it.
        ViewHelper.setVisible(popupMenu.topTriangle, showTopArrow);
        ViewHelper.setVisible(popupMenu.bottomTriangle, !showTopArrow);

        int menuContainerMarginTop;
        // With the top arrow, the menu starts just below the triangle and the link row goes after
        // the menu.
        if (showTopArrow) {
            menuContainerMarginTop = TRIANGLE_MARGIN;
        } else {
            if (!popupMenu.isLinkVisible) {
                //如果 linkContainerLayout 不显示，则就让中间的 menuContainer 不再预留位置
                menuContainerMarginTop = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
            } else {
                // With the bottom arrow and a link, the menu is pushed down by the link row's
                // height plus its gap, leaving the link row on top, away from the arrow.
                menuContainerMarginTop = ARROW_SIZE + ARROW_MARGIN;
            }
        }

        ViewHelper.setTopMargin(popupMenu.menuContainer, menuContainerMarginTop);

        int linkContainerTopMargin;
        // This height is measured after the new top margin has been applied, and it places both
        // the bottom triangle and the link row.
        int menuContainerHeight = ViewHelper.measureHeight(popupMenu.menuContainer);

        if (!showTopArrow) {
            if (!popupMenu.isLinkVisible) {
                linkContainerTopMargin = menuContainerHeight;
            } else {
                // The bottom triangle sits under the link row and the menu. For example, with
                // ARROW_SIZE 44, a menu 148 high and ARROW_MARGIN 6, its top margin is 198.
                linkContainerTopMargin = ARROW_SIZE + menuContainerHeight + ARROW_MARGIN;
            }

        } else {
            linkContainerTopMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
        }

        ViewHelper.setTopMargin(popupMenu.bottomTriangle, linkContainerTopMargin);

        int linkContainerLayoutTopMargin;
        // Only the downward layout with a link moves the link row, placing it below the menu, the
        // gap and the top triangle. For example, 148 + 6 + 8 = 162.
        if (showTopArrow && popupMenu.isLinkVisible) {
            linkContainerLayoutTopMargin = menuContainerHeight + ARROW_MARGIN + TRIANGLE_MARGIN;
        } else {
            linkContainerLayoutTopMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
        }

        ViewHelper.setTopMargin(popupMenu.linkContainer, linkContainerLayoutTopMargin);
    }

    public void dismissPopup() {
        // Calling this before show() or after the window has closed does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns early unless show() has set up the window and anchor. longClickArea gives the
     * pressed span's start and stop points in the anchor's coordinates and must be non-null.
     */
    public void updateOperationList(LongClickArea longClickArea) {
        if (popupWindow == null || anchorView == null) {
            return;
        }
        // The list is refilled from the built-in tree before the filters run, so every filter sees
        // the full set of entries.
        getAllMenuOperationList();

        boolean hasUrl = VertexHelper.hasUrl(vertexEntity);
        boolean isMarkedDelete = VertexHelper.isMarkedDeleteTest(vertexEntity);
        // The link row needs a URL on the item, an item not marked deleted, and none of the
        // read-only, view-only or edit-lock flags.
        isLinkVisible = hasUrl && !isMarkedDelete && !isReadOnly && !isViewOnly && !isEditLocked;
        ViewHelper.setVisible(linkContainer, isLinkVisible);

        // Each filter looks up its own entry by type before removing or retitling it, so running
        // them in a different order gives the same list.
        updatePopupMenuCopyItemVisibility(vertexEntity);
        updatePopupMenuEditItemVisibility(vertexEntity);
        updatePopupMenuInsertItemVisibility(vertexEntity);
        updatePopupMenuRemoveItemVisibility(vertexEntity);
        updatePopupMenuFavoriteItemVisibility(vertexEntity);
        updatePopupMenuTodayItemVisibility(vertexEntity);

        updatePopupMenuFollowItemVisibility(vertexEntity);
        updatePopupMenuForwardItemVisibility(vertexEntity);
        updatePopupMenuHighlightItemVisibility(vertexEntity);
        updatePopupMenuCompleteItemVisibility(vertexEntity);
        updatePopupMenuQuestionItemVisibility(vertexEntity);
        updatePopupMenuNoteAddItemVisibility(vertexEntity);
        updatePopupMenuNoteManageItemVisibility(vertexEntity);
        updatePopupMenuLinkAddItemVisibility(vertexEntity);
        updatePopupMenuSendItemVisibility(vertexEntity);

        updatePopupMenuSearchDefaultItemVisibility(vertexEntity);
        updatePopupMenuSearchMoreItemVisibility(vertexEntity);
        updatePopupMenuSearchItemVisibility(vertexEntity);
        updatePopupMenuAddtoItemVisibility(vertexEntity);
        updatePopupMenuSubitemItemVisibility(vertexEntity);
        updatePopupMenuDeleteItemVisibility(vertexEntity);
        updatePopupMenuQuoteItemVisibility(vertexEntity);

        // The popup content view supplies the context for every page's RecyclerView and grid
        // manager.
        View anchorViewParent = this.contentView;

        // style
        int pageItemCount = 10;
        int itemCount = menuOperationList.size();
        int pageCount = (int) Math.ceil(itemCount * 1.0 / pageItemCount);
        // There are at most five columns. For example, 7 entries give one page laid out as a row
        // of 5 and a row of 2, and 3 entries give a single row of 3.
        int columnCount = itemCount > 5 ? 5 : itemCount;

        ArrayList<View> views = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
            RecyclerView recyclerView = new RecyclerView(anchorViewParent.getContext());
            // 设置布局
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(params);

            // The grid's span count equals the column count, so a page of ten fills two rows of
            // five.
            GridLayoutManager layoutManager = new GridLayoutManager(anchorViewParent.getContext(), columnCount);
            recyclerView.setLayoutManager(layoutManager);
            // 设置适配器
            PopupMenuOperationItemAdapter adapter = new PopupMenuOperationItemAdapter(
                    anchorViewParent.getContext(),
                    menuOperationList,
                    pageIndex,
                    pageItemCount);
            // The click listener is bound to this menu, so taps on an entry reach the same
            // instance that holds the item and flags.
            adapter.setOnItemClickListener(new OperationClickListener(this));
            recyclerView.setAdapter(adapter);

            // Nested scrolling is off for each page grid, so it does not take part in nested
            // scrolling with the pager or its parents.
            recyclerView.setNestedScrollingEnabled(false);

            views.add(recyclerView);
        }

        int triangleMargin = TRIANGLE_MARGIN;

        int paddingOfPopupContent = PADDING_SMALL;
        int verticalPaddingOfPopupMenu = PADDING_LARGE;
        int itemSpacing = ITEM_SPACING;

        int gridViewItemWidthSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_62);
        int gridViewItemHeightSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_60);

        // The content width is two small paddings plus one item width per column. For example,
        // with 7 entries, PADDING_SMALL 5 and an item width of 62, it is 10 + 5 × 62 = 320.
        int popupContentViewWidth = paddingOfPopupContent * 2 + Math.min(itemCount, 5) * gridViewItemWidthSize;
        // Rows are capped at two, because a page holds at most ten entries. For example, with 7
        // entries, PADDING_LARGE 10, an item height of 60 and TRIANGLE_MARGIN 8, it is 20 + 2 × 60
        // + 8 = 148.
        int popupContentViewHeight = verticalPaddingOfPopupMenu * 2 + Math.min((int) Math.ceil(itemCount * 1.0F / 5.0F), 2) * gridViewItemHeightSize + triangleMargin;
        // Stored so that selectPage can recompute page widths from the content width alone.
        this.contentWidth = popupContentViewWidth;

        int popupViewPagerWidth = popupContentViewWidth;
        // The pager excludes the triangle's band, since the triangle is drawn outside the grid.
        int popupViewPagerHeight = popupContentViewHeight - triangleMargin;

        int popupWindowWidth;
        // More than ten entries means a second page exists, so ITEM_SPACING is reserved for the
        // next icon. For example, 12 entries give 320 + 20 = 340 before selectPage adjusts it.
        if (itemCount > pageItemCount) {
            // 此时有 nextIcon 的空间需要预留
            popupWindowWidth = popupContentViewWidth + itemSpacing;

            ViewHelper.setVisible(nextIcon, true);
        } else {
            popupWindowWidth = popupContentViewWidth;
            ViewHelper.setVisible(nextIcon, false);
        }

        int popupWindowHeight = popupContentViewHeight;
        // The link row adds its own height plus the gap above it to the window height.
        if (isLinkVisible) {
            popupWindowHeight += (ARROW_SIZE + ARROW_MARGIN);
        }

        popupWindow.setWidth(popupWindowWidth);
        // 加上 verticalPaddingOfPopupMenu 的偏移
        popupWindow.setHeight(popupWindowHeight + verticalPaddingOfPopupMenu);

        // Keeps the link row as wide as the window, so its tap area spans the popup.
        ViewHelper.setWidth(linkContainer, popupWindowWidth);
        ViewHelper.setSize(viewPager, popupViewPagerWidth, popupViewPagerHeight);

        CategoryViewPagerAdapter adapter = new CategoryViewPagerAdapter(views);
        // The pager adapter is set only after every page view exists, and selectPage(0) then
        // recomputes widths for the first page.
        viewPager.setAdapter(adapter);

        // 选中第一页
        selectPage(0);

        // Only the first URL in the item's list is shown and wired to the link row.
        if (isLinkVisible && CollectionUtils.isNotEmpty(vertexEntity.vertexUrls)) {
            PureVertexUrlEntity pureVertexUrlEntity = vertexEntity.vertexUrls.get(0);

            // An empty URL name falls back to the URL itself.
            String linkDescriptionContent = StringUtils.isEmpty(pureVertexUrlEntity.urlName) ? pureVertexUrlEntity.url : pureVertexUrlEntity.urlName;
            linkDescription.setText(linkDescriptionContent);
            // 添加下划线
            linkDescription.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // 抗锯齿
            linkDescription.getPaint().setAntiAlias(true);

            // Each call installs a new click listener for the current URL in place of the old one.
            linkContainer.setOnClickListener(new UrlClickListener(this, pureVertexUrlEntity));
        }

        int locationX = ViewHelper.getLocationX(anchorView);
        int locationY = ViewHelper.getLocationY(anchorView);

        int popupMenuMarginRight = (int) ResourceUtils.getDimension2(R.dimen.common_size_3);
        // The pressed area's center in x adds the anchor's x location to the midpoint of the
        // area's start and stop x. For example, with locationX 40, start 100 and stop 300, it is
        // 40 + 100 + 100 = 240.
        int areaCenterX = locationX + longClickArea.startPoint.x + (longClickArea.stopPoint.x - longClickArea.startPoint.x) / 2;

        // These are y values inside the anchor. Below, the top is compared after adding the
        // anchor's y location, and both are used directly as anchored y offsets.
        int areaTop = longClickArea.startPoint.y;
        int areaBottom = longClickArea.stopPoint.y;

        // Posting defers placement until after the pending layout pass, so the content view and
        // anchor report measured sizes. The runnable reads the values captured just above.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                View anchor = anchorView;
                int[] loc1 = new int[2];
                anchor.getLocationOnScreen(loc1);
                int anchorX = loc1[0];

                // The anchor's center comes from its on-screen x plus half its measured width. The
                // x offset handed to showAnchored is measured from this center.
                int anchorCenterX = anchorX + (anchor.getMeasuredWidth() / 2);
                int actualPopupContentViewCenterX = areaCenterX;

                // The content view's measured width, not the computed window width, decides the
                // horizontal clamping.
                int popupContentViewWidth = ViewHelper.measureWidth(contentView);
                int screenWidth = AppUtils.getScreenWidth(AwesomeUtils.getAppContext());

                LogUtils.log(Log.INFO, logTag, " areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT=" + (areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT));
                LogUtils.log(Log.VERBOSE, logTag, " areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT=" + (areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT));

                // 右侧超出了屏幕
                if (areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT > screenWidth) {
                    // For example, with a screen 1080 wide, areaCenterX 1000, a content width of
                    // 340 and MARGIN_RIGHT 10: 1000 + 170 + 10 = 1180 exceeds 1080, so the center
                    // moves to 1080 - 10 - 170 = 900.
                    actualPopupContentViewCenterX = screenWidth - MARGIN_RIGHT - popupContentViewWidth / 2;
                    LogUtils.log(Log.DEBUG, logTag, " actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
                }
                // 左侧超出了屏幕
                else if (areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT < 0) {
                    // For example, with areaCenterX 100: 100 - 170 - 10 is negative, so the center
                    // moves to 10 + 170 = 180. The right-edge test wins if both edges overflow.
                    actualPopupContentViewCenterX = MARGIN_LEFT + popupContentViewWidth / 2;
                    LogUtils.log(Log.WARN, logTag, " actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
                }

                // 如果有偏移，中心点偏移的差量
                int trianglesCenterXOffset = areaCenterX - actualPopupContentViewCenterX;
                // Continuing the right-edge example, the triangle offset is 1000 - 900 = 100. The
                // popup's x offset is the clamped center minus the anchor's center.
                int popupContentViewOffsetX = actualPopupContentViewCenterX - anchorCenterX;

                // The reserved top band is the status bar height plus a fixed 44-size dimension.
                int titleHeight = StatusBarUtils.getStatusBarHeight(anchorView.getContext()) + (int) ResourceUtils.getDimension2(R.dimen.common_size_44);

                int topBoundary = areaTop;
                int bottomBoundary = areaBottom;

                // This is the height set earlier in this method, including the link row and the
                // vertical padding.
                int popupHeight = popupWindow.getHeight(); // 获取PopupWindow的高度
                int spaceTotal = MARGIN_TOP + ARROW_OFFSET;

                // This is the lowest screen y the area's top may have for the popup to fit above
                // it.
                int estimatedY = titleHeight + popupHeight + spaceTotal;

                // 上方空间不足时显示在长按区域下方，使用顶部箭头
                if (estimatedY > locationY + topBoundary) {
                    layoutArrows(PopupMenu.this, true);
                    int anchorHeight = ViewHelper.measureHeight(anchorView);
                    float textSize = ((TextView) anchorView).getTextSize();
                    int offsetY;
                    // This branch is taken when the area's height exactly equals the text size.
                    // Otherwise the extra line spacing is subtracted, so the arrow meets the text
                    // rather than the spacing under it.
                    if (textSize == bottomBoundary - topBoundary) {
                        // bottomBoundary - anchorHeight is the distance from the anchor's bottom
                        // up to the area's bottom, which is negative or zero. Both paddings are
                        // added back.
                        offsetY = anchorView.getPaddingTop() + (bottomBoundary - anchorHeight) + anchorView.getPaddingBottom();
                    } else {
                        float lineSpacingExtra = ((TextView) anchorView).getLineSpacingExtra();
                        offsetY = (int) (anchorView.getPaddingBottom() + (anchorView.getPaddingTop() + (bottomBoundary - anchorHeight)) - lineSpacingExtra);
                    }
                    // Placement mode 2 is used for opening below the area, with ARROW_OFFSET added
                    // as the gap under the text.
                    popupWindow.showAnchored(anchorView, 2, 0, popupContentViewOffsetX, offsetY + ARROW_OFFSET);
                }
                // 显示在长按区域上方，使用底部箭头
                else {
                    layoutArrows(PopupMenu.this, false);
                    // Placement mode 1 is used for opening above the area, with the y offset set
                    // to the area's top minus ARROW_OFFSET.
                    popupWindow.showAnchored(anchorView, 1, 0, popupContentViewOffsetX, topBoundary - ARROW_OFFSET);
                }
                // Both triangles get the same shift, since only the visible one matters. A value
                // of 0 means the popup is centered on the area.
                ViewHelper.setLeftMargin(topTriangle, trianglesCenterXOffset);
                ViewHelper.setLeftMargin(bottomTriangle, trianglesCenterXOffset);
            }
        });
    }

    /**
     * Requests removal of the given item through the EventBus rather than acting on it directly.
     * The payload is a JSON string, not an object.
     */
    public final void postVertexEvent(VertexWrapperEntity vertex) {
        TargetInfo operationEvent = new OperationEvent();
        operationEvent.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
        operationEvent.type = PopupMenuEvent.TYPE_POPUP_MENU_REMOVE_REQUEST;
        // The payload pairs the given vertex with this menu's parentEntity and sourceId, not with
        // vertexEntity, so the caller picks which item to remove.
        PopupMenuVertexWrapperEntity vertexWrapperEntity = new PopupMenuVertexWrapperEntity(this.sourceId, vertex, parentEntity);
        vertexWrapperEntity.isSubitem = isSubitem;
        vertexWrapperEntity.isNote = isNote;
        // fastjson serializes the wrapper, including the subitem and note flags set just above, so
        // subscribers must parse the string back.
        operationEvent.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(operationEvent);
    }
}
