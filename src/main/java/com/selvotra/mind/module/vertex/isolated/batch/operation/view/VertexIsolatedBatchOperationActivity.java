/*
 * Screen that lists an org's isolated vertices so the user can select some or all of them for a
 * batch operation. initView reads the id list and org from the intent and sizes a selection
 * tracker. initData finds the views and wires the adapter, sticky-header decoration and index bar.
 * initObservers needs titleView and the adapter from initData: it builds, sorts and shares the
 * item list, then recreates the tracker. Selection is kept in two places that must agree, each
 * item's isSelected and the tracker's selectedIds. Single toggles arrive as EventBus events of
 * type 69889 and select-all goes through handleSelectAll. The complete button is enabled only
 * while selectedIds is non-empty.
 */
package com.selvotra.mind.module.vertex.isolated.batch.operation.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.VertexBatchDeleteResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.batch.operation.adapter.VertexIsolatedBatchOperationItemAdapter;
import com.selvotra.mind.module.vertex.isolated.batch.operation.model.VertexIsolatedBatchOperationModel;
import com.selvotra.mind.module.vertex.isolated.batch.operation.presenter.VertexIsolatedBatchOperationPresenter;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.vertex.cache.VertexHelper;
import app.vertex.batch.data.SelectionTracker;
import vertex.isolated.batch.operation.view.AllSelectedCallback;
import vertex.isolated.batch.operation.view.BackClickListener;
import vertex.isolated.batch.operation.view.DeleteClickListener;
import vertex.isolated.batch.operation.view.EmptyLoadMoreListener;
import vertex.isolated.batch.operation.view.EmptyRefreshListener;
import vertex.isolated.batch.operation.view.ScrollStateListener;
import vertex.isolated.batch.operation.view.SelectAllClickListener;
import vertex.isolated.batch.operation.view.SelectAllIconClickListener;
import vertex.isolated.batch.operation.view.SelectItemConsumer;
import app.vertex.isolated.display.util.VertexDisplayUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/isolated/batch/operation")
public class VertexIsolatedBatchOperationActivity extends BaseActivity<VertexIsolatedBatchOperationPresenter, VertexIsolatedBatchOperationModel> implements BaseView {

    public static final String TAG = VertexIsolatedBatchOperationActivity.class.getSimpleName();
    public ImageView backButton;
    public TextView titleView;
    public TextView completeButton;
    public FrameLayout selectAllContainer;
    public ImageView selectAllIcon;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public IndexBar indexBar;
    public TextView sideBarHint;
    public ViewStub emptyViewStub;
    public View emptyView;
    /**
     * A ViewStub can be inflated only once and throws IllegalStateException on a second inflate,
     * so after the first time this flag switches showEmptyView to just showing the kept view.
     */
    public boolean emptyViewInflated;
    public VertexIsolatedBatchOperationItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    public boolean initialized;
    public SuspensionDecoration suspensionDecoration;
    public Debouncer clickThrottle;
    public List<String> vertexIds;
    public String orgId;

    /**
     * The same list object is handed to SuspensionDecoration in initData; initObservers clears and
     * refills it in place rather than replacing it.
     */
    public List<VertexIsolatedDisplayItem> displayItems = new ArrayList<>();
    /**
     * Empty backing list for the adapter at construction; initObservers swaps the adapter's data
     * for the built list.
     */
    public ArrayList<MultiItemEntity> entityList = new ArrayList<>();
    /**
     * Replaced in initObservers, so any selection recorded before that is dropped.
     */
    public SelectionTracker edgeSelectHelper;

    /**
     * If everything is selected, every item's flag is cleared and the tracker is emptied;
     * otherwise each item is passed to SelectItemConsumer. The tracker is cleared even when the
     * list is empty. A full notifyDataSetChanged follows so every row's icon is redrawn from its
     * flag.
     */
    public static void handleSelectAll(VertexIsolatedBatchOperationActivity activity) {
        Objects.requireNonNull(activity);
        String tag = TAG;
        LogUtils.log(Log.INFO, tag, "handleSelectAll: isEdgeAllSelected=" + activity.edgeSelectHelper.allSelected);
        if (activity.edgeSelectHelper.allSelected) {
            if (AppUtils.Companion.isNotEmpty(activity.displayItems)) {
                Stream.of(activity.displayItems).forEach(item -> item.isSelected = false);
            }
            activity.edgeSelectHelper.clearSelection();
        } else if (AppUtils.Companion.isNotEmpty(activity.displayItems)) {
            Stream.of(activity.displayItems).forEach(new SelectItemConsumer(activity));
        }
        activity.adapter.notifyDataSetChanged();
        // For example, right after the clear branch selectedIds has size 0, so the button turns
        // disabled.
        boolean enabled = activity.edgeSelectHelper.selectedIds.size() > 0;
        activity.completeButton.setEnabled(enabled);
        LogUtils.log(Log.DEBUG, tag, "handleSelectAll: isEdgeAllSelected=" + activity.edgeSelectHelper.allSelected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_isolated_batch_operation;
    }

    @Override
    public void initView() {
        // The intent must carry this list: getStringArrayListExtra returns null when the extra is
        // absent, and vertexIds.size() below would then throw.
        vertexIds = getIntent().getStringArrayListExtra("data_vertex_id_list");
        orgId = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + orgId);
        ((BaseMindModel) presenter.model).mindId = orgId;

        VertexHelper.isProjectId(orgId);

        // 250 ms window.
        clickThrottle = new Debouncer<>(250L, TimeUnit.MILLISECONDS);
        int totalCount = vertexIds.size();
        // Tracker starts sized by the ids passed in; initObservers resizes it to the items built from them.
        edgeSelectHelper = new SelectionTracker(totalCount, new AllSelectedCallback(this));
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        backButton = findViewById(R.id.toolbar_left_back); // 返回
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        completeButton = findViewById(R.id.tv_complete); // 完成
        completeButton.setOnClickListener(new DeleteClickListener(this));
        selectAllContainer = findViewById(R.id.select_all_container); // 选择全部：点击
        selectAllContainer.setOnClickListener(new SelectAllClickListener(this));
        selectAllIcon = findViewById(R.id.select_all_icon);
        selectAllIcon.setOnClickListener(new SelectAllIconClickListener(this));

        ConstraintLayout contentContainer = findViewById(R.id.vertex_isolated_batch_operation_content_container);

        refreshLayout = findViewById(R.id.vertex_isolated_batch_operation_list_refresh);
        // Refresh is switched off on the layout, while the refresh and load-more listener
        // instances are still attached.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setEnableRefresh(false)
                .setOnRefreshListener(EmptyRefreshListener.instance)
                .setOnLoadMoreListener(EmptyLoadMoreListener.instance);

        recyclerView = findViewById(R.id.vertex_isolated_batch_operation_list);
        recyclerView.setVerticalScrollBarEnabled(false);
        RecyclerView.OnScrollListener scrollStateListener = new ScrollStateListener(this);
        recyclerView.addOnScrollListener(scrollStateListener);

        String mOrg = orgId;
        // orgId is set right after construction and before any bind, since convert copies it into
        // each span builder.
        adapter = new VertexIsolatedBatchOperationItemAdapter<>(entityList);
        adapter.orgId = mOrg;
        if (!initialized) {
            initialized = true;
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.expandAll();

        // The decoration keeps a reference to displayItems and later gets the built list through
        // mDatas.
        SuspensionDecoration decoration = new SuspensionDecoration(this, displayItems);
        decoration.mTitleHeight = (int) ResourceUtils.getDimension2(R.dimen.common_size_32);
        // The COLOR_ values are static fields, so assigning them affects every
        // SuspensionDecoration in the process, not just this one.
        SuspensionDecoration.COLOR_TITLE_BG = ResourceUtils.getColor(R.color.common_color_layer_gray);
        int titleFontSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_14);
        decoration.mPaint.setTextSize(titleFontSize);
        SuspensionDecoration.COLOR_TITLE_FONT = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        decoration.mDividerHeight = (int) ResourceUtils.getDimension2(R.dimen.common_size_1px);
        SuspensionDecoration.COLOR_DIVIDER = ResourceUtils.getColor(R.color.common_color_divider_primary);
        decoration.mTitlePaddingLeft = (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
        SuspensionDecoration.COLOR_DIVIDER_INSET = ResourceUtils.getColor(R.color.common_color_white);
        decoration.mDividerInset = (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
        suspensionDecoration = decoration;
        recyclerView.addItemDecoration(decoration);

        sideBarHint = findViewById(R.id.tv_side_bar_hint);
        IndexBar bar = findViewById(R.id.vertex_isolated_batch_operation_index_bar);
        indexBar = bar;
        // While the bar is pressed its current letter is shown in sideBarHint, and the layout
        // manager is what it scrolls.
        bar.setmPressedShowTextView(sideBarHint);
        bar.setNeedRealIndex(true);
        bar.setmLayoutManager(layoutManager);

        emptyViewStub = findViewById(R.id.view_stub_empty_vertex_isolated_batch_operation_list);
    }

    @Override
    public void initObservers() {
        // Called first with displayItems.size(), which is 0 on a first run, and again below with
        // the built count.
        updateDescription(displayItems.size());
        List<VertexIsolatedDisplayItem> buildEntityList = VertexDisplayUtils.buildItems(orgId, vertexIds);
        boolean isNotEmpty = AppUtils.Companion.isNotEmpty(buildEntityList);
        if (isNotEmpty) {
            ((IndexBarDataHelperImpl) indexBar.getDataHelper()).sortSourceDatas(buildEntityList);
            indexBar.setmSourceDatas(buildEntityList);
            indexBar.invalidate();
            suspensionDecoration.mDatas = buildEntityList;
            displayItems.clear();
            displayItems.addAll(buildEntityList);
            // Resized to the built item count so the all-selected check compares against the rows
            // actually shown.
            edgeSelectHelper = new SelectionTracker(buildEntityList.size(), new AllSelectedCallback(this));
            adapter.setNewData(buildEntityList);
            adapter.expandAll();
        }
        // Runs even when the list is empty, so the title shows a count of 0 and the complete
        // button is hidden.
        updateDescription(buildEntityList.size());

        ViewHelper.setVisible(refreshLayout, isNotEmpty);
        ViewHelper.setVisible(indexBar, isNotEmpty);
        // With no items, select-all cannot be tapped, and the empty view replaces the list.
        selectAllContainer.setEnabled(isNotEmpty);
        selectAllIcon.setEnabled(isNotEmpty);
        if (isNotEmpty) {
            emptyViewStub.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
        // Starts disabled; it is re-enabled only once a selection event or select-all leaves
        // selectedIds non-empty.
        completeButton.setEnabled(false);
    }

    /**
     * Looks only at the first successful entity. If its resolved org key equals this screen's
     * orgId, the screen finishes after 100 ms; with no successful entities nothing happens.
     */
    public final void handleDeleteResponse(String responseData) {
        VertexBatchDeleteResponseEntity vertexBatchDeleteResponseEntity = JSON.parseObject(responseData, VertexBatchDeleteResponseEntity.class);
        if (AppUtils.Companion.isNotEmpty(vertexBatchDeleteResponseEntity.successEntityList)) {
            String tOrg = VertexHelper.resolveOrgKey(vertexBatchDeleteResponseEntity.successEntityList.get(0));
            if (orgId.equals(tOrg)) {
                finishDelayed(100L);
            }
        }
    }

    @Override
    public void initListeners() {
    }

    public final void showEmptyView() {
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout emptyListContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_list);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, on a 1920 px tall screen where 60dp is 180 px, the margin is (1920 - 180) /
        // 3 = 580 px.
        int marginTop = (screenHeight - AppUtils.Companion.dp2px(this, 60)) / 3; // 屏幕高度减去60dp后的三分之一作为顶部边距
        ViewHelper.setTopMargin(emptyIcon, marginTop);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty_list);
        Button emptyButton = emptyView.findViewById(R.id.btn_empty_list);
        emptyButton.setTypeface(Typeface.DEFAULT_BOLD);
        emptyIcon.setImageResource(R.drawable.logo);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, emptyIcon, emptyText, R.string.common_no_data_yet, emptyButton, false);
    }

    /**
     * Fills the count into the description string; a count of 0 hides the complete button and any
     * positive count shows it.
     */
    public final void updateDescription(int totalCount) {
        String description = String.format(ResourceUtils.getString2(R.string.vertex_isolated_desc), totalCount);
        titleView.setText(description);
        boolean completeVisible = totalCount > 0;
        ViewHelper.setVisible(completeButton, completeVisible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast here if the base class did not create the presenter or model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = targetInfo.type;
            // A list event for this same org closes the screen; events for other orgs are ignored.
            if (type == 69810) {
                VertexListWrapperEntity vertexListWrapperEntity = JSON.parseObject(targetInfo.data, VertexListWrapperEntity.class);
                if (orgId.equals(vertexListWrapperEntity.org)) {
                    finish();
                }
            } else if (type == 69889) {
                String tag = TAG;
                VertexIsolatedDisplayItem vertexIsolatedDisplayItem = JSON.parseObject(targetInfo.data, VertexIsolatedDisplayItem.class);
                LogUtils.log(Log.VERBOSE, tag, "handleVertexEdgeSelectSingle: getEdgeSelectedSet=" + edgeSelectHelper.selectedIds);
                // The event carries a parsed copy of the item, so its id is used to update the
                // tracker rather than the object itself.
                if (vertexIsolatedDisplayItem.isSelected) {
                    edgeSelectHelper.select(vertexIsolatedDisplayItem.pureVertexEntity.id);
                } else {
                    edgeSelectHelper.deselect(vertexIsolatedDisplayItem.pureVertexEntity.id);
                }
                boolean enabled = edgeSelectHelper.selectedIds.size() > 0;
                completeButton.setEnabled(enabled);

                // indexOfId returns a negative value when the id is not in displayItems, and the
                // guard then skips the write.
                int targetPosition = VertexDisplayUtils.indexOfId(displayItems, vertexIsolatedDisplayItem.pureVertexEntity.id);
                LogUtils.log(Log.INFO, tag, "handleVertexEdgeSelectSingle: targetPosition=" + targetPosition);
                if (targetPosition >= 0) {
                    // Copies the toggled flag onto the element with that id, so the item's flag
                    // and the tracker agree for later select-all handling.
                    displayItems.get(targetPosition).isSelected = vertexIsolatedDisplayItem.isSelected;
                }
                LogUtils.log(Log.INFO, tag, "handleVertexEdgeSelectSingle: getEdgeSelectedSet=" + edgeSelectHelper.selectedIds);
            } else if (type == 69811) {
                // Types 69811 and 69813 take the same path through handleDeleteResponse.
                handleDeleteResponse(targetInfo.data);
            } else if (type == 69813) {
                handleDeleteResponse(targetInfo.data);
            }  else if (type == 69812) {
                onBatchFinished();
            }
        }
    }

    public final void onBatchFinished() {

    }

}
