/*
 * Keeps one category's message list in step with vertex events. Most callbacks receive a JSON
 * string, parse it with JsonUtils, and pass the vertex to updateVertex, removeVertexEdge or
 * addVertexEdge. Those three scan items by position and match a row either by its own id or by the
 * vertex id appearing in its childIdList or noteChildIdList. They save the matching child wrappers
 * through VertexHelper, collect changed rows in ArrayMaps keyed by position, and then replace and
 * redraw those adapter rows. categoryId decides which events act at all, and setupRecyclerView
 * creates itemAdapter, so it must run before any callback that touches the adapter.
 */
package com.selvotra.mind.module.main.message.common.view;

import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.recyclerview.layoutmanager.SmoothScrollLayoutManager;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuRecyclerView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.common.model.MainMessageCommonFragmentModel;
import com.selvotra.mind.module.main.message.common.presenter.MainMessageCommonFragmentPresenter;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util.stream.EntrySetIterator;
import app.util.stream.ListStream;
import app.util.stream.function.StreamConsumer;
import app.util.json.JsonUtils;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import org.greenrobot.eventbus.EventBus;
import app.ui.tip.ToastUtils;
import app.main.message.forward.MessageItemFactory;
import app.vertex.cache.VertexHelper;
import main.message.common.handlers.BottomMenuClearConsumer;
import main.message.common.handlers.BottomMenuUpdateConsumer;
import main.message.common.handlers.VertexUpdateConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 消息一级模块公共Fragment
 *
 */
public class MainMessageCommonFragment extends MainCommonFragment<MainMessageCommonFragmentPresenter, MainMessageCommonFragmentModel>
        implements BaseView {
    /**
     * Log tag for the LogUtils calls that trace row updates, inserts and removals below.
     */
    public static final String TAG4 = MainMessageCommonFragment.class.getSimpleName();
    /**
     * Created in setupRecyclerView from items and null until then; onTabVisibilityChanged checks
     * for null, while the other callbacks assume setup has already run.
     */
    public MainMessageCommonItemAdapter itemAdapter;
    // 当前模块一级节点列表
    public List<MultiItemEntity> items = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Parses a JSON array of plain vertices, adds names to each through
     * VertexHelper.fromPureVertexWithNames, and sends each one through updateVertex in array
     * order; an empty parse result changes nothing.
     */
    @Override
    public void handleVertexList(String vertexList) {
        List<PureVertexEntity> pureVertexEntityList =
                JsonUtils.parseArray(vertexList, PureVertexEntity.class);
        if (AppUtils.CollectionUtils.isNotEmpty(pureVertexEntityList)) {
            ListStream.of(pureVertexEntityList).forEach(pureVertexEntity -> {
                VertexWrapperEntity updatedVertex = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
                updateVertex(updatedVertex);
            });
        }
    }

    /**
     * Parses a single wrapper and redraws the rows that show it or list it as a child;
     * updateVertex never adds or removes rows.
     */
    @Override
    public void handleVertexWrapper(String vertexWrapper) {
        VertexWrapperEntity updatedVertex =
                JsonUtils.parseObject(vertexWrapper, VertexWrapperEntity.class);
        updateVertex(updatedVertex);
    }

    /**
     * Takes the same path as handleVertexWrapper: the parsed wrapper goes straight to
     * updateVertex.
     */
    @Override
    public void handleVertexWrapperUpdate(String vertexWrapper) {
        VertexWrapperEntity updatedVertex =
                JsonUtils.parseObject(vertexWrapper, VertexWrapperEntity.class);
        updateVertex(updatedVertex);
    }

    /**
     * Each vertex in the delete response goes through refreshVertex, which drops its edges only
     * when the current category's rule applies and then updates any rows that still reference it;
     * an empty entityList does nothing.
     */
    @Override
    public void handleVertexDelete(String vertexDelete) {
        VertexDeleteResponseEntity deleteResponseEntity =
                JsonUtils.parseObject(vertexDelete, VertexDeleteResponseEntity.class);
        List<PureVertexEntity> vertexList = deleteResponseEntity.entityList;
        if (AppUtils.CollectionUtils.isNotEmpty(vertexList)) {
            ListStream.of(vertexList).forEach(pureVertexEntity -> {
                refreshVertex(pureVertexEntity);
            });
        }
    }

    /**
     * No handling here, so topic additions leave items and the adapter unchanged.
     */
    @Override
    public void onTopicAdded(String vertexEntityStr) {

    }

    /**
     * The argument is read as a boolean flag, not as an entity. Boolean.parseBoolean is true only
     * for "true" in any letter case, so "TRUE" keeps the list, while any other text, such as a
     * JSON object, clears it.
     */
    @Override
    public void onVertexAdded(String vertexEntityStr) {
        boolean pasted = Boolean.parseBoolean(vertexEntityStr);
        if (!pasted) {
            // 清空列表
            items.clear();
            // The adapter's data is cleared as well and the whole list is redrawn, so no stale
            // rows stay on screen.
            itemAdapter.getData().clear();
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collapsing here, and expanding below, need no list change in this fragment.
     */
    @Override
    public void onVertexCollapsed(String vertexEntityStr) {

    }

    @Override
    public void onVertexExpanded(String vertexEntityStr) {

    }

    /**
     * Takes a JSON array of vertex ids. An empty array only clears items and does not notify the
     * adapter. Otherwise VertexUpdateConsumer visits each id and is given this fragment and two
     * position-keyed maps to fill. Rows in the removal map then go to BottomMenuClearConsumer
     * before the other map's rows go to BottomMenuUpdateConsumer. The success toast appears in
     * both branches.
     */
    @Override
    public void onCategoryChanged(String vertexList) {
        List<String> vertexIdList = JsonUtils.parseArray(vertexList, String.class);
        if (AppUtils.CollectionUtils.isEmpty(vertexIdList)) {
            items.clear();
        } else {
            ArrayMap<Integer, MainMessageItem> bottomMenuWrapperMap = new ArrayMap<>();
            ArrayMap<Integer, MainMessageItem> deletedVertexRemoveMap = new ArrayMap<>();
            ListStream.of(vertexIdList).forEach(new VertexUpdateConsumer(this, bottomMenuWrapperMap, deletedVertexRemoveMap));
            if (AppUtils.CollectionUtils.isMapNotEmpty(deletedVertexRemoveMap)) {
                Set<Map.Entry<Integer, MainMessageItem>> entrySet = deletedVertexRemoveMap.entrySet();
                // The entry set is walked by hand through EntrySetIterator, and each position/row
                // entry is passed to the consumer.
                Iterator<Map.Entry<Integer, MainMessageItem>> iterator = new EntrySetIterator<>(entrySet);
                StreamConsumer<Map.Entry<Integer, MainMessageItem>> consumer = new BottomMenuClearConsumer(this);
                while (iterator.hasNext()) {
                    consumer.accept(iterator.next());
                }
            }
            if (AppUtils.CollectionUtils.isMapNotEmpty(bottomMenuWrapperMap)) {
                Set<Map.Entry<Integer, MainMessageItem>> entrySet = bottomMenuWrapperMap.entrySet();
                Iterator<Map.Entry<Integer, MainMessageItem>> iterator = new EntrySetIterator<>(entrySet);
                StreamConsumer<Map.Entry<Integer, MainMessageItem>> consumer = new BottomMenuUpdateConsumer(this);
                while (iterator.hasNext()) {
                    consumer.accept(iterator.next());
                }
            }
        }
        String clearText = ResourceUtils.getString2(R.string.tips_clear_already);
        // The toast uses the success icon from the common widget resources together with the
        // loaded tip text.
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, clearText);
    }

    /**
     * Only a different vertex id does any work. loadCounts refreshes the inherited firstCount
     * through fourthCount, which must happen before they are copied into the adapter's text sizes
     * and spacings; a full redraw follows. Passing the current id again changes nothing.
     */
    @Override
    public void onCurrentVertexChanged(String vertexEntityStr) {
        boolean changed = !vertexEntityStr.equals(currentVertexId);
        if (changed) {
            currentVertexId = vertexEntityStr;
            loadCounts();
            itemAdapter.titleTextSize = firstCount;
            itemAdapter.descTextSize = secondCount;
            itemAdapter.titleSpacing = thirdCount;
            itemAdapter.descLineSpacing = fourthCount;
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Topic updates need no list change here.
     */
    @Override
    public void onTopicUpdated(String vertexEntityStr) {

    }

    /**
     * Acts only in the follow category. It finds the first MainMessageItem whose id matches the
     * removed topic and redraws that row without changing its data. For example, if items holds
     * another entity at 0 and messages A and B at 1 and 2, removing B gives index 2. With no
     * match, an empty list or an empty id, index stays -1 and nothing is redrawn.
     */
    @Override
    public void onTopicRemoved(String vertexEntityStr) {
        if (categoryId.equals("main_category_follow")) {
            VertexWrapperEntity vertexWrapperEntity = JsonUtils.parseObject(vertexEntityStr, VertexWrapperEntity.class);
            String mainMessageItemId = vertexWrapperEntity.id;
            List<MultiItemEntity> data = items;
            int index = -1;
            if (AppUtils.CollectionUtils.isNotEmpty(data) && !StringUtils.isEmpty(mainMessageItemId)) {
                for (int i = 0; i < data.size(); i++) {
                    MultiItemEntity item = data.get(i);
                    if (item instanceof MainMessageItem && mainMessageItemId.equals(((MainMessageItem) item).id)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                itemAdapter.refreshNotifyItemChanged(index);
            }
        }
    }

    /**
     * Acts only in the follow category. The parent is processed before the vertex, and
     * addVertexEdge ignores a null side. If neither is listed yet and both have children, each one
     * is inserted at position 0, so the vertex ends up above its parent.
     */
    @Override
    public void onVertexUpdated(String vertexWrapperEntity) {
        PopupMenuVertexWrapperEntity vertexWrapperEntity2 = JsonUtils.parseObject(vertexWrapperEntity, PopupMenuVertexWrapperEntity.class);
        if (categoryId.equals("main_category_follow")) {
            addVertexEdge(vertexWrapperEntity2.parentVertexWrapperEntity);
            addVertexEdge(vertexWrapperEntity2.vertexWrapperEntity);
        }
    }

    /**
     * Moves need no list change here.
     */
    @Override
    public void onVertexMoved(String vertexWrapperEntityEntity) {

    }

    /**
     * In the message category, edges are dropped only when the vertex or its parent is shared to
     * others. In every category the vertex then goes through updateVertex, so rows that still hold
     * it are redrawn.
     */
    @Override
    public void onVertexRemoved(String entityPairStr) {
        PopupMenuVertexWrapperEntity entityPair = JsonUtils.parseObject(entityPairStr, PopupMenuVertexWrapperEntity.class);
        if (categoryId.equals("main_category_message")) {
            boolean sharedDestCurrentVertex = VertexHelper.isWrapperSharedToOthers(entityPair.vertexWrapperEntity);
            boolean sharedDestPastedVertex = VertexHelper.isWrapperSharedToOthers(entityPair.parentVertexWrapperEntity);
            if (sharedDestCurrentVertex || sharedDestPastedVertex) {
                removeVertexEdge(entityPair);
            }
        }
        updateVertex(entityPair.vertexWrapperEntity);
    }

    /**
     * Each refresh carries a tag; only the one matching pendingRefreshTag stops the refresh
     * animation, so results of other requests leave it running.
     */
    @Override
    public void onRefreshFinished(String refreshTag) {
        if (refreshTag.equals(pendingRefreshTag)) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 处理顶点边移除
     */
    private void removeVertexEdge(PopupMenuVertexWrapperEntity pasteRelevantVertexWrapperEntity) {
        // Takes a vertex out of the list. With a parent, only the parent's row loses the child id,
        // and that row is queued for removal once its childIdList is empty. Without a parent, the
        // vertex's own row is queued for removal and rows listing it as a child are refreshed.
        // Changed rows go in updateMap and rows to drop go in messageMap, both keyed by position.
        // Putting the same position twice keeps one entry, so each row is redrawn once.
        ArrayMap<Integer, MainMessageItem> messageMap = new ArrayMap<>();
        ArrayMap<Integer, MainMessageItem> updateMap = new ArrayMap<>();
        MainMessageItem messageItem = null;
        // When a parent is given, the scan stops at the parent's row, so only rows before it are
        // checked for listing the parent as a child.
        if (pasteRelevantVertexWrapperEntity.parentVertexWrapperEntity != null) {
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity item = items.get(i);
                if (item instanceof MainMessageItem) {
                    messageItem = (MainMessageItem) item;
                    if (messageItem.id.equals(pasteRelevantVertexWrapperEntity.parentVertexWrapperEntity.id)) {
                        // This is the row's own wrapper, so the id removals below change the row
                        // in place.
                        VertexWrapperEntity vertexWrapperEntity = messageItem.vertexWrapperEntity;
                        List childIdList = vertexWrapperEntity.childIdList;
                        List<String> noteChildIdList = vertexWrapperEntity.noteChildIdList;
                        String message = "handleVertexEdgeRemoved: mainMessageItem=" + messageItem;
                        // Stored child wrappers are looked up by this group key together with the
                        // child id.
                        String parentVertexId = VertexHelper.resolveGroupKey(messageItem.vertexWrapperEntity);
                        if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                            int index = ListUtils.indexOfString(childIdList, pasteRelevantVertexWrapperEntity.vertexWrapperEntity.id);
                            if (index >= 0) {
                                String id = (String) childIdList.get(index);
                                // 更新子顶点的更新时间
                                VertexWrapperEntity shareContainer = VertexHelper.loadOrCreateWrapper(parentVertexId, id, false);
                                shareContainer.updateTime = pasteRelevantVertexWrapperEntity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(shareContainer);
                                // 移除子顶点
                                messageItem.vertexWrapperEntity.childIdList.remove(index);
                            }
                            // The row is queued for a redraw whenever the list is non-empty, even
                            // when the id was not found in it.
                            updateMap.put(i, messageItem);
                        }
                        if (AppUtils.CollectionUtils.isNotEmpty(noteChildIdList)) {
                            int index = ListUtils.indexOfString(noteChildIdList, pasteRelevantVertexWrapperEntity.vertexWrapperEntity.id);
                            if (index >= 0) {
                                String id = noteChildIdList.get(index);
                                // 更新子顶点的更新时间
                                VertexWrapperEntity shareContainer = VertexHelper.loadOrCreateWrapper(parentVertexId, id, false);
                                shareContainer.updateTime = pasteRelevantVertexWrapperEntity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(shareContainer);
                                // 移除子顶点
                                messageItem.vertexWrapperEntity.noteChildIdList.remove(index);
                            }
                            updateMap.put(i, messageItem);
                        }
                        // 子顶点列表为空时移除该条目
                        if (AppUtils.CollectionUtils.isEmpty(messageItem.vertexWrapperEntity.childIdList)) {
                            // Only childIdList decides; a row whose noteChildIdList still holds
                            // ids is removed as well.
                            messageMap.put(i, messageItem);
                        }
                        break;
                    } else {
                        // 该条目的子列表包含父顶点，需要更新
                        if (ListUtils.indexOfString(messageItem.vertexWrapperEntity.childIdList, pasteRelevantVertexWrapperEntity.parentVertexWrapperEntity.id) >= 0) {
                            updateMap.put(i, messageItem);
                        }
                    }
                }
            }
        } else {
            // Without a parent, every row is scanned. The vertex's own row takes the new
            // updateTime and is queued for removal. Each row that lists the vertex in childIdList
            // or noteChildIdList has its stored child wrapper refreshed from the vertex through
            // copyWrapperFields and saved.
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity item = items.get(i);
                if (item instanceof MainMessageItem) {
                    messageItem = (MainMessageItem) item;
                    if (messageItem.id.equals(pasteRelevantVertexWrapperEntity.vertexWrapperEntity.id)) {
                        VertexWrapperEntity sourceVertex = messageItem.vertexWrapperEntity;
                        sourceVertex.updateTime = pasteRelevantVertexWrapperEntity.vertexWrapperEntity.updateTime;
                        messageMap.put(i, messageItem);
                    } else {
                        // 该条目的子列表包含该顶点，需要更新
                        String parentVertexId = VertexHelper.resolveGroupKey(messageItem.vertexWrapperEntity);
                        List childIdList = messageItem.vertexWrapperEntity.childIdList;
                        if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                            int index = ListUtils.indexOfString(childIdList, pasteRelevantVertexWrapperEntity.vertexWrapperEntity.id);
                            if (index >= 0) {
                                String destVertexId = (String) childIdList.get(index);
                                VertexWrapperEntity destVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(parentVertexId, destVertexId, false);
                                VertexHelper.copyWrapperFields(destVertexWrapperEntity, pasteRelevantVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                                VertexHelper.saveWrapper(destVertexWrapperEntity);
                                updateMap.put(i, messageItem);
                            }
                        }
                        List<String> noteChildIdList = messageItem.vertexWrapperEntity.noteChildIdList;
                        if (AppUtils.CollectionUtils.isNotEmpty(noteChildIdList)) {
                            int index = ListUtils.indexOfString(noteChildIdList, pasteRelevantVertexWrapperEntity.vertexWrapperEntity.id);
                            if (index >= 0) {
                                String destVertexId = noteChildIdList.get(index);
                                VertexWrapperEntity destVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(parentVertexId, destVertexId, false);
                                VertexHelper.copyWrapperFields(destVertexWrapperEntity, pasteRelevantVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                                VertexHelper.saveWrapper(destVertexWrapperEntity);
                                updateMap.put(i, messageItem);
                            }
                        }
                    }
                }
            }
        }
        // Redraws run before removals, so the positions in updateMap refer to the list as it was
        // when scanned.
        if (AppUtils.CollectionUtils.isMapNotEmpty(updateMap)) {
            Set<Map.Entry<Integer, MainMessageItem>> entrySet = updateMap.entrySet();
            Iterator<Map.Entry<Integer, MainMessageItem>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, MainMessageItem> entry = iterator.next();
                Integer index = entry.getKey();
                MainMessageItem mainMessageItem = entry.getValue();
                LogUtils.log(Log.DEBUG, TAG4, "handleVertexEdgeRemoved: index=" + index + " mainMessageItem=" + mainMessageItem);
                itemAdapter.getData().set(index, mainMessageItem);
                itemAdapter.refreshNotifyItemChanged(index.intValue());
            }
        }
        if (AppUtils.CollectionUtils.isMapNotEmpty(messageMap)) {
            Set<Map.Entry<Integer, MainMessageItem>> entrySet = messageMap.entrySet();
            Iterator<Map.Entry<Integer, MainMessageItem>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, MainMessageItem> entry = iterator.next();
                Integer index = entry.getKey();
                MainMessageItem mainMessageItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, TAG4, "handleVertexEdgeRemoved: index=" + index + " mainMessageItem=" + mainMessageItem);
                items.remove(index);
                itemAdapter.remove(index);
                // When the last row is gone, the refresh layout is hidden and the empty view is
                // shown.
                if (AppUtils.CollectionUtils.isEmpty(items)) {
                    ViewHelper.setVisible(refreshLayout, false);
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Refreshes the rows that show a changed vertex, without adding or removing any. The row whose
     * id matches is replaced by a new item from MessageItemFactory.copyWithForwardInfo. Every
     * other row that lists the id in childIdList or noteChildIdList has its stored child wrapper,
     * found by the row's group key and the child id, updated with copyWrapperFields and saved.
     * That unchanged row is then queued so it redraws. If both lists hold the id, the second put
     * overwrites the first, so the row is redrawn once.
     */
    private void updateVertex(VertexWrapperEntity updatedVertex) {
        ArrayMap<Integer, MainMessageItem> updateMap = new ArrayMap<>();
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = items.get(i);
            if (item instanceof MainMessageItem) {
                MainMessageItem messageItem = (MainMessageItem) item;
                if (messageItem.id.equals(updatedVertex.id)) {
                    MainMessageItem updatedItem = MessageItemFactory.copyWithForwardInfo(messageItem, updatedVertex);
                    updateMap.put(i, updatedItem);
                } else {
                    String parentVertexId = VertexHelper.resolveGroupKey(messageItem.vertexWrapperEntity);
                    List childIdList = messageItem.vertexWrapperEntity.childIdList;
                    if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                        int index = ListUtils.indexOfString(childIdList, updatedVertex.id);
                        if (index >= 0) {
                            String destVertexId = (String) childIdList.get(index);
                            VertexWrapperEntity destVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(parentVertexId, destVertexId, false);
                            VertexHelper.copyWrapperFields(destVertexWrapperEntity, updatedVertex, true, false, false);
                            VertexHelper.saveWrapper(destVertexWrapperEntity);
                            updateMap.put(i, messageItem);
                        }
                    }
                    List<String> noteChildIdList = messageItem.vertexWrapperEntity.noteChildIdList;
                    if (AppUtils.CollectionUtils.isNotEmpty(noteChildIdList)) {
                        int index = ListUtils.indexOfString(noteChildIdList, updatedVertex.id);
                        if (index >= 0) {
                            String destVertexId = noteChildIdList.get(index);
                            VertexWrapperEntity destVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(parentVertexId, destVertexId, false);
                            VertexHelper.copyWrapperFields(destVertexWrapperEntity, updatedVertex, true, false, false);
                            VertexHelper.saveWrapper(destVertexWrapperEntity);
                            updateMap.put(i, messageItem);
                        }
                    }
                }
            }
        }
        if (AppUtils.CollectionUtils.isMapNotEmpty(updateMap)) {
            Set<Map.Entry<Integer, MainMessageItem>> entrySet = updateMap.entrySet();
            Iterator<Map.Entry<Integer, MainMessageItem>> iterator = new EntrySetIterator<>(entrySet);
            while (iterator.hasNext()) {
                Map.Entry<Integer, MainMessageItem> entry = iterator.next();
                Integer index = entry.getKey();
                MainMessageItem mainMessageItem = entry.getValue();
                LogUtils.log(Log.INFO, TAG4, "handleVertexUpdated: index=" + index + " mainMessageItem=" + mainMessageItem);
                // The new item is written into the adapter's data before the notify, so the redraw
                // shows the copy and not the old row.
                itemAdapter.getData().set(index, mainMessageItem);
                itemAdapter.refreshNotifyItemChanged(index.intValue());
            }
        }
    }

    /**
     * Shows a vertex that gained an edge. Rows listing it as a child have their stored child
     * wrapper updated and are redrawn. If the vertex has its own row, that row is replaced by a
     * copyWithForwardInfo item and the method returns. Otherwise the vertex is inserted at the
     * top, but only if its childIdList is non-empty, so a childless vertex that is not yet listed
     * is not added. A null argument is ignored.
     */
    public final void addVertexEdge(VertexWrapperEntity pasteRelevantVertexWrapperEntity) {
        if (pasteRelevantVertexWrapperEntity == null) {
            return;
        }
        ArrayMap<Integer, MainMessageItem> topMap = new ArrayMap<>();
        ArrayMap<Integer, MainMessageItem> windChildMap = new ArrayMap<>();
        MainMessageItem messageItem = null;
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = items.get(i);
            if (item instanceof MainMessageItem) {
                messageItem = (MainMessageItem) item;
                if (messageItem.id.equals(pasteRelevantVertexWrapperEntity.id)) {
                    MainMessageItem topMessageItem = MessageItemFactory.copyWithForwardInfo(messageItem, pasteRelevantVertexWrapperEntity);
                    topMap.put(i, topMessageItem);
                } else {
                    // 该条目的子列表包含该顶点，需要更新
                    VertexWrapperEntity pastedVertexWrapper = pasteRelevantVertexWrapperEntity;
                    String parentVertexId = VertexHelper.resolveGroupKey(messageItem.vertexWrapperEntity);
                    List childIdList = messageItem.vertexWrapperEntity.childIdList;
                    if (AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
                        int index = ListUtils.indexOfString(childIdList, pastedVertexWrapper.id);
                        if (index >= 0) {
                            String destVertexId = (String) childIdList.get(index);
                            VertexWrapperEntity destVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(parentVertexId, destVertexId, false);
                            VertexHelper.copyWrapperFields(destVertexWrapperEntity, pasteRelevantVertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(destVertexWrapperEntity);
                            windChildMap.put(i, messageItem);
                        }
                    }
                    List<String> noteChildIdList = messageItem.vertexWrapperEntity.noteChildIdList;
                    if (AppUtils.CollectionUtils.isNotEmpty(noteChildIdList)) {
                        int index = ListUtils.indexOfString(noteChildIdList, pastedVertexWrapper.id);
                        if (index >= 0) {
                            String destVertexId = noteChildIdList.get(index);
                            VertexWrapperEntity destVertexWrapperEntity = VertexHelper.loadOrCreateWrapper(parentVertexId, destVertexId, false);
                            VertexHelper.copyWrapperFields(destVertexWrapperEntity, pasteRelevantVertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(destVertexWrapperEntity);
                            windChildMap.put(i, messageItem);
                        }
                    }
                }
            }
        }
        // 这里只是更新
        if (AppUtils.CollectionUtils.isMapNotEmpty(windChildMap)) {
            Set<Map.Entry<Integer, MainMessageItem>> entrySet = windChildMap.entrySet();
            Iterator<Map.Entry<Integer, MainMessageItem>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, MainMessageItem> entry = iterator.next();
                Integer index = entry.getKey();
                MainMessageItem mainMessageItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, TAG4, "handleVertexEdgeAdded: index=" + index + " mainMessageItem=" + mainMessageItem);
                // Child-listing rows are redrawn before the vertex's own row, and both reach the
                // adapter data through the same scanned position.
                itemAdapter.getData().set(index, mainMessageItem);
                itemAdapter.refreshNotifyItemChanged(index.intValue());
            }
        }
        // 顶点已在列表中，更新后直接返回
        if (AppUtils.CollectionUtils.isMapNotEmpty(topMap)) {
            Set<Map.Entry<Integer, MainMessageItem>> entrySet = topMap.entrySet();
            Iterator<Map.Entry<Integer, MainMessageItem>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, MainMessageItem> entry = iterator.next();
                Integer index = entry.getKey();
                MainMessageItem mainMessageItem = entry.getValue();
                LogUtils.log(Log.INFO, TAG4, "handleVertexEdgeAdded: index=" + index + " mainMessageItem=" + mainMessageItem);
                itemAdapter.getData().set(index, mainMessageItem);
                itemAdapter.refreshNotifyItemChanged(index.intValue());
            }
            // Returning here keeps an already listed vertex from being inserted a second time.
            return;
        }
        if (AppUtils.CollectionUtils.isNotEmpty(pasteRelevantVertexWrapperEntity.childIdList)) {
            // 顶点添加到列表首位
            MainMessageItem vertex = MessageItemFactory.createItem(pasteRelevantVertexWrapperEntity);
            LogUtils.log(Log.VERBOSE, TAG4, "handleVertexEdgeAdded: mainMessageItem=" + vertex);
            items.add(0, vertex);
            // With one row the list was empty before, so the list is shown and the empty view
            // hidden, and no adapter notify is sent. Otherwise the insert at 0 is announced, the
            // former first row, now at 1, is rebound, and the list scrolls to the top.
            if (items.size() == 1) {
                ViewHelper.setVisible(refreshLayout, true);
                hideEmptyView();
            } else {
                itemAdapter.notifyItemInserted(0);
                itemAdapter.notifyItemChanged(1);
                recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Builds the list and its adapter, and must run before any callback that uses itemAdapter or
     * recyclerView. Both side margins come from the same 12-size dimension, converted to whole
     * pixels by the int cast.
     */
    @Override
    public void setupRecyclerView() {
        recyclerView = (SuperSwipeMenuRecyclerView) rootView.findViewById(R.id.main_common_list);
        int leftMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_12);
        ViewHelper.setLeftMargin(recyclerView, leftMargin);
        int rightPadding = (int) ResourceUtils.getDimension2(R.dimen.common_size_12);
        ViewHelper.setRightMargin(recyclerView, rightPadding);
        // The scrollbar starts hidden; the scroll listener shows it only while the list is moving.
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                // The adapter is marked released for any scroll state other than idle.
                itemAdapter.setReleased(newState != RecyclerView.SCROLL_STATE_IDLE);
                MainMessageCommonFragment.this.recyclerView.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag starts, a keyboard-hide request is posted on the default EventBus,
                // so the keyboard is asked to close as soon as the user drags the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 开始拖动时发送事件
                    TargetInfo targetInfo = new DetailedTargetInfo();
                    targetInfo.target = CommonEvent.TARGET_COMMON;
                    targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
                    EventBus.getDefault().post(targetInfo);
                }
            }
        });
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    if (active) {
                    }
                }
            }
        });
        itemAdapter = new MainMessageCommonItemAdapter(items);
        // The counts are loaded before they are copied into the adapter, in the same order that
        // onCurrentVertexChanged uses.
        loadCounts();
        itemAdapter.titleTextSize = firstCount;
        itemAdapter.descTextSize = secondCount;
        itemAdapter.titleSpacing = thirdCount;
        itemAdapter.descLineSpacing = fourthCount;
        // pendingRefreshTag and categoryId are handed to the adapter under the names currentUserId
        // and pendingText.
        itemAdapter.currentUserId = pendingRefreshTag;
        itemAdapter.deleteHistory = false;
        itemAdapter.pendingText = categoryId;
        SmoothScrollLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(context);
        linearLayoutManager.scrollMode = 1;
        recyclerView.setLayoutManager(linearLayoutManager);
        itemAdapter.bindToRecyclerView(recyclerView);
        // 默认展开所有项
        itemAdapter.expandAll();
    }

    /**
     * Fails fast with a NullPointerException if the presenter or model is still unset when the
     * fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    /**
     * Converts the plain vertex without names and builds a pair from an empty string and the
     * converted wrapper. The project category always drops its edges. The follow category drops
     * them only when the vertex or its parent is followed, and the message category only when
     * either is shared to others. Any other category skips removal. In every case updateVertex
     * then redraws the rows that still reference the vertex.
     */
    public void refreshVertex(PureVertexEntity pureVertexEntity) {
        VertexWrapperEntity updatedVertexWrapperEntity = VertexHelper.fromPureVertex(pureVertexEntity);
        PopupMenuVertexWrapperEntity entityPair = new PopupMenuVertexWrapperEntity("", updatedVertexWrapperEntity);
        if (categoryId.equals("main_category_project")) {
            removeVertexEdge(entityPair);
        } else if (categoryId.equals("main_category_follow")) {
            boolean followedCurrentVertex = VertexHelper.isWrapperFollowed(entityPair.vertexWrapperEntity);
            boolean followedParentVertex = VertexHelper.isWrapperFollowed(entityPair.parentVertexWrapperEntity);
            if (followedCurrentVertex || followedParentVertex) {
                removeVertexEdge(entityPair);
            }
        } else if (categoryId.equals("main_category_message")) {
            boolean sharedDestCurrentVertex = VertexHelper.isWrapperSharedToOthers(entityPair.vertexWrapperEntity);
            boolean sharedDestPastedVertex = VertexHelper.isWrapperSharedToOthers(entityPair.parentVertexWrapperEntity);
            if (sharedDestCurrentVertex || sharedDestPastedVertex) {
                removeVertexEdge(entityPair);
            }
        }
        updateVertex(entityPair.vertexWrapperEntity);
    }

    /**
     * The scroll is posted to the view's queue, and the bounds are checked against the adapter's
     * count when it runs, not when it is called. With 5 rows, an index of 5 or -1 is ignored.
     */
    @Override
    public void scrollToPosition2(int index) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (index >= 0 && index < itemAdapter.getItemCount()) {
                    int scrollToPosition = index;
                    recyclerView.smoothScrollToPosition(scrollToPosition);
                }
            }
        });
    }

    /**
     * Sets the adapter's released flag to the tab's visibility; the null check covers calls made
     * before setupRecyclerView has created the adapter.
     */
    @Override
    public void onTabVisibilityChanged(boolean visible) {
        if (itemAdapter != null) {
            itemAdapter.setReleased(visible);
        }
    }
}
