/*
 * Runs the batch screen for one org's vertices. The org comes from the intent and becomes the
 * model's mindId, so it must be set before the list load that initListeners starts; onLoadSuccess
 * then builds rows, fills items and the adapter, and creates the SelectionTracker. Single-select
 * events update that tracker and the rows' flags, and deleteSelectedVertices sends the selected
 * ids to the model, whose success path posts a batch-updated event and closes the screen.
 * updateHasChanges compares the row order with the shared vertexIdIndexMap, which onDestroy
 * clears.
 */
package com.selvotra.mind.module.vertex.batch.operation.view;

import android.util.Log;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.recyclerview.decoration.CommonPinnedHeaderItemDecoration;
import com.selvotra.common.mvx.recyclerview.decoration.CommonSimpleDecoration;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.batch.operation.adapter.VertexBatchOperationItemAdapter;
import com.selvotra.mind.module.vertex.batch.operation.contract.VertexBatchOperationContract;
import com.selvotra.mind.module.vertex.batch.operation.model.VertexBatchOperationModel;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexSelectItem;
import com.selvotra.mind.module.vertex.batch.operation.presenter.VertexBatchOperationPresenter;
import com.selvotra.utils.LogUtils;

import app.command.cache.CommandPoller;
import app.event.TargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.GreenConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.batch.callback.DeleteVertexCallback;
import app.batch.callback.VertexBatchQueryCallback;
import app.vertex.batch.data.BatchConstants;
import app.vertex.batch.data.SelectionTracker;
import app.vertex.batch.data.VertexItemBuilder;
import app.vertex.batch.ui.ActionClickListener;
import app.vertex.batch.ui.ConfirmCallback;
import app.vertex.batch.ui.DeleteConfirmCallback;
import app.vertex.batch.ui.DeleteVertexConsumer;
import app.vertex.batch.ui.DragItemClickListener;
import app.vertex.batch.ui.IdFilterPredicate;
import app.vertex.batch.ui.ItemDragCallback;
import app.vertex.batch.ui.RemoveContainerClickListener;
import app.vertex.batch.ui.SelectAllClickListener;
import app.vertex.batch.ui.SelectAllStateListener;
import app.vertex.batch.ui.TvCompleteClickListener;
import app.vertex.cache.VertexHelper;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for selecting and deleting the vertices of one org and reordering them by drag.
 * hasChanges compares the current order against BatchConstants.vertexIdIndexMap.
 */
@Route(path = "/vertex/batch/operation")
public class VertexBatchOperationActivity extends BaseActivity<VertexBatchOperationPresenter, VertexBatchOperationModel> implements VertexBatchOperationContract.View {
    public static final String tag = VertexBatchOperationActivity.class.getSimpleName();
    /**
     * Org id from the "data_org" extra; it is also copied to the model as mindId.
     */
    public String org;
    public TextView completeView;
    public RecyclerView vertexList;
    /**
     * Row list the adapter is built on; onLoadSuccess replaces its contents and findItemPosition
     * searches it, casting each entry to VertexBatchOperationItem.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public VertexBatchOperationItemAdapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Keeps initView from adding the divider decoration a second time.
     */
    public boolean decorationAdded;
    public ItemTouchHelper itemTouchHelper;
    public ImageView selectAllIcon;
    public FrameLayout removeContainer;
    public AwesomeVerticalIconTextView removeView;
    /**
     * Created only in onLoadSuccess, so it is null until a load succeeds; onEvent and
     * deleteSelectedVertices read it directly and so need a finished load.
     */
    public SelectionTracker selectionManager;

    public ImageView backIcon;
    /**
     * Set by updateHasChanges; when true, back asks to save instead of finishing.
     */
    public boolean hasChanges;
    public ConfirmDialog tipPopup;
    public ConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_batch_operation;
    }

    @Override
    public void initData() {
        // The model calls use mindId, so the org is written there before any load or delete is
        // sent; a missing extra leaves both null.
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, tag, "initData: mOrg=" + org);
        ((BaseMindModel) presenter.model).mindId = org;
    }

    @Override
    public void initView() {
        LogUtils.print("initView 00");
        // 设置沉浸式状态栏
        int backgroundColor = ResourceUtils.getColor(R.color.green);
        // Translucent status must be cleared and system-bar backgrounds drawn, or
        // setStatusBarColor has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(StatusBarUtils.applyAlpha(backgroundColor, 0));

        // 设置点击事件
        backIcon = findViewById(R.id.toolbar_left_back);
        backIcon.setOnClickListener(new ActionClickListener(this));

        TextView titleView = findViewById(R.id.tv_title);
        completeView = findViewById(R.id.tv_complete);
        completeView.setOnClickListener(new TvCompleteClickListener(this));
        selectAllIcon = findViewById(R.id.select_all_icon);
        selectAllIcon.setOnClickListener(new SelectAllClickListener(this));

        vertexList = findViewById(R.id.vertex_list);
        adapter = new VertexBatchOperationItemAdapter(items);
        // The listener is stored on the adapter first and then read back from it, so these two
        // lines must keep their order.
        adapter.setOnRecyclerItemClickListener(new DragItemClickListener(this, vertexList));
        vertexList.addOnItemTouchListener(adapter.itemClickListener);
        if (!decorationAdded) {
            CommonSimpleDecoration simpleDecoration = new CommonSimpleDecoration();
            itemDecoration = simpleDecoration;
            simpleDecoration.dividerHeight = (int) ResourceUtils.getDimension2(R.dimen.common_size_1px);
            ((CommonSimpleDecoration) itemDecoration).dividerPaint.setColor(ResourceUtils.getColor(R.color.common_color_divider_primary));
            if (itemDecoration != null) {
                if (itemDecoration instanceof CommonPinnedHeaderItemDecoration) {
                    CommonPinnedHeaderItemDecoration pinnedItemDecoration = (CommonPinnedHeaderItemDecoration) itemDecoration;
                }
                vertexList.addItemDecoration(itemDecoration);
            }
            this.decorationAdded = true;
        }
        vertexList.setLayoutManager(new LinearLayoutManager(this));
        vertexList.setAdapter(adapter);
        adapter.expandAll();

        ItemDragCallback dragCallback = new ItemDragCallback(this);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(vertexList);

        removeContainer = findViewById(R.id.remove_container);
        removeContainer.setOnClickListener(new RemoveContainerClickListener(this));
        removeView = findViewById(R.id.remove_view);
        // The remove view starts in its enabled colours; initObservers then switches it to the
        // disabled look through setRemoveEnabled(false).
        removeView.setIconAndText(R.drawable.operate_remove_black, ResourceUtils.getString2(R.string.tips_operate_delete));
        removeView.setIconTopMargin((int)ResourceUtils.getDimension2(R.dimen.common_size_0));
        removeView.setIconSize((int)ResourceUtils.getDimension2(R.dimen.common_size_32), (int)ResourceUtils.getDimension2(R.dimen.common_size_32));
        removeView.setIconTintRes(R.color.common_color_fill_05);
        removeView.setTextColorRes(R.color.common_color_label_black);
        removeView.setTextTopMargin((int)ResourceUtils.getDimension2(R.dimen.common_size_33));

        // Both dialogs are created once here; handleBack depends on confirmDialog for the save
        // prompt.
        tipPopup = new RemoveConfirmDialog(this, new DeleteConfirmCallback(this));
        tipPopup.showDialog(0);

        confirmDialog = new GreenConfirmDialog(this, new ConfirmCallback(this));
        confirmDialog.showDialog(0);
    }

    /**
     * Linear scan by id: for rows with ids a, b, c and target "b" it returns 1; an empty list, a
     * blank id or no match gives -1.
     */
    public final int findItemPosition(List<MultiItemEntity> list, String targetId) {
        if (CollectionUtils.INSTANCE.isNotEmpty(list) && !StringUtils.isBlank(targetId)) {
            for (int i = 0; i < list.size(); i++) {
                if (targetId.equals(((VertexBatchOperationItem)list.get(i)).id)) {
                    return i;
                }
            }
        }

        return -1;
    }
    @Override
    public void initListeners() {
        VertexBatchOperationPresenter presenter = this.presenter;
        // The vertex list is requested as soon as listeners are set up; VertexBatchQueryCallback
        // receives the presenter.
        presenter.model.loadVertexList(new VertexBatchQueryCallback(presenter));
    }

    @Override
    public void initObservers() {
        // Nothing is selected or reordered yet, so remove and complete start disabled.
        setRemoveEnabled(false);
        completeView.setEnabled(false);
    }

    public final void handleBack() {
        // With unsaved order changes, back shows the save prompt instead of leaving; if
        // confirmDialog is null, back does nothing.
        if (hasChanges) {
            if (confirmDialog != null) {
                String title = ResourceUtils.getString2(R.string.save_confirm_title_for_change);
                String cancelText = ResourceUtils.getString2(R.string.tips_cancel_save);
                String confirmText = ResourceUtils.getString2(R.string.tips_confirm_save);
                confirmDialog.showWithText(title, cancelText, confirmText);
            }
        } else {
            finish();
        }
    }

    /**
     * Static, taking the activity explicitly. Copies the selected set into a list for the request
     * and hands the same list to DeleteVertexCallback; with nothing selected, no request is sent.
     */
    public static void deleteSelectedVertices(VertexBatchOperationActivity activity) {
        ArrayList<String> selectedIds = new ArrayList<>();
        Set<String> selectedSet = activity.selectionManager.selectedIds;
        if (CollectionUtils.INSTANCE.isNotEmpty(selectedSet)) {
            for (String id : selectedSet) {
                selectedIds.add(id);
            }
            VertexBatchOperationPresenter presenter = activity.presenter;
            presenter.model.deleteVertices(selectedIds, new DeleteVertexCallback(presenter, selectedIds));
        }
    }

    /**
     * Disabling also greys the icon and text, so the enabled state and the look always change
     * together.
     */
    public final void setRemoveEnabled(boolean isRemoveEnabled) {
        removeContainer.setEnabled(isRemoveEnabled);
        // 动态调整颜色
        int iconColor = isRemoveEnabled ? R.color.common_color_fill_05 : R.color.common_color_fill_03;
        int textColor = isRemoveEnabled ? R.color.common_color_label_black : R.color.common_color_label_placeholder;
        // 更新 UI 样式
        removeView.setIconTintRes(iconColor);
        removeView.setTextColorRes(textColor);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit, including the one after a successful delete: pending commands go out.
        CommandPoller.getInstance().flush();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the unsaved-changes check rather than finishing directly.
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, tag, "onCreate: =======");
        // The theme is applied before super.onCreate so views inflated afterwards use it.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // vertexIdIndexMap is static and shared, so it is emptied when the screen is destroyed,
        // leaving no stale order for the next comparison.
        BatchConstants.vertexIdIndexMap.clear();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TargetInfo eventInfo) {
        // Only single-select events for the common vertex target are handled; other types and
        // targets are ignored.
        if (eventInfo.target == VertexEvent.TARGET_VERTEX_COMMON) {
            switch (eventInfo.type) {
                case VertexEvent.TYPE_VERTEX_SELECT_SINGLE:
                    String vertexSelectDataStr = eventInfo.data;
                    VertexSelectItem vertexSelectItem = com.alibaba.fastjson.JSON.parseObject(vertexSelectDataStr, VertexSelectItem.class);
                    LogUtils.log(Log.VERBOSE, tag, "handleVertexSelectSingle: getVertexSelectedSet=" + selectionManager.selectedIds);
                    // The tracker changes first, then the remove button shows whether any id
                    // remains selected, then the row's own flag is updated; an id missing from
                    // items still changes the tracker.
                    if (vertexSelectItem.isSelected) {
                        selectionManager.select(vertexSelectItem.id);
                    } else {
                        selectionManager.deselect(vertexSelectItem.id);
                    }
                    setRemoveEnabled(selectionManager.selectedIds.size() > 0);
                    int targetPosition = findItemPosition(items, vertexSelectItem.id);
                    LogUtils.log(Log.INFO, tag, "handleVertexSelectSingle: targetPosition=" + targetPosition);
                    if (targetPosition >= 0) {
                        VertexBatchOperationItem item = (VertexBatchOperationItem) items.get(targetPosition);
                        item.isSelected = vertexSelectItem.isSelected;
                    }
                    LogUtils.log(Log.INFO, tag, "handleVertexSelectSingle: getVertexSelectedSet=" + selectionManager.selectedIds);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast if presenter or model was not created by the base activity.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    public final void updateHasChanges() {
        boolean hasChanges = false;
        // A different count means rows were added or removed, for example 3 rows against a 4-entry
        // map.
        if (items.size() != BatchConstants.vertexIdIndexMap.size()) {
            hasChanges = true;
        } else {
            // 一致性校验（关键！）
            for (int index = 0; index < items.size(); index++) {
                VertexBatchOperationItem item = (VertexBatchOperationItem) items.get(index);
                // Each row must sit at the index the map recorded: with the map {a=0, b=1} and
                // rows b, a, row b sits at 0 but maps to 1, so the loop stops with hasChanges
                // true. The null check comes first because the comparison unboxes pos.
                Integer pos = BatchConstants.vertexIdIndexMap.get(item.id);

                if (pos == null || pos != index) {
                    hasChanges = true;
                    break;
                }
            }
        }
        this.hasChanges = hasChanges;
        // Complete stays enabled only while the order differs from the recorded one.
        completeView.setEnabled(hasChanges);
    }

    @Override
    public void onLoadSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, tag, "onLoadVertexListSuccess: list=" + list);
        List recordList = new ArrayList<>();
        // Each entity is converted by VertexHelper.fromPureVertexWithNames; a null or empty list
        // yields no rows.
        if (CollectionUtils.INSTANCE.isNotEmpty(list)) {
            for (PureVertexEntity record : list) {
                recordList.add(VertexHelper.fromPureVertexWithNames(record));
            }
        }
        // A new tracker on each load, sized to the record count, replaces any earlier selection.
        selectionManager = new SelectionTracker(recordList.size(), new SelectAllStateListener(this));
        List vertexBatchOperationItemList = new ArrayList<>();
        if (CollectionUtils.INSTANCE.isNotEmpty(recordList)) {
            // mutable index shared with the builder across items
            int[] position = {0};
            VertexItemBuilder itemBuilder = new VertexItemBuilder(vertexBatchOperationItemList, position);
            for (Object record : recordList) {
                itemBuilder.accept(record);
            }
        }
        // An empty result leaves the previous items and adapter data in place; only the select-all
        // icon is disabled.
        if (CollectionUtils.INSTANCE.isNotEmpty(vertexBatchOperationItemList)) {
            items.clear();
            items.addAll(vertexBatchOperationItemList);
            // items holds the same item objects as the adapter, so flag changes made in onEvent
            // reach the rows the adapter binds.
            adapter.setNewData(vertexBatchOperationItemList);
            adapter.expandAll();
        }
        selectAllIcon.setEnabled(CollectionUtils.INSTANCE.isNotEmpty(vertexBatchOperationItemList));
    }

    @Override
    public void onLoadFailure(String msg) {
        // Failure is only logged; the list stays as it was.
        LogUtils.log(Log.VERBOSE, tag, "onLoadVertexListFailure: errorMsg=" + msg);
    }

    @Override
    public void onDeleteSuccess(List<String> selectedIds, List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, tag, "onDeleteVertexListSuccess: idList=" + selectedIds + " list=" + list);
        // Entries are processed only when both the requested ids and the returned vertices are
        // non-empty; the event and finish below run either way.
        if (CollectionUtils.INSTANCE.isNotEmpty(selectedIds) && CollectionUtils.INSTANCE.isNotEmpty(list)) {
            Set<String> deleteIdSet = new HashSet<>();
            for (String id : selectedIds) {
                deleteIdSet.add(id);
            }
            // Each returned vertex that IdFilterPredicate accepts for the requested id set goes to
            // DeleteVertexConsumer.
            IdFilterPredicate idFilter = new IdFilterPredicate(deleteIdSet);
            DeleteVertexConsumer deleteConsumer = new DeleteVertexConsumer(this);
            for (PureVertexEntity vertex : list) {
                if (idFilter.test(vertex)) {
                    deleteConsumer.accept(vertex);
                }
            }
        }
        LogUtils.log(Log.DEBUG, tag, "postVertexBatchUpdatedEvent: list=" + list);
        TargetInfo vertexBatchUpdateEventParam = new TargetInfo();
        vertexBatchUpdateEventParam.target = VertexEvent.TARGET_VERTEX_COMMON;
        vertexBatchUpdateEventParam.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        // The event carries the whole returned list as JSON, not just the deleted ids.
        vertexBatchUpdateEventParam.data = com.alibaba.fastjson.JSON.toJSONString(list);
        EventBus.getDefault().post(vertexBatchUpdateEventParam);
        // finish comes before the toast, and also flushes the pending commands.
        finish();
        String title = ResourceUtils.getString2(R.string.tips_delete_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, title);
    }

    @Override
    public void onDeleteFailure(String msg) {
        // Failure is only logged, and the screen stays open with its selection.
        LogUtils.log(Log.VERBOSE, tag, "onDeleteVertexListFailure: errorMsg=" + msg);
    }
}
