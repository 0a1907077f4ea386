/*
 * Keeps the followed-items list of a main-screen tab in step with vertex events that arrive as
 * JSON strings. Each callback parses its payload with fastjson, edits itemList (slot 0 may hold a
 * MainFollowHeaderItem, followed by MainFollowItem rows) and tells the adapter which positions
 * changed. Most edits first scan itemList into ArrayMaps keyed by position, holding rows to
 * replace, refresh or delete, and apply them only afterwards, so the scan never walks a list it is
 * changing. Child and note-child links of each row are also written back to the local store
 * through VertexHelper before the row is rebound. setupRecyclerView must run before any callback,
 * since those paths use adapter and recyclerView.
 */
package com.selvotra.mind.module.main.follow.view;

import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util2.CollectionUtils;
import app.cache.ViewIconMap;
import app.vertex.cache.VertexHelper;
import app.follow.convert.FollowItemFactory;
import app.follow.handler.ClearResponseRemover;
import app.follow.handler.ClearResponseUpdater;
import app.follow.handler.DeletedVertexHandler;
import app.follow.handler.IdentityIntegerMapper;
import app.follow.handler.IndexToIdMapper;
import app.follow.handler.VertexUpdateScanner;
import app.model.detail.DetailedTargetInfo;
import app.ui.tip.ToastUtils;
import app.util2.IndexUtils;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import com.selvotra.awesome.view.widget.recyclerview.layoutmanager.SmoothScrollLayoutManager;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.follow.model.entity.PelbeTixDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.MainFollowFragmentModel;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowHeaderItem;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.main.follow.presenter.MainFollowFragmentPresenter;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Relies on inherited fields such as recyclerView, rootView, refreshLayout, categoryId,
 * pendingRefreshTag, currentVertexId, context and the four display counts filled by loadCounts.
 */
@SuppressWarnings({"SpellCheckingInspection", "rawtypes"})
public class MainFollowFragment
        extends MainCommonFragment<MainFollowFragmentPresenter, MainFollowFragmentModel>
        implements BaseView {

    // Tag for every LogUtils call in this class; it is the simple class name, so it reads
    // MainFollowFragment.
    public static final String logTag = MainFollowFragment.class.getSimpleName();


    /**
     * 数据列表
     */
    public List<MultiItemEntity> itemList = new ArrayList<>();


    /*
     * 适配器
     */
    public MainFollowItemAdapter adapter;

    public MainFollowFragment() {
        super();
    }


    @Override
    public void initObservers() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    public void setupRecyclerView() {

        // 可滑动RecyclerView列表（可显示删除按钮）
        recyclerView = rootView.findViewById(R.id.main_common_list);

        // 分类列表左右间距
        ViewHelper.setLeftMargin(recyclerView, (int) ResourceUtils.getDimension2(R.dimen.common_size_12));
        ViewHelper.setRightMargin(recyclerView, (int) ResourceUtils.getDimension2(R.dimen.common_size_12));


        // 不显示滚动轴
        recyclerView.setVerticalScrollBarEnabled(false);

        // The listener reads adapter only when a scroll happens, and adapter is assigned later in
        // this same method, before the list can scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, marks the adapter released, and a
                // return to idle clears it; onTabVisibilityChanged drives the same flag.
                adapter.setReleased(newState != RecyclerView.SCROLL_STATE_IDLE);
                // 滚动时显示纵向滚动条，静止时隐藏
                MainFollowFragment.this.recyclerView.setVerticalScrollBarEnabled(RecyclerView.SCROLL_STATE_IDLE != newState);
                super.onScrollStateChanged(recyclerView, newState);

                // 开始拖动时发送触摸事件
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    // Only dragging, not settling, posts a keyboard-hide request on the default
                    // EventBus; the target and type fields mark which kind of DetailedTargetInfo
                    // this is.
                    DetailedTargetInfo targetUiInfo = new DetailedTargetInfo();
                    targetUiInfo.target = CommonEvent.TARGET_COMMON;
                    targetUiInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
                    EventBus.getDefault().post(targetUiInfo);
                }
            }
        });

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });

        // 设置适配器（用于列表中加载实体显示）
        adapter = new MainFollowItemAdapter(itemList);

        // 设置显示参数
        loadCounts();
        // loadCounts fills firstCount to fourthCount, which go to the title size, description
        // size, description line limit and description line spacing; onCurrentVertexChanged
        // repeats this copy when the current vertex changes.
        adapter.titleTextSize = firstCount;
        adapter.descTextSize = secondCount;
        adapter.descMaxLines = thirdCount;
        adapter.descLineSpacing = fourthCount;

        // 所属项目ID
        adapter.projectId = pendingRefreshTag;

        // 是否在查看删除历史
        adapter.isDeleteHistory = false;

        // 所属分类
        adapter.keyword = categoryId;

        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(context);
        // Orientation 1 has the same value as RecyclerView.VERTICAL.
        smoothScrollLayoutManager.orientation = 1;
        recyclerView.setLayoutManager(smoothScrollLayoutManager);

        // 挂载Adapter
        adapter.bindToRecyclerView(recyclerView);

        // Expands every expandable entry already in itemList; showMainFollowList calls expandAll
        // again after it sets new data.
        adapter.expandAll();
    }

    /**
     * 滚动至指定位置
     */
    @Override
    public void scrollToPosition2(int position) {

        // Posting defers the scroll until pending layout and data changes have been handled; the
        // bounds check runs inside the Runnable because the item count may change between posting
        // and running, and an out-of-range position is dropped.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Prevent the target's index is out of range of the adapter
                if (position < 0 || position >= adapter.getItemCount()) {
                    return;
                }

                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * 是否进入当前栏目
     */
    @Override
    public void onTabVisibilityChanged(boolean isVisible) {
        // adapter is null until setupRecyclerView has run, so visibility changes that arrive
        // earlier are ignored.
        if (adapter != null) {
            adapter.setReleased(isVisible);
        }
    }

    /**
     * 执行Vertex清空
     */
    @Override
    public void onVertexClearUpdated(String jsonString) {
        // The payload is a JSON array of id strings; an empty or missing array means nothing is
        // left, so every row is cleared and the empty view replaces the refresh layout.
        List<String> entityList = JSON.parseArray(jsonString, String.class);
        if (CollectionUtils.Companion.isEmpty(entityList)) {
            itemList.clear();
            adapter.notifyDataSetChanged();
            ViewHelper.setVisible(refreshLayout, false);
            showEmptyView();
        } else {

            // 更新的数据
            ArrayMap<Integer, MainFollowItem> updateDataList = new ArrayMap<>();

            // 删除的数据
            ArrayMap<Integer, MainFollowItem> deleteDataList = new ArrayMap<>();

            // 清空子节点
            Stream.of(entityList)
                    .forEach(new VertexUpdateScanner(this, deleteDataList, updateDataList));


            // VertexUpdateScanner fills both maps from the ids, keyed by list position; updates
            // are applied before removals so that the positions recorded during the scan still
            // hold when those rows are rebound.
            if (CollectionUtils.Companion.isNotEmptyMap(updateDataList)) {
                Stream.of(updateDataList.entrySet()).forEach(new ClearResponseUpdater(this));
            }

            if (CollectionUtils.Companion.isNotEmptyMap(deleteDataList)) {
                Stream.of(deleteDataList.entrySet()).forEach(new ClearResponseRemover(this));
            }
        }

        // 清空成功
        String clearSuccess = ResourceUtils.getString2(R.string.tips_clear_already);
        // The success toast appears on both paths, the empty-list one included.
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, clearSuccess);
    }

    /**
     * 执行置顶或移动（通用）
     */
    @Override
    public void onVertexTopOrMoveUpdated(String jsonString) {

        // The payload carries one vertexWrapperEntity, which is wrapped in a one-element list when
        // the whole list has to be built.
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(jsonString, PopupMenuVertexWrapperEntity.class);

        List<VertexWrapperEntity> wrapperList = new ArrayList<>(Arrays.asList(popupMenuVertexWrapperEntity.vertexWrapperEntity));
        // With no rows yet, the full builder creates the list from scratch; otherwise the new row
        // is spliced in directly under the header.
        if (CollectionUtils.Companion.isEmpty(itemList)) {
            showMainFollowList(wrapperList);
        } else {

            // mainFollowHeaderItem解析
            MainFollowHeaderItem headerItem = FollowItemFactory.buildHeaderItem(itemList.size() - 1 + 1);
            // The count passed is itemList.size() before the insert, which equals the number of
            // follow rows after it: with a header and 3 rows, size 4 is passed and 4 rows follow.
            itemList.set(0, headerItem);

            // mainFollowItem解析
            MainFollowItem followItem = FollowItemFactory.buildFollowItem(popupMenuVertexWrapperEntity.vertexWrapperEntity);
            itemList.add(1, followItem);

            // Position 0 is the rebuilt header, 1 the new row, and 2 the row that was first before
            // and is rebound at its new place.
            adapter.notifyItemChanged(0);
            adapter.notifyItemInserted(1);
            adapter.notifyItemChanged(2);

            // Jumps back to the top so the inserted row is on screen.
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * 关注删除回调
     */
    @Override
    public void onVertexCollapseUpdated(String jsonString) {

        // 获取被删除关注的ID
        PelbeTixDeleteResponseEntity deleteResponseEntity = JSON.parseObject(jsonString, PelbeTixDeleteResponseEntity.class);

        // Each deleted id in idList goes to a DeletedVertexHandler that is given this fragment to
        // act on.
        Stream.of(deleteResponseEntity.idList)
                .forEach(new DeletedVertexHandler(this));
    }

    /**
     * 关注排序更新回调
     */
    @Override
    public void onVertexExpandUpdated(String jsonString) {

        // The payload is the ordered list of follow ids with no header entry, so a list that
        // matches it has exactly one more element.
        final List<String> sortIdList = JSON.parseArray(jsonString, String.class);

        if (CollectionUtils.Companion.isEmpty(itemList)) {
            return;
        }

        // 数量不一致时全量排序更新
        if (itemList.size() != sortIdList.size() + 1) {

            // Sizes differ, so the header is set aside and the follow rows are sorted by where
            // their ids sit in sortIdList; the comparator casts every row after slot 0 to
            // MainFollowItem.
            List<MultiItemEntity> followItems = Stream.of(itemList).skip(1).collect(Collectors.toList());
            Comparator<MultiItemEntity> comparator = new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                    MainFollowItem a = (MainFollowItem) o1;
                    MainFollowItem b = (MainFollowItem) o2;

                    int indexA = sortIdList.indexOf(a.id);
                    int indexB = sortIdList.indexOf(b.id);

                    // 后面的在前面，因此颠倒顺序
                    if (indexA != -1) {
                        // Example with 3 rows and sortIdList [x, y, z]: x becomes 3, y 2 and z 1,
                        // while an id not in the list keeps -1; returning indexB - indexA puts
                        // larger values first, so rows follow sortIdList order and unknown ids go
                        // last, as long as found positions stay below the row count.
                        indexA = followItems.size() - indexA;
                    }
                    if (indexB != -1) {
                        indexB = followItems.size() - indexB;
                    }
                    return indexB - indexA;
                }
            };
            // Collections.sort is stable, so rows with equal keys, such as two unknown ids, keep
            // their relative order.
            Collections.sort(followItems, comparator);
            MultiItemEntity headerItem = itemList.get(0);

            // The header is put back first so it stays in slot 0, and one full refresh follows
            // because positions may have changed throughout.
            itemList.clear();
            itemList.add(headerItem);
            itemList.addAll(followItems);

            adapter.notifyDataSetChanged();
            return;
        }

        // id->index
        Map<String, Integer> inverseIndexMap = (Map<String, Integer>) IntStream.range(0, sortIdList.size()).boxed()
                .collect(Collectors.toMap(new IndexToIdMapper(sortIdList), IdentityIntegerMapper.INSTANCE));

        // Keys come from IndexToIdMapper and values from IdentityIntegerMapper, each applied to
        // the positions 0 to sortIdList.size() - 1.
        LogUtils.log(Log.VERBOSE, logTag, "handlePelbeTixSortUpdated: indexMap=" + inverseIndexMap);

        // 拖拽项目
        for (int i = 1; i < itemList.size(); i++) {

            // Slot 0 is the header and is never moved, which is why the loop starts at 1.
            MultiItemEntity multiItemEntity = itemList.get(i);
            LogUtils.log(Log.DEBUG, logTag, "handlePelbeTixSortUpdated: i=" + i + " multiItemEntity=" + multiItemEntity);

            if (multiItemEntity instanceof MainFollowItem) {
                MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                // id对应的排序位置（不含头部）
                int originIndex = IndexUtils.toInt(inverseIndexMap.get(mainFollowItem.id));
                LogUtils.log(Log.WARN, logTag, "handlePelbeTixSortUpdated: mainFollowItem.id=" + mainFollowItem.id + " i=" + i + " actualIndex=" + originIndex);

                // The stored position leaves out the header, so one is added to get the list slot.
                final int actualIndex = originIndex + 1;
                if (actualIndex == i) {
                    continue;
                }

                // Adjacent swaps carry the row from i to actualIndex and shift the rows in between
                // by one place, the same effect as removing and reinserting it.
                if (i < actualIndex) {
                    for (int j = i; j < actualIndex; j++) {
                        Collections.swap(itemList, j, j + 1);
                    }
                } else {
                    for (int j = i; j > actualIndex; j--) {
                        Collections.swap(itemList, j, j - 1);
                    }
                }

                // Example: [H, C, A, B] with order [A, B, C]; C at 1 targets 3, the swaps give [H,
                // A, B, C], and the adapter hears of a move from 1 to 3 plus changes at both ends.
                adapter.notifyItemMoved(i, actualIndex);
                adapter.notifyItemChanged(i);
                adapter.notifyItemChanged(actualIndex);
                // Stepping i back makes the next pass check slot i again, since a different row
                // now sits there; rows already placed are skipped because their slot matches.
                i--;
            }
        }
    }

    /**
     * 文章移除Event
     */
    @Override
    public void onVertexRemoved(String jsonString) {
        // Link rows are reconciled only for the follow category and only when the vertex or its
        // parent is in the local index; the update after the switch runs for every category.
        PopupMenuVertexWrapperEntity removerResult = JSON.parseObject(jsonString, PopupMenuVertexWrapperEntity.class);

        switch (categoryId) {

            // 关注
            case "main_category_follow":

                // 判别删除的对象是否在本地
                boolean isFirstLocaled = VertexHelper.isInLocalIndex(removerResult.vertexWrapperEntity);
                boolean isSecondLocaled = VertexHelper.isInLocalIndex(removerResult.parentVertexWrapperEntity);

                if (isFirstLocaled || isSecondLocaled) {
                    handleVertexEdgeRemoved(removerResult, true);
                }
            break;
        }

        // 更新当前节点（子节点）
        handleVertexUpdated(removerResult.vertexWrapperEntity);

    }

    /**
     * 文章移除
     */
    @Override
    public void onTopicRemoved(String jsonString) {
        // Only the follow category reacts: the matching row is rebound in place with its data
        // unchanged, and nothing happens when the id is blank or no row has it.
        switch (categoryId) {

            // 关注
            case "main_category_follow":

                // 更新本身
                VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(jsonString, VertexWrapperEntity.class);
                int index = findItemIndex(itemList, vertexWrapperEntity.id);
                if (index >= 0) {
                    adapter.refreshNotifyItemChanged(index);
                }
            break;
        }
    }

    /**
     * 文章更新Event
     */
    @Override
    public void onVertexUpdated(String jsonString) {

        PopupMenuVertexWrapperEntity entity = JSON.parseObject(jsonString, PopupMenuVertexWrapperEntity.class);

        switch (categoryId) {

            // 关注
            case "main_category_follow":

                // 校验关联关系是否存在
                boolean isFirstInLocal = VertexHelper.isInLocalIndex(entity.vertexWrapperEntity);
                // The parent's links are handled before the vertex's own, each only if that
                // wrapper is in the local index; handleVertexEdgeAdded itself ignores a null
                // wrapper.
                boolean isSecondInLocal = VertexHelper.isInLocalIndex(entity.parentVertexWrapperEntity);

                if (isSecondInLocal) {
                // 处理添加的关联关系
                handleVertexEdgeAdded(entity.parentVertexWrapperEntity);
                }

                if (isFirstInLocal) {
                // 处理添加的关联关系
                handleVertexEdgeAdded(entity.vertexWrapperEntity);
                }
            break;
        }
    }

    /**
     * VERTEX列表更新
     */
    @Override
    public void onVertexListUpdated(String jsonString) {
        // Each pure vertex is turned, with its names, into a wrapper and handled one at a time; an
        // empty or missing array does nothing.
        List<PureVertexEntity> pureList = JSON.parseArray(jsonString, PureVertexEntity.class);
        if (CollectionUtils.Companion.isNotEmpty(pureList)) {
            Stream.of(pureList).forEach(r -> handleVertexUpdated(VertexHelper.fromPureVertexWithNames(r)));
        }
    }

    @Override
    public void onTopicAdded(String isResult) {
    }

    @Override
    public void onTopicUpdated(String isResult) {

    }

    /**
     * 设备VERTEX删除
     */
    @Override
    public void handleVertexDeleted(String jsonString) {
        // entityList holds the vertices the deletion touched; each goes through
        // handlePureVertexDeleted, which also refreshes rows that link to it.
        VertexDeleteResponseEntity deleteResponseEntity = JSON.parseObject(jsonString, VertexDeleteResponseEntity.class);

        // 获取删除后的数据
        List<PureVertexEntity> filterList = deleteResponseEntity.entityList;

        // 更新删除节点
        if(CollectionUtils.Companion.isNotEmpty(filterList)){
            Stream.of(filterList).forEach(v -> handlePureVertexDeleted(v));
        }
    }

    /**
     * VERTEX更新
     */
    @Override
    public void handleVertexWrapper(String jsonString) {
        // Both wrapper callbacks take the same path: the parsed wrapper rebuilds its own row and
        // refreshes rows that list it as a child or note child.
        VertexWrapperEntity entity = JSON.parseObject(jsonString, VertexWrapperEntity.class);

        handleVertexUpdated(entity);
    }

    /**
     * VERTEX更新
     */
    @Override
    public void handleVertexWrapperUpdate(String jsonString) {
        VertexWrapperEntity entity = JSON.parseObject(jsonString, VertexWrapperEntity.class);

        handleVertexUpdated(entity);
    }

    /**
     * 刷新完成
     */
    @Override
    public void handleRefreshTag(String tag) {
        // tag must be non-null; only the refresh started under pendingRefreshTag stops the
        // pull-to-refresh spinner, so completions for other lists are ignored.
        if (tag.equals(pendingRefreshTag)) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 执行项目添加
     */
    @Override
    public void onVertexAdded(String jsonString) {

        // Boolean.parseBoolean gives true only for the text true in any letter case, so any other
        // payload, null included, takes the clearing path.
        boolean hasParent = Boolean.parseBoolean(jsonString);

        // 插入失败
        if(hasParent == false){
            itemList.clear();
            // Both the fragment's list and the adapter's data are cleared before one full refresh.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 当前VERTEX更新
     *
     * @param jsonString the current vertex id
     */
    @Override
    public void onCurrentVertexChanged(String jsonString) {
        String currentId = jsonString;
        // Display parameters are recomputed only when the id differs, so a repeated id causes no
        // full rebind; the payload must be non-null, since equals is called on it.
        if(!currentId.equals(currentVertexId)){
            this.currentVertexId = currentId;

            // 重新计算显示参数
            loadCounts();
            adapter.titleTextSize = firstCount;
            adapter.descTextSize = secondCount;
            adapter.descMaxLines = thirdCount;
            adapter.descLineSpacing = fourthCount;
            adapter.notifyDataSetChanged();
        }
    }

    // Returns true whenever filterMessageItem is false; when it is true, only rows whose wrapper
    // is not in the local index qualify, so with isUser true handleVertexEdgeRemoved keeps locally
    // indexed rows.
    public final boolean shouldShowItem(MainFollowItem candidate, boolean filterMessageItem) {
        return !filterMessageItem || !VertexHelper.isInLocalIndex(candidate.vertexWrapperEntity);
    }

    /**
     * 增加子ITEM
     */
    public final void handleVertexEdgeAdded(VertexWrapperEntity vertexWrapperEntity) {

        // A null wrapper, such as an absent parent passed from onVertexUpdated, is ignored.
        if (vertexWrapperEntity == null) {
            return;
        }

        // 替换的数据
        ArrayMap<Integer, MainFollowItem> replaceDataList = new ArrayMap<>();

        // 更新的数据
        ArrayMap<Integer, MainFollowItem> updateDataList = new ArrayMap<>();

        MainFollowItem mainProjectItem = null;

        // Each row is either the vertex itself, rebuilt and queued for replacement, or a row
        // listing the vertex among its child or note-child ids, whose stored copy of that child is
        // updated and the row queued for refresh.
        for (int i = 0; i < itemList.size(); i++) {
            MultiItemEntity multiItemEntity = itemList.get(i);

            if (multiItemEntity instanceof MainFollowItem) {
                mainProjectItem = (MainFollowItem) multiItemEntity;

                // 查找对应的节点
                if (mainProjectItem.id.equals(vertexWrapperEntity.id)) {
                    MainFollowItem replaceItem = FollowItemFactory.buildFollowItem(vertexWrapperEntity);
                    replaceDataList.put(i, replaceItem);
                } else {

                    // resolveGroupKey gives the key under which this row's children are stored;
                    // loadOrCreateWrapper reads the child under it, copyWrapperFields copies the
                    // incoming fields over it and saveWrapper stores the result.
                    String id = VertexHelper.resolveGroupKey(mainProjectItem.vertexWrapperEntity);

                    List<String> childIdList = mainProjectItem.vertexWrapperEntity.childIdList;
                    if (CollectionUtils.Companion.isNotEmpty(childIdList)) {
                        int index = ListUtils.indexOfString(childIdList, vertexWrapperEntity.id);
                        if (index >= 0) {
                            // 更新节点
                            VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, childIdList.get(index), false);
                            VertexHelper.copyWrapperFields(localVertexWrapperEntity, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(localVertexWrapperEntity);
                            // A row found in both child and note-child lists is put at the same
                            // index twice, which leaves one entry, so it is rebound once.
                            updateDataList.put(i, mainProjectItem);
                        }
                    }

                    List<String> noteChildIdList = mainProjectItem.vertexWrapperEntity.noteChildIdList;
                    if (CollectionUtils.Companion.isNotEmpty(noteChildIdList)) {
                        int index = ListUtils.indexOfString(noteChildIdList, vertexWrapperEntity.id);
                        if (index >= 0) {
                            // 更新节点
                            VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, noteChildIdList.get(index), false);
                            VertexHelper.copyWrapperFields(localVertexWrapperEntity, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(localVertexWrapperEntity);
                            updateDataList.put(i, mainProjectItem);
                        }
                    }
                }
            }
        }

        // 执行更新
        if (CollectionUtils.Companion.isNotEmptyMap(updateDataList)) {
            // Refreshed rows keep their object; setting it back at its index and calling
            // refreshNotifyItemChanged rebinds it with the updated stored children.
            Stream.of(updateDataList.entrySet()).forEach(entry -> {
                int index = entry.getKey();
                MainFollowItem followItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, logTag, "handleVertexEdgeAdded: index=" + index + " mainFollowItem=" + followItem);
                adapter.getData().set(index, followItem);
                adapter.refreshNotifyItemChanged(index);
            });
        }

        // 有替换的项目时只替换
        if (CollectionUtils.Companion.isNotEmptyMap(replaceDataList)) {
            // A replacement means the vertex is already shown, so nothing is inserted.
            Stream.of(replaceDataList.entrySet()).forEach(entry -> {
                int index = entry.getKey();
                MainFollowItem followItem = entry.getValue();
                LogUtils.log(Log.INFO, logTag, "handleVertexEdgeAdded: index=" + index + " mainFollowItem=" + followItem);
                adapter.getData().set(index, followItem);
                adapter.refreshNotifyItemChanged(index);
            });
        } else {
            // 含子节点时插入到首位
            boolean hasChildren = CollectionUtils.Companion.isNotEmpty(vertexWrapperEntity.childIdList);
            // Only a vertex with child ids gets a new row; a childless one that matches no row
            // changes nothing here.
            if (hasChildren) {

                // mainFollowItem解析
                MainFollowItem mainFollowItem = FollowItemFactory.buildFollowItem(vertexWrapperEntity);
                LogUtils.log(Log.VERBOSE, logTag, "handleVertexEdgeAdded: mainFollowItem=" + mainFollowItem);
                // With a header present the row goes under it and the header count is rebuilt from
                // the pre-insert size, as in onVertexTopOrMoveUpdated.
                if (CollectionUtils.Companion.isNotEmpty(itemList) && itemList.get(0) instanceof MainFollowHeaderItem) {
                    itemList.set(0, FollowItemFactory.buildHeaderItem(itemList.size() - 1 + 1));
                    itemList.add(1, mainFollowItem);
                    adapter.notifyItemChanged(0);
                    adapter.notifyItemInserted(1);
                    adapter.notifyItemChanged(2);
                    recyclerView.getLayoutManager().scrollToPosition(0);
                    return;
                }
                // Without a header the row becomes the first entry.
                itemList.add(0, mainFollowItem);

                // Size 1 means the list was empty, so the refresh layout is shown and the empty
                // view hidden instead of sending item notifications.
                if (itemList.size() == 1) {
                    ViewHelper.setVisible(refreshLayout, true);
                    hideEmptyView();
                } else {
                    adapter.notifyItemInserted(0);
                    adapter.notifyItemChanged(1);

                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        }
    }

    /**
     * 删除ITEM子ITEM
     */
    private void handleVertexEdgeRemoved(PopupMenuVertexWrapperEntity removeEvent, boolean isUser) {

        // 替换的数据
        ArrayMap<Integer, MainFollowItem> replaceDataList = new ArrayMap<>();

        // 删除的数据
        ArrayMap<Integer, MainFollowItem> deleteDataList = new ArrayMap<>();

        // itemList
        List<MultiItemEntity> projectList = itemList;

        // A present parent means only a link was cut: the parent row loses the child id, and
        // earlier rows that list the parent as a child are refreshed. With no parent, the vertex's
        // own row may be deleted and rows linking to it get their stored copy updated.
        if (removeEvent.parentVertexWrapperEntity != null) {

            for (int i = 0; i < projectList.size(); i++) {
                MultiItemEntity multiItemEntity = projectList.get(i);
                if (multiItemEntity instanceof MainFollowItem) {
                    MainFollowItem mainProjectItem = (MainFollowItem) multiItemEntity;

                    // 父节点同步移除
                    if (mainProjectItem.id.equals(removeEvent.parentVertexWrapperEntity.id)) {

                        List<String> childIdList = mainProjectItem.vertexWrapperEntity.childIdList;
                        List<String> noteChildIdList = mainProjectItem.vertexWrapperEntity.noteChildIdList;
                        String id = VertexHelper.resolveGroupKey(mainProjectItem.vertexWrapperEntity);

                        // 移除关联关系，并更新
                        if (CollectionUtils.Companion.isNotEmpty(childIdList)) {
                            int index = ListUtils.indexOfString(childIdList, removeEvent.vertexWrapperEntity.id);
                            if (index >= 0) {
                                // 更新节点
                                VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, childIdList.get(index), false);
                                // The stored child takes only the event's updateTime before being
                                // saved, and its id is then removed from the parent row's
                                // in-memory list.
                                localVertexWrapperEntity.updateTime = removeEvent.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(localVertexWrapperEntity);
                                mainProjectItem.vertexWrapperEntity.childIdList.remove(index);
                            }
                            // The row is queued for rebinding whenever its childIdList is
                            // non-empty, even if the removed id was not in it.
                            replaceDataList.put(i, mainProjectItem);
                        }

                        // 移除关联关系，并更新
                        if (CollectionUtils.Companion.isNotEmpty(noteChildIdList)) {
                            int index = ListUtils.indexOfString(noteChildIdList, removeEvent.vertexWrapperEntity.id);

                            if (index >= 0) {
                                // 更新节点
                                VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, noteChildIdList.get(index), false);
                                localVertexWrapperEntity.updateTime = removeEvent.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(localVertexWrapperEntity);
                                mainProjectItem.vertexWrapperEntity.noteChildIdList.remove(index);
                            }
                            replaceDataList.put(i, mainProjectItem);
                        }

                        // 所有子节点都已被移除,则移除Main节点
                        if (CollectionUtils.Companion.isEmpty(mainProjectItem.vertexWrapperEntity.childIdList)) {
                            // Only an empty childIdList can delete the parent row, so note
                            // children do not keep it; shouldShowItem then keeps locally indexed
                            // rows when isUser is true.
                            if (shouldShowItem(mainProjectItem, isUser)) {
                                deleteDataList.put(i, mainProjectItem);
                            }
                        }
                        // The scan stops at the parent row, so rows after it are not checked for
                        // links to the parent.
                        break;
                    } else {

                        // 子节点中含父节点时刷新
                        boolean isFirstExist = ListUtils.indexOfString(mainProjectItem.vertexWrapperEntity.childIdList,
                                removeEvent.parentVertexWrapperEntity.id) >= 0;
                        // Rows before the parent that hold it as a child are queued for rebinding.
                        if (isFirstExist) {
                            replaceDataList.put(i, mainProjectItem);
                        }
                    }
                }
            }

        } else {
            // 移除自身(所有可能)
            for (int i = 0; i < projectList.size(); i++) {
                MultiItemEntity multiItemEntity = projectList.get(i);
                if (multiItemEntity instanceof MainFollowItem) {
                    MainFollowItem mainProjectItem = (MainFollowItem) multiItemEntity;
                    if (mainProjectItem.id.equals(removeEvent.vertexWrapperEntity.id)) {

                        // 同步updateTime
                        mainProjectItem.vertexWrapperEntity.updateTime = removeEvent.vertexWrapperEntity.updateTime;

                        // The matching row takes the event's updateTime first; when isUser is true
                        // and it is locally indexed, it stays and only that timestamp changes.
                        if (shouldShowItem(mainProjectItem, isUser)) {
                            deleteDataList.put(i, mainProjectItem);
                        }
                    } else {
                        // 校验关联和本地数据同步（若有则修改）
                        String id = VertexHelper.resolveGroupKey(mainProjectItem.vertexWrapperEntity);

                        List<String> childIdList = mainProjectItem.vertexWrapperEntity.childIdList;
                        if (CollectionUtils.Companion.isNotEmpty(childIdList)) {
                            int index = ListUtils.indexOfString(childIdList, removeEvent.vertexWrapperEntity.id);
                            if (index >= 0) {
                                // 更新节点
                                VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, childIdList.get(index), false);

                                // Here all incoming fields are copied into the stored child,
                                // unlike the parent branch, which copies only updateTime.
                                VertexHelper.copyWrapperFields(localVertexWrapperEntity, removeEvent.vertexWrapperEntity, true, false, false);

                                VertexHelper.saveWrapper(localVertexWrapperEntity);
                                replaceDataList.put(i, mainProjectItem);
                            }
                        }

                        List<String> noteChildIdList = mainProjectItem.vertexWrapperEntity.noteChildIdList;
                        if (CollectionUtils.Companion.isNotEmpty(noteChildIdList)) {
                            int index = ListUtils.indexOfString(noteChildIdList, removeEvent.vertexWrapperEntity.id);
                            if (index >= 0) {
                                // 更新节点
                                VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, noteChildIdList.get(index), false);

                                VertexHelper.copyWrapperFields(localVertexWrapperEntity, removeEvent.vertexWrapperEntity, true, false, false);

                                VertexHelper.saveWrapper(localVertexWrapperEntity);
                                replaceDataList.put(i, mainProjectItem);
                            }
                        }
                    }
                }
            }
        }

        // 执行更新
        if (CollectionUtils.Companion.isNotEmptyMap(replaceDataList)) {
            // Rebinds run before deletions, while the recorded positions still match the list.
            Stream.of(replaceDataList.entrySet()).forEach(entry -> {
                int index = entry.getKey();
                MainFollowItem followItem = entry.getValue();
                LogUtils.log(Log.DEBUG, logTag, "handleVertexEdgeRemoved: index=" + index + " mainFollowItem=" + followItem);
                adapter.getData().set(index, followItem);
                adapter.refreshNotifyItemChanged(index);
            });
        }

        // 移除需删除的项目
        if (CollectionUtils.Companion.isNotEmptyMap(deleteDataList)) {
            // Each queued position is passed to itemList.remove and adapter.remove; once itemList
            // is empty the refresh layout is hidden and the empty view shown.
            Stream.of(deleteDataList.entrySet()).forEach(entry -> {
                Integer index = entry.getKey();
                MainFollowItem followItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, logTag, "handleVertexEdgeRemoved: index=" + index + " mainFollowItem=" + followItem);

                // 移除
                itemList.remove(index);
                adapter.remove(index);

                // 如果没有就标记为空
                if (CollectionUtils.Companion.isEmpty(itemList)) {
                    ViewHelper.setVisible(refreshLayout, false);
                    showEmptyView();
                }
            });
        }
    }

    /**
     * 更新牵连项目
     */
    private void handleVertexUpdated(VertexWrapperEntity vertexWrapperEntity) {

        // 更新的数据
        ArrayMap<Integer, MainFollowItem> updateDataList = new ArrayMap<>();

        MainFollowItem mainFollowItem = null;
        // Same scan as handleVertexEdgeAdded but with no insertion: a vertex that matches no row
        // and no child link changes nothing.
        for (int i = 0; i < itemList.size(); i++) {
            MultiItemEntity multiItemEntity = itemList.get(i);

            if (multiItemEntity instanceof MainFollowItem) {

                mainFollowItem = (MainFollowItem) multiItemEntity;

                // 此处强制替换
                if (mainFollowItem.id.equals(vertexWrapperEntity.id)) {
                    // The row for the vertex itself is rebuilt from the incoming wrapper rather
                    // than patched.
                    mainFollowItem = FollowItemFactory.buildFollowItem(vertexWrapperEntity);
                    updateDataList.put(i, mainFollowItem);
                } else {

                    String id = VertexHelper.resolveGroupKey(mainFollowItem.vertexWrapperEntity);

                    // 校验子节点
                    List<String> childIdList = mainFollowItem.vertexWrapperEntity.childIdList;
                    if (CollectionUtils.Companion.isNotEmpty(childIdList)) {
                        int index = ListUtils.indexOfString(childIdList, vertexWrapperEntity.id);
                        if (index >= 0) {
                            // 更新节点
                            VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, childIdList.get(index), false);
                            VertexHelper.copyWrapperFields(localVertexWrapperEntity, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(localVertexWrapperEntity);
                            updateDataList.put(i, mainFollowItem);
                        }
                    }

                    // 校验笔记子节点
                    List<String> noteChildIdList = mainFollowItem.vertexWrapperEntity.noteChildIdList;
                    if (CollectionUtils.Companion.isNotEmpty(noteChildIdList)) {
                        int index = ListUtils.indexOfString(noteChildIdList, vertexWrapperEntity.id);
                        if (index >= 0) {
                            // 更新节点
                            VertexWrapperEntity localVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(id, noteChildIdList.get(index), false);
                            VertexHelper.copyWrapperFields(localVertexWrapperEntity, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(localVertexWrapperEntity);
                            updateDataList.put(i, mainFollowItem);
                        }
                    }
                }
            }
        }

        // 执行更新
        if (CollectionUtils.Companion.isNotEmptyMap(updateDataList)) {
            // Rows are set back by position and rebound; rebuilt rows replace the old objects.
            Stream.of(updateDataList.entrySet()).forEach(entry -> {
                int index = entry.getKey();
                MainFollowItem followItem = entry.getValue();
                LogUtils.log(Log.INFO, logTag, "handleVertexUpdated: index=" + index + " mainFollowItem=" + followItem);
                adapter.getData().set(index, followItem);
                adapter.refreshNotifyItemChanged(index);
            });
        }
    }

    /**
     * 显示本地列表
     */
    public void showMainFollowList(List<VertexWrapperEntity> list) {

        // mainProjectItem解析
        List<MultiItemEntity> mainProjectItemList = FollowItemFactory.buildFollowItems(list, true);

        // 清空已存在数据
        itemList.clear();

        // 填充新数据
        itemList.addAll(mainProjectItemList);
        // newList is the same object as itemList, so the adapter is given the fragment's own list.
        List<MultiItemEntity> newList = itemList;

        LogUtils.log(Log.INFO, logTag, "showMainFollowList: list=" + newList);
        if (CollectionUtils.Companion.isNotEmpty(newList)) {
            ViewHelper.setVisible(refreshLayout, true);
            hideEmptyView();
            // The mode-0 value from ViewIconMap sets the title line limit each time data is shown.
            int index = ViewIconMap.getModeValue(0);
            adapter.titleMaxLines = index;
            adapter.setNewData(newList);
            // Expanding after setNewData opens the expandable rows of the new data.
            adapter.expandAll();
        } else {
            ViewHelper.setVisible(refreshLayout, false);
            showEmptyView();
        }
    }

    // Turns the deleted vertex into a wrapper and a removal event, reconciles link rows according
    // to categoryId, and then refreshes rows that point at the vertex.
    public void handlePureVertexDeleted(PureVertexEntity v){
        VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertex(v);
        PopupMenuVertexWrapperEntity removeEvent = new PopupMenuVertexWrapperEntity("", vertexWrapperEntity);

        switch (categoryId) {

            case "main_category_project":
                // Project lists reconcile in every case; shouldShowItem returns true for isUser
                // false, so an emptied parent row or the vertex's own row is deleted.
                handleVertexEdgeRemoved(removeEvent, false);
                break;

            // 关注
            case "main_category_follow":

                // 判别删除的对象是否在本地
                boolean isFirstLocal = VertexHelper.isInLocalIndex(removeEvent.vertexWrapperEntity);
                boolean isSecondLocal = VertexHelper.isInLocalIndex(removeEvent.parentVertexWrapperEntity);

                if (isFirstLocal || isSecondLocal) {
                    // Follow lists reconcile only for locally indexed vertices and, with isUser
                    // true, keep locally indexed rows.
                    handleVertexEdgeRemoved(removeEvent, true);
                }
                break;

            case "main_category_message":

                // 判别删除的对象是否有同步消息
                boolean isFirstShared = VertexHelper.isWrapperSharedToOthers(removeEvent.vertexWrapperEntity);
                boolean isSecondShared = VertexHelper.isWrapperSharedToOthers(removeEvent.parentVertexWrapperEntity);

                // 消息同步
                if (isFirstShared || isSecondShared) {
                    // Message lists reconcile only when the vertex or its parent is shared with
                    // others, and they delete emptied rows without the local-index check.
                    handleVertexEdgeRemoved(removeEvent, false);
                }
                break;
        }

        // 更新本身
        handleVertexUpdated(removeEvent.vertexWrapperEntity);
    }

    /**
     * 查找
     */
    public final int findItemIndex(List<MultiItemEntity> originalList, String itemId) {
        // Returns the first MainFollowItem position whose id equals itemId, skipping the header;
        // it gives -1 when the list is empty, itemId is blank, or no row matches.
        if (CollectionUtils.Companion.isNotEmpty(originalList)) {
            if (StringUtils.isBlank(itemId)) {
                return -1;
            }
            for (int i = 0; i < originalList.size(); i++) {
                MultiItemEntity multiItemEntity = originalList.get(i);
                if (multiItemEntity instanceof MainFollowItem) {
                    MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                    if (itemId.equals(mainFollowItem.id)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

}
