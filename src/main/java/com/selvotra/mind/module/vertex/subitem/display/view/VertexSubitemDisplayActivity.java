/*
 * Lets the user pick which children of one vertex are kept in the "s.2nd" list of its JSON data.
 * The parent wrapper and org come from the intent; loadItems builds one row per child resolved by
 * PathCollector and marks those in the secondary list. VertexSubitemRegistry.entries keeps saved
 * ids with their saved positions, and updateCompleteButton compares the current selection with it
 * to set hasChanges and enable Complete. Single toggles arrive from the adapter as EventBus events
 * and select-all goes through handleSelectAll. saveSecondaryData sends the new list; on success
 * the result is cached and broadcast, and the screen closes.
 */
package com.selvotra.mind.module.vertex.subitem.display.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexSelectItem;
import com.selvotra.mind.module.vertex.subitem.display.adapter.VertexSubitemDisplayItemAdapter;
import com.selvotra.mind.module.vertex.subitem.display.contract.VertexSubitemDisplayContract;
import com.selvotra.mind.module.vertex.subitem.display.model.VertexSubitemDisplayModel;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;
import com.selvotra.mind.module.vertex.subitem.display.presenter.VertexSubitemDisplayPresenter;
import com.selvotra.utils.LogUtils;

import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.GreenConfirmDialog;
import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.vertex.batch.data.SelectionTracker;
import app.vertex.cache.PathCollector;
import app.vertex.cache.VertexHelper;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.event.TargetInfo;
import vertex.subitem.presenter.callback.DisplayPresenterCallback;
import vertex.subitem.registry.VertexSubitemRegistry;
import vertex.subitem.view.listener.ActivityStringConsumer;
import vertex.subitem.view.listener.ConfirmCancelCallback;
import vertex.subitem.view.listener.EmptyMapCallback;
import vertex.subitem.view.listener.InitTvCompleteClickListener;
import vertex.subitem.view.listener.ItemIdMapper;
import vertex.subitem.view.listener.ItemIdMapperAlt;
import vertex.subitem.view.listener.SelectedIdFilterAlt;
import vertex.subitem.view.listener.SelectAllContainerClickListener;
import vertex.subitem.view.listener.SelectAllStateListener;
import vertex.subitem.view.listener.SelectAllSwitchClickListener;
import vertex.subitem.view.listener.SelectItemConsumer;
import vertex.subitem.view.listener.SelectedIdFilter;
import vertex.subitem.view.listener.VerifyClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/subitem/display")
public class VertexSubitemDisplayActivity extends BaseActivity<VertexSubitemDisplayPresenter, VertexSubitemDisplayModel> implements
        VertexSubitemDisplayContract.View {

    public static final String tag = VertexSubitemDisplayActivity.class.getSimpleName();
    
    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvComplete;
    public ConstraintLayout selectAllContainer;
    public Switch selectAllSwitch;
    public RecyclerView recyclerView;
    
    /**
     * The adapter is built on this same list; loadItems later hands it the same item objects
     * through setNewData, so flag changes made through either list are seen by both.
     */
    public VertexSubitemDisplayItemAdapter adapter;
    public List<MultiItemEntity> items = new ArrayList<>();
    public ConfirmDialog confirmDialog;
    
    public VertexWrapperEntity vertexWrapperEntity;
    public String org;
    /**
     * Set only by updateCompleteButton; confirmExit reads it to choose between the save dialog and
     * finishing.
     */
    public boolean hasChanges;
    
    /**
     * Recreated on each loadItems; its allSelected flag picks the branch taken in handleSelectAll.
     */
    public SelectionTracker selectionSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_subitem_display;
    }

    @Override
    public void initView() {
        // initData and loadItems dereference vertexWrapperEntity, so this extra must be present
        // before either runs.
        vertexWrapperEntity = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        LogUtils.log(Log.VERBOSE, tag, "initData: mVertexWrapperEntity=" + vertexWrapperEntity);
        
        // 获取org参数
        org = getIntent().getStringExtra("data_org");
        // org becomes the model's mindId, which VertexSubitemDisplayModel passes to VertexApi when
        // saving.
        LogUtils.log(Log.VERBOSE, tag, "initData: mOrg=" + org);
        ((BaseMindModel) presenter.model).mindId = org;

    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");
        // 初始化状态栏
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        
        // 初始化UI组件
        ivBack = findViewById(R.id.toolbar_left_back);
        ivBack.setOnClickListener(new VerifyClickListener(this));

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        String displayTitle = VertexHelper.cleanName(vertexWrapperEntity.name, true, true);
        tvTitle.setText(displayTitle);

        tvComplete = findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(new InitTvCompleteClickListener(this));

        selectAllContainer = findViewById(R.id.select_all_container);
        selectAllContainer.setOnClickListener(new SelectAllContainerClickListener(this));

        selectAllSwitch = findViewById(R.id.select_all_switch);
        selectAllSwitch.setOnClickListener(new SelectAllSwitchClickListener(this));

        // 初始化RecyclerView
        recyclerView = findViewById(R.id.vertex_list);
        // The adapter starts on the still-empty items list; rows appear only after loadItems fills
        // it.
        adapter = new VertexSubitemDisplayItemAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.expandAll();

        // 初始化Dialog
        confirmDialog = new GreenConfirmDialog(this, new ConfirmCancelCallback(this));
        confirmDialog.showDialog(0);
    }

    @Override
    public void initObservers() {
        // Complete starts disabled; only updateCompleteButton enables it, once the selection
        // differs from the saved one.
        tvComplete.setEnabled(false);
        loadItems();
    }

    /**
     * With unsaved changes, back shows the save dialog instead of leaving; if confirmDialog is
     * null nothing happens and the screen stays open.
     */
    public final void confirmExit() {
        if (hasChanges) {
            if (confirmDialog != null) {
                String title = ResourceUtils.getString(R.string.save_confirm_title_for_settings);
                String content = ResourceUtils.getString(R.string.tips_abandon);
                String ok = ResourceUtils.getString(R.string.tips_confirm_save);
                confirmDialog.showWithText(title, content, ok);
            }
        } else {
            finish();
        }
    }

    // 根据 childIdList 和 "s.2nd" 数据构建子项列表及其选中状态
    public final void loadItems() {
        String parentKey = VertexHelper.resolveGroupKey(vertexWrapperEntity);
        List<String> childIds = vertexWrapperEntity.childIdList;
        List<VertexWrapperEntity> childWrappers = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(childIds)) {
            // PathCollector receives the parent key and the output list and fills childWrappers
            // from the ids; only children it adds get a row.
            Stream.of(childIds)
                    .forEach(new PathCollector(parentKey, childWrappers));
        }

        List<String> secondaryChildIds = VertexHelper.getSecondaryChildIds(vertexWrapperEntity);
        // Sized to the resolved children, not to childIds.
        selectionSet = new SelectionTracker(childWrappers.size(), new SelectAllStateListener(this));

        if (CollectionUtils.isNotEmpty(secondaryChildIds)) {
            Stream.of(secondaryChildIds)
                    .forEach(new ActivityStringConsumer(this));
        }
        // selectedSet is the registry map itself, not a copy, so the clear and refill below are
        // what containsKey sees.
        Map<String, Integer> selectedSet = VertexSubitemRegistry.entries;

        List<VertexSubitemDisplayItem> formatItems = new ArrayList<>();
        // The registry becomes id to saved position: secondary ids [b, a] give {b=0, a=1}; a
        // repeated id keeps its last index.
        VertexSubitemRegistry.entries.clear();
        if (CollectionUtils.isNotEmpty(secondaryChildIds)) {
            IntStream.range(0, secondaryChildIds.size()).forEach(i -> {
                String childId = secondaryChildIds.get(i);
                VertexSubitemRegistry.entries.put(childId, i);
            });
        }

        if (CollectionUtils.isNotEmpty(childWrappers)) {
            for (VertexWrapperEntity wrapperEntity : childWrappers) {
                VertexSubitemDisplayItem item = new VertexSubitemDisplayItem();
                item.id = wrapperEntity.id;
                item.owner = wrapperEntity.owner;
                item.org = wrapperEntity.org;
                item.creator = wrapperEntity.creator;
                item.env = wrapperEntity.env;
                item.name = wrapperEntity.name;
                item.typ = wrapperEntity.typ;
                item.data = wrapperEntity.data;
                item.version = wrapperEntity.version;
                item.updateTime = wrapperEntity.updateTime;
                item.sharedCount = wrapperEntity.sharedCount;
                // With that registry and children a, b, c, rows a and b start selected and c does
                // not.
                item.isSelected = selectedSet.containsKey(item.id);
                formatItems.add(item);
            }
        }

        // 更新UI
        if (CollectionUtils.isNotEmpty(formatItems)) {
            items.clear();
            items.addAll(formatItems);
            adapter.setNewData(formatItems);
            adapter.expandAll();
        }

        // 更新Select All容器的启用状态
        boolean hasItems = CollectionUtils.isNotEmpty(formatItems);
        selectAllContainer.setEnabled(hasItems);
    }

    /**
     * If the tracker reports everything selected, every row flag and the tracker are cleared;
     * otherwise each row goes through SelectItemConsumer. Flags are changed on the items directly,
     * so notifyDataSetChanged is what redraws the switches.
     */
    public static void handleSelectAll(VertexSubitemDisplayActivity activity) {
        LogUtils.log(Log.INFO, tag, "handleSelectAll: isVertexAllSelected=" + activity.selectionSet.allSelected);

        if (activity.selectionSet.allSelected) {
            if (CollectionUtils.isNotEmpty(activity.items)) {
                Stream.of(activity.items)
                        .forEach(item -> ((VertexSubitemDisplayItem) item).isSelected = false);
            }
            
            activity.selectionSet.clearSelection();
        } else {
            if (CollectionUtils.isNotEmpty(activity.items)) {
                Stream.of(activity.items)
                        .forEach(new SelectItemConsumer(activity));
            }
        }

        activity.adapter.notifyDataSetChanged();
        activity.updateCompleteButton();
        LogUtils.log(Log.DEBUG, tag, "handleSelectAll: isVertexAllSelected=" + activity.selectionSet.allSelected);
    }

    /**
     * Builds the selected ids in row order and compares them with the saved registry. Example:
     * registry {a=0, b=1} with rows a and b selected gives [a, b], which matches, so Complete
     * stays off. Registry {b=0, a=1} with the same rows gives a mismatch, since a maps to 1, not
     * 0, so a different order counts as a change. One extra or missing id fails the size check
     * first.
     */
    public final void updateCompleteButton() {
        // 获取所有选中项目的ID
        List<String> selectedItemIds = (List<String>) Stream.of(items)
                .filter(new SelectedIdFilter(this))
                .map(ItemIdMapper.instance)
                .collect(Collectors.toList());

        // 通过key-value比较判断是否需要按钮点亮
        boolean lengthChanged = selectedItemIds.size() != VertexSubitemRegistry.entries.size();
        boolean needsUpdate = lengthChanged;
        
        if (!needsUpdate) {
            // 按索引位置比较：检查每个选中项的key和其在vertexSelectedSet中的value是否一致
            for (int i = 0; i < selectedItemIds.size(); i++) {
                String key = selectedItemIds.get(i);
                Integer value = VertexSubitemRegistry.entries.get(key);
                // value is an Integer; the null check runs first, then it is unboxed for the
                // comparison with i.
                if (value == null || value != i) {
                    needsUpdate = true;
                    break;
                }
            }
        }
        
        // This flag is what confirmExit checks when the user presses back.
        hasChanges = needsUpdate;
        tvComplete.setEnabled(hasChanges);
    }

    /**
     * Collects the selected ids in row order and writes them under "s.2nd" in the vertex's JSON
     * data, then sends the update through the model with a callback that wraps the presenter.
     */
    public static void saveSecondaryData(VertexSubitemDisplayActivity activity) {
        List<String> thisTagValue = (List<String>) Stream.of(activity.items)
                .filter(new SelectedIdFilterAlt(activity))
                .map(ItemIdMapperAlt.instance)
                .collect(Collectors.toList());

        Map<String, Object> map = new HashMap<>();
        String vertexWrapperEntityData = activity.vertexWrapperEntity.data;
        // Other keys already in the data are kept and only "s.2nd" is replaced; empty data starts
        // from an empty map.
        if (!StringUtils.isEmpty(vertexWrapperEntityData)) {
            map = JSON.parseObject(vertexWrapperEntityData, new EmptyMapCallback(activity));
        }
        map.put("s.2nd", thisTagValue);
        // data and typ are written to the held entity before the request goes out, so they keep
        // the new values even if the update fails.
        activity.vertexWrapperEntity.data = JSON.toJSONString(map);

        activity.vertexWrapperEntity.typ = "fun setSecondary()";
        VertexSubitemDisplayPresenter presenter = activity.presenter;
        presenter.model.updateVertexData(activity.vertexWrapperEntity.id,
                activity.vertexWrapperEntity.typ, activity.vertexWrapperEntity.data, new DisplayPresenterCallback(presenter));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo target) {
        // Only single-selection events are handled; the TYPE_VERTEX_UPDATED event this screen
        // posts itself is ignored here.
        if (target.target == VertexEvent.TARGET_VERTEX_COMMON && target.type == VertexEvent.TYPE_VERTEX_SELECT_SINGLE) {
            // 单个Vertex选择状态变更来自VertexSubitemDisplayItemAdapter的toggleSelection方法调用下
            handleVertexSelectSingle(target);
        }
    }

    /**
     * Updates the tracker first, then the matching row's flag, then recomputes Complete. The row
     * is found by a linear id search; an empty id or an unknown one leaves targetPosition at -1.
     */
    private void handleVertexSelectSingle(TargetInfo model) {
        VertexSelectItem vertexSelectItem = JSON.parseObject(model.data, VertexSelectItem.class);
        LogUtils.log(Log.VERBOSE, tag, "handleVertexSelectSingle: getVertexSelectedSet=" + selectionSet.selectedIds);

        if (vertexSelectItem.isSelected) {
            selectionSet.select(vertexSelectItem.id);
        } else {
            selectionSet.deselect(vertexSelectItem.id);
        }

        // 查找对应的item位置
        int targetPosition = -1;
        if (CollectionUtils.isNotEmpty(items) && !StringUtils.isEmpty(vertexSelectItem.id)) {
            for (int i = 0; i < items.size(); i++) {
                VertexSubitemDisplayItem item = (VertexSubitemDisplayItem) items.get(i);
                if (vertexSelectItem.id.equals(item.id)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        LogUtils.log(Log.INFO, tag, "handleVertexSelectSingle: targetPosition=" + targetPosition);

        // No adapter notify follows: for events posted by toggleSelection, the switch and flag
        // were already set there.
        if (targetPosition >= 0) {
            VertexSubitemDisplayItem item = (VertexSubitemDisplayItem) items.get(targetPosition);
            item.isSelected = vertexSelectItem.isSelected;
        }

        updateCompleteButton();
        LogUtils.log(Log.INFO, tag, "handleVertexSelectSingle: getVertexSelectedSet=" + selectionSet.selectedIds);
    }

    /**
     * Back does not call super; leaving goes through confirmExit so unsaved changes can prompt
     * first.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, tag, "onCreate: =======");
        // setTheme affects only views inflated after it, so it comes before super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Converts the server's entity to a wrapper with names, caches it, queues and flushes an
     * update command, broadcasts the new wrapper as TYPE_VERTEX_UPDATED, then closes the screen.
     */
    @Override
    public void onUpdateVertexSuccess(PureVertexEntity entity) {
        LogUtils.log(Log.INFO, tag, "onUpdateVertexExtendDataSuccess: entity=" + entity);
        VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertexWithNames(entity);
        VertexHelper.saveWrapperToCache(vertexWrapperEntity, false);
        CommandRequestFactory.sendUpdateVertex(entity);
        CommandPoller.getInstance().flush();
        LogUtils.log(Log.DEBUG, tag, "postVertexUpdatedEvent: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo targetInfo = new TargetInfo();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_UPDATED;
        targetInfo.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(targetInfo);
        finish();
    }

    /**
     * Only logs: the screen stays open, hasChanges and Complete are untouched, and the entity
     * keeps the data set by saveSecondaryData.
     */
    @Override
    public void onUpdateVertexFailure(String error) {
        LogUtils.log(Log.VERBOSE, tag, "onUpdateVertexExtendDataFailure: errorMsg=" + error);
    }
}
