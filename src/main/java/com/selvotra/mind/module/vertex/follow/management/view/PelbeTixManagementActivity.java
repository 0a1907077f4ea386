/*
 * Screen that lets the user reorder their followed entries and save the new order. initView copies
 * the incoming follow entities into MainFollowItem objects. initObservers turns those into
 * PelbeTixManagementItem rows and records each row's starting position by id in
 * PelbeTixCache.indexByTag. vertexItems holds the current order, and updateChangeState compares it
 * with that index to set hasChanges and enable the complete text. submitSortResult sends the ids
 * in order through the model; on success an event with the new order is posted and the screen
 * closes. onDestroy clears the shared cache and may post a refresh event.
 */
package com.selvotra.mind.module.vertex.follow.management.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.main.follow.model.entity.MainFollowEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.vertex.follow.management.adapter.PelbeTixManagementItemAdapter;
import com.selvotra.mind.module.vertex.follow.management.contract.PelbeTixManagementContract;
import com.selvotra.mind.module.vertex.follow.management.model.PelbeTixManagementModel;
import com.selvotra.mind.module.vertex.follow.management.model.entity.PelbeTixManagementItem;
import com.selvotra.mind.module.vertex.follow.management.presenter.PelbeTixManagementPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import org.greenrobot.eventbus.EventBus;
import app.util.AppUtils;
import app.model.detail.DetailedTargetInfo;
import app.event.TargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.GreenConfirmDialog;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.command.cache.CommandPoller;
import app.vertex.follow.base.PelbeTixBase;
import app.font.settings.VertexFontSpec;
import vertex.follow.management.cache.PelbeTixCache;
import vertex.follow.management.callback.FollowListCallback;
import vertex.follow.management.listener.DragTouchCallback;
import vertex.follow.management.listener.ItemLongPressDragListener;
import vertex.follow.management.listener.ManageClickListener;
import vertex.follow.management.listener.ScrollStateListener;
import vertex.follow.management.listener.TvCompleteClickListener;
import vertex.follow.management.listener.PelbeTixDialogListener;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util.json.JsonUtils;
import app.util.stream.ListStream;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理（我的）关注
 */
@Route(path = "/vertex/follow/management")
public class PelbeTixManagementActivity extends BaseActivity<PelbeTixManagementPresenter, PelbeTixManagementModel>
        implements PelbeTixManagementContract.View {

    public static final String TAG = PelbeTixManagementActivity.class.getSimpleName();

    public ImageView toolbarBackIcon;

    public TextView titleText;

    public TextView completeText;

    public RecyclerView vertexListView;

    public ConfirmDialog confirmDialog;

    public ViewStub emptyViewStub;

    public View emptyView;

    public boolean emptyViewInflated;

    public PelbeTixManagementItemAdapter adapter;

    /**
     * Current order of the rows. It is the list submitted by submitSortResult and compared with
     * the saved index, and it must be kept in step with the adapter's own data list.
     */
    public List<MultiItemEntity> vertexItems = new ArrayList<>();

    /**
     * Rows built from the intent in initView and consumed by initObservers.
     */
    public List<MultiItemEntity> initialItems;

    /**
     * Passed to the adapter as the number of title lines.
     */
    public int displayMode = 2;

    public int titleTextSize;

    public int bodyTextSize;

    public int subTextSize;

    public int hintTextSize;

    public String fontSpec;

    /**
     * 关注对象的顺序是否发生了变更
     */
    public boolean hasChanges;

    public boolean viewInitialized;

    /**
     * Set only after the server accepts a new order; onDestroy reads it to decide whether to post
     * the refresh event.
     */
    public boolean changeHappened;

    public boolean isAboutNote;

    public ItemTouchHelper itemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_follow_management;
    }

    @Override
    public void initView() {
        // Unchecked cast of the serialized extra. A missing or empty list leaves initialItems
        // empty, which later leads to the empty view.
        List<MainFollowEntity> list = (List<MainFollowEntity>) getIntent().getSerializableExtra("data_main_follow_entity_list");
        List<MultiItemEntity> transferList = new ArrayList<>();
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            for (MainFollowEntity data : list) {
                MainFollowItem item = new MainFollowItem();
                item.id = data.id;
                item.updateTimeDesc = data.updateTimeDesc;
                item.vertexWrapperEntity = data.vertexWrapperEntity;
                item.routeCount = data.routeCount;
                item.routeCountStr = data.routeCountStr;
                item.linkCount = data.linkCount;
                item.linkCountStr = data.linkCountStr;
                item.remarkCount = data.remarkCount;
                item.remarkCountStr = data.remarkCountStr;
                transferList.add(item);
            }
        }
        initialItems = transferList;
        isAboutNote = getIntent().getBooleanExtra("data_is_about_note", false);
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("initData: mIsAboutNote=").append(isAboutNote).toString());
        fontSpec = CacheManager.getInstance().loadVertexFontSpec();
        // With no saved font spec, the medium spec is used, so the text size lookups in initData
        // always get a value.
        if (fontSpec == null) {
            fontSpec = "vertex_font_spec_medium";
        }
    }

    @Override
    public void initData() {
        LogUtils.debug("initView 00");

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        toolbarBackIcon = findViewById(R.id.toolbar_left_back);
        toolbarBackIcon.setOnClickListener(new ManageClickListener(this));

        titleText = findViewById(R.id.tv_title);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);

        completeText = findViewById(R.id.tv_complete);
        completeText.setOnClickListener(new TvCompleteClickListener(this));

        vertexListView = findViewById(R.id.vertex_list);
        ViewHelper.setLeftMargin(vertexListView, (int) ResourceUtils.getDimension(R.dimen.common_size_12));
        ViewHelper.setRightMargin(vertexListView, (int) ResourceUtils.getDimension(R.dimen.common_size_12));

        // 去除右侧滚动条
        vertexListView.setVerticalScrollBarEnabled(false);

        // 添加滚动监听
        vertexListView.addOnScrollListener(new ScrollStateListener(this));

        // 初始化适配器
        adapter = new PelbeTixManagementItemAdapter(vertexItems);
        // The four sizes from the font spec feed the adapter's title, description, icon and line
        // spacing settings.
        titleTextSize = VertexFontSpec.getTextSizeSet1(fontSpec);
        bodyTextSize = VertexFontSpec.getTextSizeSet2(fontSpec);
        subTextSize = VertexFontSpec.getTextSizeSet3(fontSpec);
        hintTextSize = VertexFontSpec.getTextSizeSet4(fontSpec);
        adapter.titleTextSize = titleTextSize;
        adapter.descTextSize = bodyTextSize;
        adapter.iconSize = subTextSize;
        adapter.descLineSpacing = hintTextSize;
        adapter.currentUserId = "tag_vertex_follow_management_activity";
        adapter.titleLineCount = displayMode;
        adapter.setOnRecyclerItemClickListener(new ItemLongPressDragListener(this, vertexListView));
        if (!viewInitialized) {
            viewInitialized = true;
        }
        vertexListView.setLayoutManager(new LinearLayoutManager(this));
        vertexListView.setAdapter(adapter);
        adapter.expandAll();

        // 初始化拖动抓取功能
        itemTouchHelper = new ItemTouchHelper(new DragTouchCallback(this));
        // Attaching the ItemTouchHelper with DragTouchCallback makes rows draggable inside
        // vertexListView.
        itemTouchHelper.attachToRecyclerView(vertexListView);

        // 初始化提示框
        confirmDialog = new GreenConfirmDialog(this, new PelbeTixDialogListener(this));
        confirmDialog.showDialog(0);

        // 空视图
        emptyViewStub = findViewById(R.id.view_stub_empty_vertex_list);
    }

    @Override
    public void initObservers() {
        // Needs initialItems from initView, plus the adapter, the empty view stub and the complete
        // text from initData, so both must have run first.
        List<MultiItemEntity> list = initialItems;
        // 构造用于展示的 Item 列表
        List<MultiItemEntity> transferList = new ArrayList<>();
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            // A one-element array serves as a mutable counter, and each row's id is mapped to its
            // starting position, e.g. ids a, b, c map to 0, 1, 2. If an id repeats, the later put
            // replaces the earlier entry, so the index ends up smaller than the list.
            int[] i = {0};
            for (MultiItemEntity data : list) {
                // Every element of initialItems is a MainFollowItem, since initView builds it only
                // from those.
                MainFollowItem mainFollowItem = (MainFollowItem) data;
                PelbeTixManagementItem item = new PelbeTixManagementItem();
                item.id = mainFollowItem.id;
                item.updateTimeDesc = mainFollowItem.updateTimeDesc;
                item.vertexWrapperEntity = mainFollowItem.vertexWrapperEntity;
                item.routeCount = mainFollowItem.routeCount;
                item.routeCountStr = mainFollowItem.routeCountStr;
                item.linkCount = mainFollowItem.linkCount;
                item.linkCountStr = mainFollowItem.linkCountStr;
                item.remarkCount = mainFollowItem.remarkCount;
                item.remarkCountStr = mainFollowItem.remarkCountStr;
                transferList.add(item);
                // 建立索引
                PelbeTixCache.indexByTag.put(mainFollowItem.id, i[0]);
                i[0]++;
            }
        }
        boolean isNotEmpty = AppUtils.CollectionUtils.isNotEmpty(transferList);
        if (isNotEmpty) {
            vertexItems.clear();
            vertexItems.addAll(transferList);
            // The adapter receives transferList while vertexItems gets its own copy of the same
            // rows. Later moves must therefore update both lists.
            adapter.setNewData(transferList);
            adapter.expandAll();
        }
        if (isNotEmpty) {
            emptyViewStub.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
        // The complete text starts disabled and is enabled only by updateChangeState once the
        // order differs from the index.
        completeText.setEnabled(false);
    }

    /**
     * 处理当前用户提交排序结果
     */
    public final void submitSortResult() {
        // Collects ids in the current display order. Every element is cast to
        // PelbeTixManagementItem, and an empty list sends an empty id list.
        List<String> vertexIdList = new ArrayList<>();
        if (AppUtils.CollectionUtils.isNotEmpty(vertexItems)) {
            for (Object item : vertexItems) {
                vertexIdList.add(((PelbeTixManagementItem) item).id);
            }
        }
        // 保存到服务器
        LogUtils.log(Log.VERBOSE, TAG, "handleOperationComplete: list=" + vertexIdList);
        // The callback is built with the presenter and the same id list that is submitted.
        presenter.model.sortPelbeTix(vertexIdList, new FollowListCallback(presenter, vertexIdList));
    }

    /**
     * 处理退出逻辑
     */
    public final void confirmExit() {
        // With unsaved changes, the confirm dialog offers abandon or save instead of closing. If
        // the dialog is null, nothing happens and the screen stays open.
        if (hasChanges) {
            if (confirmDialog != null) {
                String title = ResourceUtils.getString(R.string.save_confirm_title_for_change);
                String dismissText = ResourceUtils.getString(R.string.tips_abandon);
                String confirmText = ResourceUtils.getString(R.string.tips_confirm_save);
                confirmDialog.titleTypeface = Typeface.DEFAULT_BOLD;
                confirmDialog.showWithText(title, dismissText, confirmText);
            }
        } else {
            finish();
        }
    }

    /**
     * 显示空视图
     */
    public final void showEmptyView() {
        // ViewStub.inflate can only be called once, so later calls just make the already inflated
        // view visible again.
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout emptyViewContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyViewIcon = emptyView.findViewById(R.id.iv_empty_list);
        // The value from getNavBarHeight is subtracted from the screen height. E.g. 2400 px minus
        // 120 px leaves 2280, so the icon's top margin becomes 760.
        int statusBarHeight = AppUtils.CollectionUtils.getNavBarHeight(this, 0);
        // 图标距顶部为可用屏幕高度的三分之一
        int display = this.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        ViewHelper.setTopMargin(emptyViewIcon, display / 3);

        TextView emptyViewText = emptyView.findViewById(R.id.tv_empty_list);
        Button collectBtn = emptyView.findViewById(R.id.btn_empty_list);
        collectBtn.setTypeface(Typeface.DEFAULT_BOLD);
        emptyViewContainer.setBackgroundResource(R.color.common_color_layer_gray);
        emptyViewIcon.setImageResource(R.drawable.logo);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, emptyViewIcon, emptyViewText,
                R.string.common_no_data_yet, collectBtn, false);
    }

    public final void updateChangeState() {
        boolean flag = false;
        // 与初始索引比较，判断数量或顺序是否发生变化
        List<MultiItemEntity> items = this.vertexItems;
        // A size mismatch with the starting index counts as a change without checking positions.
        if (items.size() != PelbeTixCache.indexByTag.size()) {
            flag = true;
        }
        if (!flag) {
            ArrayMap<String, Integer> map = PelbeTixCache.indexByTag;
            // Otherwise each row's position must equal its indexed start position. Starting from
            // a, b, c (0, 1, 2), moving c to the top puts c at 0 against its indexed 2, so
            // hasChanges becomes true. Moving it back restores false and disables the complete
            // text.
            for (int i = 0; i < items.size(); i++) {
                PelbeTixManagementItem follow = (PelbeTixManagementItem) items.get(i);
                Integer j = map.get(follow.id);
                if (j == null || i != j) {
                    flag = true;
                    break;
                }
            }
        }
        hasChanges = flag;
        completeText.setEnabled(flag);
    }

    /**
     * 更新关注成功
     */
    @Override
    public void onUpdateVertexSuccess(List<String> vertexIdList) {
        // Setting changeHappened makes onDestroy post its refresh event after this screen closes.
        LogUtils.log(Log.INFO, TAG, StringHelper.concatList("onUpdateVertexSuccess: vertexIdList=", vertexIdList));
        changeHappened = true;
        LogUtils.log(Log.DEBUG, TAG, StringHelper.concatList("postPelbeTixSortUpdatedEvent: list=", vertexIdList));
        // Posts the new id order as a JSON string in the event data for subscribers.
        TargetInfo event = new PelbeTixBase();
        event.target = 135424;
        event.type = 135172;
        event.data = JsonUtils.toJSONString(vertexIdList);
        EventBus.getDefault().post(event);
        // 退出
        finish();
        // 提示
        String message = ResourceUtils.getString(R.string.tips_sort_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
    }

    /**
     * 更新关注失败
     */
    @Override
    public void onUpdateVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onUpdateVertexFailure: errorMsg=", errorMsg));
        String message = ResourceUtils.getString(R.string.tips_save_failure);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, message);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish whenever finish is called here, including the unchanged
        // back-press exit and the save-success path.
        CommandPoller.getInstance().flush();
    }

    @Override
    public void onBackPressed() {
        // Back goes through confirmExit, so unsaved changes bring up the dialog instead of closing
        // the screen.
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // The theme is set before super.onCreate so it is in place before the base class builds
        // any views.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理缓存
        PelbeTixCache.indexByTag.clear();
        PelbeTixCache.selectedTags.clear();
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("onDestroy: mChangeHappened=").append(changeHappened).toString());
        // The refresh event is posted only if a new order was saved while this screen was open.
        if (changeHappened) {
            TargetInfo event = new DetailedTargetInfo();
            event.target = CommonEvent.TARGET_COMMON;
            event.type = 4107;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        int target = event.target;
        int type = event.type;
        if (target == VertexEvent.TARGET_VERTEX_COMMON && type == VertexEvent.TYPE_VERTEX_TOP) {
            String extra = event.data;
            handleVertexTop(extra);
        }
    }

    /**
     * 处理词条置顶操作
     */
    private void handleVertexTop(String vertexId) {
        LogUtils.log(Log.DEBUG, TAG, StringHelper.newStringBuilderOf("handleVertexTop: mPelbeTixManagementItemList=").append(vertexItems).toString());
        // Linear search by id. -1 means not found, which also covers an empty list or a blank id.
        int targetPosition = -1;
        List<MultiItemEntity> list = vertexItems;
        if (AppUtils.CollectionUtils.isNotEmpty(list) && !StringUtils.isBlank(vertexId)) {
            for (int i = 0; i < list.size(); i++) {
                PelbeTixManagementItem item = (PelbeTixManagementItem) list.get(i);
                if (vertexId.equals(item.id)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStringInt("handleVertexTop: targetPosition=", targetPosition));
        // Position 0 is already on top and -1 is absent, so both leave the list untouched.
        if (targetPosition <= 0) {
            // 没找到或者已经是置顶状态
            return;
        }
        boolean isScrollToTop = false;
        // 记录列表当前是否处于顶部
        if (!vertexListView.canScrollVertically(-1)) {
            isScrollToTop = true;
        }
        // 在数据源中置顶
        MultiItemEntity topItem = vertexItems.get(targetPosition);
        vertexItems.remove(targetPosition);
        vertexItems.add(0, topItem);
        // 在列表中置顶
        adapter.getData().remove(targetPosition);
        // notifyItemRemoved tells the RecyclerView about the removal before the row is added back
        // at position 0.
        adapter.notifyItemRemoved(targetPosition);
        // 添加到顶部
        adapter.addData(0, topItem);
        // 原本处于顶部时滚动回顶部
        if (isScrollToTop) {
            // If the list was at its top before the move, it scrolls back to position 0 so the
            // moved row is in view.
            vertexListView.getLayoutManager().scrollToPosition(0);
        }
        LogUtils.log(Log.WARN, TAG, StringHelper.newStringBuilderOf("handleVertexTop: mPelbeTixManagementItemList=").append(vertexItems).toString());
        String message = ResourceUtils.getString(R.string.tips_top_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);

        // Recomputes hasChanges against the starting index, which enables the complete text when
        // the order now differs.
        updateChangeState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with NullPointerException if the base class did not set up the presenter or
        // the model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }
}
