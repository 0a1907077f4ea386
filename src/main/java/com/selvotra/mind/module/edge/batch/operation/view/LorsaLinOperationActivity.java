/*
 * Shows the children of one vertex, or its note children in note mode, as a list the user can
 * select, drag and reorder, then saves the new order or a removal through the presenter's model.
 * initView reads the wrapper, org and mode from the intent and sizes a SelectionHelper to the
 * child count. initData then builds the views and the adapter, and initObservers fills the rows
 * through refreshItems, which needs those views. EventBus events on the main thread move a row to
 * the top, toggle one row's selection or replace the wrapper. The static LorsaLinCache position
 * map and removed-id set are read here and cleared in onDestroy.
 */
package com.selvotra.mind.module.edge.batch.operation.view;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.command.generator.edge.request.UpdateEdgeSortCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.adapter.LorsaLinOperationItemAdapter;
import com.selvotra.mind.module.edge.batch.operation.contract.LorsaLinOperationContract;
import com.selvotra.mind.module.edge.batch.operation.model.LorsaLinOperationModel;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.model.entity.EdgeSelectItem;
import com.selvotra.mind.module.edge.batch.operation.presenter.LorsaLinOperationPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.cache.disk.CacheManager;
import app.command.cache.CommandCache;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.util.AppUtils;
import app.edge.batch.operation.listener.CompleteClickListener;
import app.edge.batch.operation.listener.ConfirmDialogListener;
import app.edge.batch.operation.listener.CopyClickListener;
import app.edge.batch.operation.listener.DeleteConfirmListener;
import app.edge.batch.operation.listener.DragCallback;
import app.edge.batch.operation.listener.EdgeSelector;
import app.edge.batch.operation.listener.ExecuteClickListener;
import app.edge.batch.operation.listener.ItemClickListener;
import app.edge.batch.operation.listener.MoveClickListener;
import app.edge.batch.operation.listener.RecyclerScrollListener;
import app.edge.batch.operation.listener.RemoveViewClickListener;
import app.edge.batch.operation.listener.SelectAllContainerClickListener;
import app.edge.batch.operation.listener.SelectAllIconClickListener;
import app.edge.batch.operation.listener.SelectAllListener;
import app.event.TargetInfo;
import app.font.settings.VertexFontSpec;
import app.model.detail.DetailedTargetInfo;
import app.text.click.VerticalIconClickListener;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.GreenConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import lorsalin.callback.EdgeOperationCallback;
import lorsalin.selection.LorsaLinCache;
import lorsalin.selection.EdgeItemBuilder;
import lorsalin.selection.SelectionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through this router path. initView expects the extras "data_vertex_wrapper_entity",
 * "data_org" and "data_is_about_note" on the launching intent.
 */
@Route(path = "/edge/batch/operation")
public class LorsaLinOperationActivity extends BaseActivity<LorsaLinOperationPresenter, LorsaLinOperationModel> implements LorsaLinOperationContract.View {
    /**
     * Tag for every log call in this class, including the ones in the static handleSelectAll.
     */
    public static final String TAG = LorsaLinOperationActivity.class.getSimpleName();

    /**
     * Built over items in initData, but refreshItems later hands it the separate data list. From
     * then on, row moves must be applied to both items and adapter.getData(), as the top-move
     * branch of onEvent does.
     */
    public LorsaLinOperationItemAdapter adapter;
    /**
     * Drives drag-to-reorder through DragCallback, which receives this activity.
     */
    public ItemTouchHelper itemTouchHelper;
    public ViewStub emptyViewStub;
    /**
     * Stays null until showEmptyView first inflates the stub. A ViewStub can inflate only once, so
     * later calls reuse this view.
     */
    public View emptyView;
    public RecyclerView vertexList;
    public TextView titleView;
    public TextView completeView;
    public FrameLayout selectAllContainer;
    public ImageView selectAllIcon;
    public ImageView toolbarLeftBack;
    public AwesomeVerticalIconTextView copyView;
    public AwesomeVerticalIconTextView moveView;
    public AwesomeVerticalIconTextView removeView;
    public RemoveConfirmDialog confirmDialog;
    public ConfirmDialog exitConfirmDialog;
    public SelectionHelper selectionManager;
    /**
     * Guards the one-time stub inflation in showEmptyView.
     */
    public boolean emptyViewInflated;
    /**
     * Set only in onUpdateVertexSuccess. When true, onDestroy writes the current row order into
     * the wrapper, caches it and posts a change event.
     */
    public boolean changeHappened;
    /**
     * Chooses between noteChildIdList and childIdList everywhere a child list is read or written,
     * and picks which list updateVertex receives.
     */
    public boolean aboutNote;
    public boolean adapterReady;
    /**
     * Recomputed by updateChangeState. It decides whether back opens the save dialog and whether
     * the complete button is enabled.
     */
    public boolean hasUnsavedChanges;
    /**
     * Org id from the intent. It is stored on the model as mindId and passed to the adapter, cache
     * lookups, relation records and remove-edges commands.
     */
    public String org;
    public VertexWrapperEntity vertexWrapper;
    /**
     * Font spec name from the disk cache, or "vertex_font_spec_medium" when none is stored.
     * initData turns it into the adapter's text size.
     */
    public String fontSpec;
    /**
     * Every element is cast to LorsaLinOperationItem throughout this class.
     */
    public List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_batch_operation;
    }

    @Override
    public void initView() {
        // The wrapper extra is read here without a null check, and the count below dereferences it
        // at once. Callers must supply it.
        vertexWrapper = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        org = getIntent().getStringExtra("data_org");
        aboutNote = getIntent().getBooleanExtra("data_is_about_note", false);

        LogUtils.log(Log.VERBOSE, TAG, new StringBuilder("initData: mOrg=").append(org).toString());
        LogUtils.log(Log.VERBOSE, TAG, new StringBuilder("initData: mIsAboutNote=").append(aboutNote).toString());

        ((BaseMindModel) presenter.model).mindId = org;
        fontSpec = CacheManager.getInstance().loadVertexFontSpec();
        if (fontSpec == null) {
            fontSpec = "vertex_font_spec_medium";
        }

        // maxCount for the selection helper is the size of the list the current mode works on. For
        // example, a wrapper with 5 note children in note mode gives 5, whatever childIdList
        // holds.
        int count;
        if (aboutNote) {
            count = vertexWrapper.noteChildIdList.size();
        } else {
            count = vertexWrapper.childIdList.size();
        }
        // Both places that create the helper pass a SelectAllListener. The casts of
        // selection.listener elsewhere in this class rely on that.
        selectionManager = new SelectionHelper(count, new SelectAllListener(this));

        LogUtils.log(Log.VERBOSE, TAG, new StringBuilder("initData: mVertexWrapperEntity=").append(vertexWrapper).toString());
    }

    @Override
    public void initData() {
        // Despite its name, this method wires up the views. It reads vertexWrapper, org and
        // fontSpec, so initView must have run first, and refreshItems needs the views set here.
        LogUtils.print("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        toolbarLeftBack = findViewById(R.id.toolbar_left_back);
        toolbarLeftBack.setOnClickListener(new ExecuteClickListener(this));
        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // The title is the cleaned vertex name, but in note mode a fixed note-management title
        // replaces it.
        String cleanTitle = VertexHelper.cleanName(vertexWrapper.name, true, true);
        if (aboutNote) {
            cleanTitle = ResourceUtils.getString2(R.string.vertex_note_management_title);
        }
        titleView.setText(cleanTitle);
        completeView = findViewById(R.id.tv_complete);
        completeView.setOnClickListener(new CompleteClickListener(this));

        selectAllContainer = findViewById(R.id.select_all_container);
        selectAllContainer.setOnClickListener(new SelectAllContainerClickListener(this));
        selectAllIcon = findViewById(R.id.select_all_icon);
        selectAllIcon.setOnClickListener(new SelectAllIconClickListener(this));

        vertexList = findViewById(R.id.vertex_list);
        vertexList.setVerticalScrollBarEnabled(false);
        vertexList.addOnScrollListener(new RecyclerScrollListener(this));

        // items is still empty at this point. Rows arrive later through refreshItems from
        // initObservers.
        adapter = new LorsaLinOperationItemAdapter(items);
        // Row text size comes from the font spec loaded in initView.
        int fontSizeSet = VertexFontSpec.getTextSizeSet3(fontSpec);
        adapter.textSize = fontSizeSet;
        adapter.originalName = org;
        adapter.setOnRecyclerItemClickListener(new ItemClickListener(this, vertexList));
        if (!adapterReady) {
            adapterReady = true;
        }
        vertexList.setLayoutManager(new LinearLayoutManager(this));
        vertexList.setAdapter(adapter);
        // Expands expandable rows in the adapter. refreshItems repeats this after every rebuild
        // that yields rows.
        adapter.expandAll();

        itemTouchHelper = new ItemTouchHelper(new DragCallback(this));
        itemTouchHelper.attachToRecyclerView(vertexList);
        // One variable is reused for all three buttons. Each value is read from the same dimension
        // resource and passed to setTextSize.
        int textSizeSp;

        copyView = findViewById(R.id.copy_view);
        copyView.setIconAndText(R.drawable.operate_copy_black, ResourceUtils.getString2(R.string.tips_operate_copy));
        // The copy button starts in the placeholder colours that updateOperationButtons(false)
        // also applies. The three button blocks differ only in icon, label, background and click
        // listener.
        copyView.rootLayout.setBackgroundResource(R.drawable.common_btn_bg_selector_green_06_corner_8);
        copyView.setIconTopMargin((int) ResourceUtils.getDimension2(R.dimen.common_size_8));
        copyView.setIconSize((int) ResourceUtils.getDimension2(R.dimen.common_size_32), (int) ResourceUtils.getDimension2(R.dimen.common_size_32));
        copyView.setIconTintRes(R.color.common_color_fill_02);
        textSizeSp = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_11);
        copyView.textView.setTextSize(textSizeSp);
        copyView.setTextColorRes(R.color.common_color_label_placeholder);
        copyView.textView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        copyView.setTextTopMargin((int) ResourceUtils.getDimension2(R.dimen.common_size_42));
        CopyClickListener copyClickListener = new CopyClickListener(this);
        // The click goes through VerticalIconClickListener, which wraps the real listener together
        // with the view and -1.
        copyView.rootLayout.setOnClickListener(new VerticalIconClickListener(copyView, -1, copyClickListener));

        moveView = findViewById(R.id.move_view);
        moveView.setIconAndText(R.drawable.operate_move_black, ResourceUtils.getString2(R.string.tips_operate_move));
        moveView.rootLayout.setBackgroundResource(R.drawable.common_btn_bg_selector_green_06_corner_8);
        moveView.setIconTopMargin((int) ResourceUtils.getDimension2(R.dimen.common_size_8));
        moveView.setIconSize((int) ResourceUtils.getDimension2(R.dimen.common_size_32), (int) ResourceUtils.getDimension2(R.dimen.common_size_32));
        moveView.setIconTintRes(R.color.common_color_fill_02);
        textSizeSp = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_11);
        moveView.textView.setTextSize(textSizeSp);
        moveView.setTextColorRes(R.color.common_color_label_placeholder);
        moveView.textView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        moveView.setTextTopMargin((int) ResourceUtils.getDimension2(R.dimen.common_size_42));
        MoveClickListener moveClickListener = new MoveClickListener(this);
        moveView.rootLayout.setOnClickListener(new VerticalIconClickListener(moveView, -1, moveClickListener));

        removeView = findViewById(R.id.remove_view);
        removeView.setIconAndText(R.drawable.operate_remove_black, ResourceUtils.getString2(R.string.tips_operate_remove_out));
        // Only the remove button gets the red background. In updateOperationButtons it is also the
        // only one tinted red when enabled.
        removeView.rootLayout.setBackgroundResource(R.drawable.common_btn_bg_selector_red_08_corner_8);
        removeView.setIconTopMargin((int) ResourceUtils.getDimension2(R.dimen.common_size_8));
        removeView.setIconSize((int) ResourceUtils.getDimension2(R.dimen.common_size_32), (int) ResourceUtils.getDimension2(R.dimen.common_size_32));
        removeView.setIconTintRes(R.color.common_color_fill_02);
        textSizeSp = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_11);
        removeView.textView.setTextSize(textSizeSp);
        removeView.setTextColorRes(R.color.common_color_label_placeholder);
        removeView.textView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        removeView.setTextTopMargin((int) ResourceUtils.getDimension2(R.dimen.common_size_42));
        RemoveViewClickListener removeViewClickListener = new RemoveViewClickListener(this);
        removeView.rootLayout.setOnClickListener(new VerticalIconClickListener(removeView, -1, removeViewClickListener));

        // Both dialogs are created up front with listeners that receive this activity.
        // handleBackPress later reuses exitConfirmDialog with its own texts.
        confirmDialog = new RemoveConfirmDialog(this, new DeleteConfirmListener(this));
        confirmDialog.showDialog(0);

        exitConfirmDialog = new GreenConfirmDialog(this, new ConfirmDialogListener(this));
        exitConfirmDialog.showDialog(0);

        // The stub is looked up last. refreshItems, called from initObservers, needs it for the
        // empty state.
        emptyViewStub = findViewById(R.id.view_stub_empty_vertex_list);
    }

    /**
     * The first call inflates the stub and sets the flag. Later calls only make the inflated view
     * visible again. The contents are then reset on every call.
     */
    public final void showEmptyView() {
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout emptyViewContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyViewIcon = emptyView.findViewById(R.id.iv_empty_list);
        // The icon sits a third of the way down the space below the top offset. For example, a
        // 2400 px screen with a 240 px offset gives (2400 - 240) / 3 = 720 px.
        ViewHelper.setTopMargin(emptyViewIcon, (getResources().getDisplayMetrics().heightPixels - AppUtils.CollectionUtils.getTopOffset(this, 0)) / 3);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_list);
        Button nowAddButton = emptyView.findViewById(R.id.btn_empty_list);
        nowAddButton.setTypeface(Typeface.DEFAULT_BOLD);

        // The empty state always shows the tinted logo with the "no data yet" text, and hides the
        // add button.
        int resId = R.string.common_no_data_yet;
        emptyViewIcon.setImageResource(R.drawable.logo);

        emptyViewIcon.setColorFilter(ContextCompat.getColor(this, R.color.common_color_fill_02));
        emptyTextView.setText(resId);
        nowAddButton.setVisibility(View.GONE);
    }

    /**
     * Fills the rows, then starts with the action buttons and the complete button disabled,
     * because nothing is selected or reordered yet.
     */
    @Override
    public void initObservers() {
        refreshItems();
        updateOperationButtons(false);
        completeView.setEnabled(false);
    }

    /**
     * Toggles between all rows and none, depending on the helper's isFull flag. It is static and
     * takes the activity, so anything holding the activity can call it.
     */
    public static void handleSelectAll(LorsaLinOperationActivity activity) {
        LogUtils.log(Log.INFO, TAG, new StringBuilder("handleSelectAll: isEdgeAllSelected=").append(activity.selectionManager.isFull).toString());
        // When all rows are selected, every row is unmarked. The id set is then cleared, isFull is
        // reset and the listener is told that not all rows are selected.
        if (activity.selectionManager.isFull) {
            if (AppUtils.CollectionUtils.isNotEmpty(activity.items)) {
                Stream.of(activity.items).forEach(new Consumer<MultiItemEntity>() {
                    @Override
                    public void accept(MultiItemEntity multiItemEntity) {
                        LorsaLinOperationItem item = (LorsaLinOperationItem) multiItemEntity;
                        item.isSelected = false;
                    }
                });
            }
            SelectionHelper selection = activity.selectionManager;
            selection.selectedIds.clear();
            selection.isFull = false;
            SelectionHelper.AllSelectedListener listener = selection.listener;
            if (listener != null) {
                ((SelectAllListener) listener).onAllSelected(false);
            }
        } else {
            if (AppUtils.CollectionUtils.isNotEmpty(activity.items)) {
                // When not all rows are selected, EdgeSelector is applied to each row with the
                // activity.
                Stream.of(activity.items).forEach(new EdgeSelector(activity));
            }
        }

        // Redraws every row so the changed isSelected flags show. The buttons then follow the size
        // of the selected-id set, not the row flags.
        activity.adapter.notifyDataSetChanged();
        activity.updateOperationButtons(activity.selectionManager.selectedIds.size() > 0);
        LogUtils.log(Log.DEBUG, TAG, new StringBuilder("handleSelectAll: isEdgeAllSelected=").append(activity.selectionManager.isFull).toString());
    }

    /**
     * When isShow is true, copy and move are tinted green and remove red, and all three are
     * enabled. Otherwise the icons get fill_02, the labels the placeholder colour, and all three
     * are disabled.
     */
    public final void updateOperationButtons(boolean isShow) {
        int resId;
        /** ---------- copy_view ---------- */
        resId = R.color.common_color_fill_02;
        if (isShow) {
            resId = R.color.common_color_tint_green;
        }
        copyView.setIconTintRes(resId);
        resId = R.color.common_color_label_placeholder;
        if (isShow) {
            resId = R.color.common_color_tint_green;
        }
        copyView.setTextColorRes(resId);
        copyView.setEnabled(isShow);
        /** ---------- move_view ---------- */
        resId = R.color.common_color_fill_02;
        if (isShow) {
            resId = R.color.common_color_tint_green;
        }
        moveView.setIconTintRes(resId);
        resId = R.color.common_color_label_placeholder;
        if (isShow) {
            resId = R.color.common_color_tint_green;
        }
        moveView.setTextColorRes(resId);
        moveView.setEnabled(isShow);
        /** ---------- remove_view ---------- */
        resId = R.color.common_color_fill_02;
        if (isShow) {
            resId = R.color.common_color_tint_red;
        }
        removeView.setIconTintRes(resId);
        resId = R.color.common_color_label_placeholder;
        if (isShow) {
            resId = R.color.common_color_tint_red;
        }
        removeView.setTextColorRes(resId);
        removeView.setEnabled(isShow);
    }

    /**
     * Rebuilds the rows from the wrapper's current child list for this mode. A null or empty list
     * yields no rows and shows the empty view.
     */
    public final void refreshItems() {
        List<MultiItemEntity> data = new ArrayList<>();
        List<String> childIdList;
        if (aboutNote) {
            childIdList = vertexWrapper.noteChildIdList;
        } else {
            childIdList = vertexWrapper.childIdList;
        }
        if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
            // EdgeItemBuilder receives the wrapper key, the wrapper, the mode, the output list and
            // the shared position counter, and adds rows to data as it walks the ids.
            String wrapperKey = VertexHelper.getWrapperKey(vertexWrapper);
            // running position shared with the builder while it walks the ids
            int[] position = {0};
            Stream.of(childIdList).forEach(new EdgeItemBuilder(wrapperKey, vertexWrapper, aboutNote, data, position));
        }

        boolean hasData = AppUtils.CollectionUtils.isNotEmpty(data);
        // items keeps its own copy while the adapter gets the data list. When the build
        // produces no rows, both become empty and the empty view and disabled select-all show.
        items.clear();
        items.addAll(data);
        adapter.setNewData(data);
        if (hasData) {
            // Expansion runs only when there are rows.
            adapter.expandAll();
        }

        // With no rows, the select-all area and icon are disabled, so select-all cannot run on an
        // empty list.
        selectAllContainer.setEnabled(hasData);
        selectAllIcon.setEnabled(hasData);
        if (hasData) {
            emptyViewStub.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
    }

    /**
     * This is a linear scan that returns the first matching index. It returns -1 for an empty
     * list, a blank id or no match. Every element must be an LorsaLinOperationItem, or the cast
     * fails.
     */
    public final int findItemPosition(List<MultiItemEntity> items, String changedVertexId) {
        if (AppUtils.CollectionUtils.isNotEmpty(items) && !StringUtils.isBlank(changedVertexId)) {
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity itemEntity = items.get(i);
                LorsaLinOperationItem entity = (LorsaLinOperationItem) itemEntity;
                // changedVertexId is known to be non-blank here, so calling equals on it never
                // fails. A row with a null id simply does not match.
                if (changedVertexId.equals(entity.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Collects the row ids in their current display order and sends them as the new child or
     * note-child list. For example, rows [b, a, c] in child mode send children [b, a, c],
     * noteChildren null and the flags true and false.
     */
    public final void handleOperationComplete(boolean isMove) {
        List<String> list = new ArrayList<>();
        if (AppUtils.CollectionUtils.isNotEmpty(items)) {
            Stream.of(items).forEach(new Consumer<MultiItemEntity>() {
                @Override
                public void accept(MultiItemEntity multiItemEntity) {
                    LorsaLinOperationItem item = (LorsaLinOperationItem) multiItemEntity;
                    list.add(item.id);
                }
            });
        }

        LogUtils.log(Log.VERBOSE, TAG, "handleOperationComplete: list=" + list);

        // Exactly one of the two lists is non-null, and the boolean after each list in
        // updateVertex tells which one applies.
        List<String> children = aboutNote ? null : list;
        List<String> noteChildren = aboutNote ? list : null;

        LogUtils.log(Log.INFO, TAG, "handleOperationComplete: children=" + children);
        LogUtils.log(Log.DEBUG, TAG, "handleOperationComplete: noteChildren=" + noteChildren);

        String vertexId = vertexWrapper.id;
        boolean isAboutNote = aboutNote;
        LorsaLinOperationPresenter presenter = this.presenter;
        // The vertex id, the isMove flag and the mode go to EdgeOperationCallback, which handles
        // the result of this update.
        presenter.model.updateVertex(vertexId, children, !isAboutNote, noteChildren, isAboutNote, new EdgeOperationCallback(presenter, vertexId, isMove, isAboutNote));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON) {
            if (event.type == VertexEvent.TYPE_VERTEX_TOP) {
                String changedVertexId = event.data;
                LogUtils.log(Log.DEBUG, TAG, new StringBuilder("handleVertexTop: mLorsaLinOperationItemList=").append(items).toString());

                // A result of -1 (id not listed) and a result of 0 (already first) both leave the
                // list unchanged.
                int originIndex = findItemPosition(items, changedVertexId);
                LogUtils.log(Log.VERBOSE, TAG, "handleVertexTop: targetPosition=" + originIndex);

                // 如果不是最上面的卡片
                if (originIndex > 0) {
                    // Records before the move whether the list is scrolled to the very top. Only
                    // then is it scrolled back to position 0 after the insert, so a user who has
                    // scrolled down is not moved.
                    boolean isTop = !vertexList.canScrollVertically(-1);

                    // The row is moved in both lists. For example, items [a, b, c] with c moved to
                    // the top gives originIndex 2 and then [c, a, b], with a removal then an
                    // insertion notified to the adapter.
                    MultiItemEntity origin = items.get(originIndex);
                    items.remove(originIndex);
                    items.add(0, origin);
                    adapter.getData().remove(originIndex);
                    adapter.notifyItemRemoved(originIndex);
                    adapter.addData(0, origin);

                    if (isTop) {
                        vertexList.getLayoutManager().scrollToPosition(0);
                    }

                    LogUtils.log(Log.WARN, TAG, new StringBuilder("handleVertexTop: mLorsaLinOperationItemList=").append(items).toString());

                    String text = ResourceUtils.getString2(R.string.tips_top_success);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, text);

                    // Compares the new order with the cached build positions to set
                    // hasUnsavedChanges and the complete button.
                    updateChangeState();
                }
            } else if (event.type == VertexEvent.TYPE_VERTEX_EDGE_SELECT_SINGLE) {
                // Event data is JSON for one row's id and its new selected state.
                EdgeSelectItem edgeSelectItem = JSON.parseObject(event.data, EdgeSelectItem.class);
                LogUtils.log(Log.VERBOSE, TAG, new StringBuilder("handleVertexEdgeSelectSingle: getEdgeSelectedSet=").append(selectionManager.selectedIds).toString());
                if (edgeSelectItem.isSelected) {
                    selectionManager.addSelectedId(edgeSelectItem.id);
                } else {
                    SelectionHelper selection = selectionManager;
                    String edgeId = edgeSelectItem.id;
                    if (selection.selectedIds.contains(edgeId)) {
                        selection.selectedIds.remove(edgeId);
                        // Removing one id from the set leaves it smaller than maxCount, so any
                        // deselect drops the all-selected state and tells the listener.
                        if (selection.selectedIds.size() != selection.maxCount) {
                            selection.isFull = false;
                            SelectionHelper.AllSelectedListener listener = selection.listener;
                            if (listener != null) {
                                ((SelectAllListener) listener).onAllSelected(false);
                            }
                        }
                    }
                }
                // Action buttons are enabled whenever at least one id stays selected.
                updateOperationButtons(selectionManager.selectedIds.size() > 0);
                int targetPosition = findItemPosition(items, edgeSelectItem.id);
                LogUtils.log(Log.INFO, TAG, "handleVertexEdgeSelectSingle: targetPosition=" + targetPosition);
                // The row's isSelected flag is mirrored only when the id is found among the rows.
                if (targetPosition >= 0) {
                    LorsaLinOperationItem entity = (LorsaLinOperationItem) items.get(targetPosition);
                    entity.isSelected = edgeSelectItem.isSelected;
                }
                LogUtils.log(Log.INFO, TAG, new StringBuilder("handleVertexEdgeSelectSingle: getEdgeSelectedSet=").append(selectionManager.selectedIds).toString());
            }
        } else if (event.target == 70656) {
            if (event.type == VertexEvent.TYPE_VERTEX_UPDATED) {
                // A vertex update replaces the wrapper, rebuilds the rows and resets the selection
                // to the new row total.
                vertexWrapper = VertexHelper.fromPureVertex(JSON.parseObject(event.data, PureVertexEntity.class));
                // refreshItems must run before resetSelection, which sizes the new helper from the
                // replaced wrapper's list.
                refreshItems();
                resetSelection();
            }
        }
    }

    @Override
    public void onUpdateVertexSuccess(PureVertexEntity pureVertexEntity, boolean isRemoveOperation, boolean isAboutNote) {
        LogUtils.log(Log.INFO, TAG, "onUpdateVertexSuccess: entity=" + pureVertexEntity + " isRemove=" + isRemoveOperation + " aboutNote=" + isAboutNote);

        changeHappened = true;
        updateOperationButtons(false);

        if (isRemoveOperation) {
            // Static set of ids removed in this operation. It is cleared below after the batch
            // event is built.
            Set<String> removedIds = LorsaLinCache.removedIds;
            if (AppUtils.CollectionUtils.isNotEmpty(removedIds)) {
                List<String> ids = Stream.of(removedIds).collect(Collectors.toList());

                VertexWrapperEntity wrapper = vertexWrapper;
                String type = AppUtils.CollectionUtils.getSortType(aboutNote);
                // The remove-edges command is sent only when the wrapper's owner equals its
                // creator. The local relation and event updates below run either way.
                if (wrapper.owner.equals(wrapper.creator)) {
                    CommandRequestFactory.sendRemoveEdges(org, wrapper.id, ids, type);
                }
            }

            // Inside this branch, vertexList means this local list, which hides the RecyclerView
            // field of the same name.
            List<PureVertexEntity> vertexList = new ArrayList<>();
            vertexList.add(pureVertexEntity);

            if (AppUtils.CollectionUtils.isNotEmpty(removedIds)) {
                // Each removed id adds its looked-up vertex to the batch list. In note mode it
                // records the updated vertex as that id's parent, otherwise that id as the updated
                // vertex's child.
                Stream.of(removedIds).forEach(new Consumer<String>() {
                    @Override
                    public void accept(String id) {
                        VertexWrapperEntity wrapperEntity = VertexHelper.lookupWrapperById(org, id);
                        vertexList.add(VertexHelper.toPureVertex(wrapperEntity));
                        if (aboutNote) {
                            RelationCache.getInstance().addParent(org, pureVertexEntity.id, id);
                        } else {
                            RelationCache.getInstance().addChild(org, pureVertexEntity.id, id);
                        }
                    }
                });
            }

            LogUtils.log(Log.DEBUG, TAG, "postVertexBatchUpdatedEvent: list=" + vertexList);
            // The batch event carries the updated vertex first, followed by one entry per removed
            // id.
            TargetInfo batchEvent = new DetailedTargetInfo();
            batchEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
            batchEvent.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
            batchEvent.data = JSON.toJSONString(vertexList);
            EventBus.getDefault().post(batchEvent);
            // The set is cleared only after the batch JSON has been built, so the event still
            // lists the removed vertices.
            removedIds.clear();
            // The screen stays open: the wrapper is replaced, the rows are rebuilt and the
            // selection is reset to the new row count.
            vertexWrapper = VertexHelper.fromPureVertex(pureVertexEntity);
            refreshItems();
            resetSelection();
        } else {
            // A reorder queues an EDGE_SORT_ITEMS command whose sort list is the returned entity's
            // children.
            String type = AppUtils.CollectionUtils.getSortType(aboutNote);
            UpdateEdgeSortCommandRequestBody body = new UpdateEdgeSortCommandRequestBody();
            body.org = pureVertexEntity.org;
            body.roleA = pureVertexEntity.id;
            body.sortRoleBs = pureVertexEntity.children;
            body.type = type;
            CommandWrapperEntity command = new CommandWrapperEntity();
            command.commandType = "EDGE_SORT_ITEMS";
            command.param = body;
            CommandCache.getInstance().addCommand(command);

            VertexWrapperEntity updatedWrapper = VertexHelper.toVertexWrapper(pureVertexEntity);
            LogUtils.log(Log.DEBUG, TAG, "postVertexUpdatedEvent: vertexWrapperEntity=" + updatedWrapper);
            TargetInfo updatedEvent = new DetailedTargetInfo();
            updatedEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
            updatedEvent.type = VertexEvent.TYPE_VERTEX_UPDATED;
            updatedEvent.data = JSON.toJSONString(updatedWrapper);
            EventBus.getDefault().post(updatedEvent);
            // finish() flushes the CommandPoller, so the sort command queued above is flushed as
            // this screen closes.
            finish();
        }

        // The toast still shows on the reorder path, because finish() does not stop this method.
        String message = ResourceUtils.getString2(isRemoveOperation ? R.string.tips_remove_out_success : R.string.tips_update_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
    }

    @Override
    public void onUpdateVertexFailure(String errorMsg, boolean isRemoveOperation, boolean isAboutNote) {
        LogUtils.log(Log.VERBOSE, TAG, "onUpdateVertexFailure: errorMsg=" + errorMsg + " isRemove=" + isRemoveOperation + " aboutNote=" + isAboutNote);

        String text = ResourceUtils.getString2(isRemoveOperation ? R.string.tips_remove_out_failure : R.string.tips_update_failure);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, text);
    }

    /**
     * Drops all selected ids by creating a new helper sized to the current list (0 when it is null
     * or empty). It then clears the select-all state and disables the action buttons.
     */
    private void resetSelection() {
        List<String> ids = aboutNote ? vertexWrapper.noteChildIdList : vertexWrapper.childIdList;
        SelectAllListener listener = new SelectAllListener(this);
        selectionManager = new SelectionHelper(AppUtils.CollectionUtils.isNotEmpty(ids) ? ids.size() : 0, listener);
        listener.onAllSelected(false);
        updateOperationButtons(false);
    }

    public final void handleBackPress() {
        // With unsaved order changes, back opens the save dialog instead of closing. If
        // exitConfirmDialog is null in that state, back does nothing.
        if (hasUnsavedChanges) {
            if (exitConfirmDialog != null) {
                String title = ResourceUtils.getString2(R.string.save_confirm_title_for_change);
                String cancel = ResourceUtils.getString2(R.string.tips_abandon);
                String confirm = ResourceUtils.getString2(R.string.tips_confirm_save);
                // The exit dialog is shown with a bold title and save-specific texts each time.
                exitConfirmDialog.titleTypeface = android.graphics.Typeface.DEFAULT_BOLD;
                exitConfirmDialog.showWithText(title, cancel, confirm);
            }
        } else {
            finish();
        }
    }

    /**
     * Sets hasUnsavedChanges when the row count differs from the cached position map, or when any
     * row's id is missing from it or sits at a different index. For example, the map {a: 0, b: 1,
     * c: 2} with rows [c, a, b] fails at c (2 ≠ 0).
     */
    public final void updateChangeState() {
        List<MultiItemEntity> itemList = this.items;
        boolean changed = itemList.size() != LorsaLinCache.positionMap.size();

        // compare each item's position with the position it had when the list was built
        if (!changed) {
            for (int i = 0; i < itemList.size(); i++) {
                LorsaLinOperationItem item = (LorsaLinOperationItem) itemList.get(i);
                Integer position = LorsaLinCache.positionMap.get(item.id);
                // position is unboxed here because i is an int, so the check compares values, not
                // Integer identity.
                if (position == null || position != i) {
                    changed = true;
                    break;
                }
            }
        }

        hasUnsavedChanges = changed;

        // The complete button is enabled only while the order differs from the cached one.
        completeView.setEnabled(hasUnsavedChanges);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The static caches are cleared, so the next opening of this screen starts with no stale
        // positions or removed ids.
        LorsaLinCache.positionMap.clear();
        LorsaLinCache.removedIds.clear();

        String msg = new StringBuilder("onDestroy: mChangeHappened=").append(changeHappened).toString();
        LogUtils.log(Log.VERBOSE, TAG, msg);
        if (changeHappened) {
            VertexHelper.saveWrapperToCache(vertexWrapper, false);

            // The saved child list is rebuilt from the current rows in display order, and it
            // replaces only the list of the current mode.
            ArrayList<String> idList = new ArrayList<>(items.size());
            Stream.of(items).forEach(new Consumer<MultiItemEntity>() {
                @Override
                public void accept(MultiItemEntity multiItemEntity) {
                    LorsaLinOperationItem item = (LorsaLinOperationItem) multiItemEntity;
                    idList.add(item.id);
                }
            });

            if (!aboutNote) {
                vertexWrapper.childIdList = idList;
            } else {
                vertexWrapper.noteChildIdList = idList;
            }

            VertexHelper.saveWrapperToCache(vertexWrapper, false);

            // Carries the updated wrapper as JSON to listeners of the common back-with-change
            // event.
            TargetInfo postEvent = new DetailedTargetInfo();
            postEvent.target = CommonEvent.TARGET_COMMON;
            postEvent.type = CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE;
            postEvent.data = JSON.toJSONString(vertexWrapper);
            EventBus.getDefault().post(postEvent);
        }
    }

    @Override
    public void finish() {
        super.finish();

        CommandPoller.getInstance().flush();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 拦截手机返回键
     */
    @Override
    public void onBackPressed() {
        // Back goes through the unsaved-change check instead of closing directly.
        handleBackPress();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // The theme is set before super.onCreate, so the base activity inflates the layout with
        // it.
        setTheme(R.style.common_AppTheme);
        super.onCreate(bundle);
    }
}
