/*
 * Shows one category of vertex display items in a pull-to-refresh list, either
 * "project_detail_category_daily" or "project_detail_category_favorite", and keeps that list in
 * step with events from the event bus. initData builds the refresh layout, the RecyclerView and
 * the adapter over the shared items list, and initObservers then renders it with showList. onEvent
 * parses each TargetInfo payload with fastjson and sends it to handleVertexUpdated,
 * handleVertexEdgeAdded or handleVertexEdgeRemoved. Each handler scans items, rewrites persisted
 * child wrappers through VertexHelper, and collects positions into a refresh map and a removal
 * map. It applies all refreshes before any removal, and it applies removals from the highest
 * position down, so earlier positions stay valid.
 */
package com.selvotra.mind.module.project.detail.common.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.util.text.StringHelper;
import app.common.util.CommonUtils;
import com.selvotra.awesome.view.widget.recyclerview.layoutmanager.SmoothScrollLayoutManager;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseView;
import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PelbeTixDeleteResponseEntity;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import project.detail.listener.*;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;
import com.selvotra.mind.module.edge.valid.display.common.model.EvtaTiaDisplayCommonFragmentModel;
import com.selvotra.mind.module.edge.valid.display.common.presenter.EvtaTiaDisplayCommonFragmentPresenter;
import edge.valid.display.convert.EvtaTiaDisplayItemConverter;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import app.cache.ViewIconMap;
import app.vertex.cache.VertexHelper;
import app.font.settings.VertexFontSpec;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unlike the other lifecycle overrides, initData, initObservers and onEvent carry the real work,
 * so most changes belong there.
 */
public class ProjectDetailCommonFragment
        extends BaseFragment<EvtaTiaDisplayCommonFragmentPresenter, EvtaTiaDisplayCommonFragmentModel>
        implements BaseView {

    /**
     * Used as the log tag by every log call in this class.
     */
    public static final String TAG = ProjectDetailCommonFragment.class.getSimpleName();
    public EvtaTiaDisplayCommonItemAdapter adapter;
    /**
     * Selects the category behaviour in every handler. The shown code compares it only against the
     * daily and favorite strings, and any other value makes most category-gated branches do
     * nothing.
     */
    public String category = "project_detail_category_daily";
    /**
     * Guards showEmptyView so the stub is inflated only on the first call. After that, emptyView
     * is reused.
     */
    public boolean emptyViewInflated;
    public View emptyView;
    public ViewStub emptyViewStub;
    public String fragmentTag;
    public String graphId;
    public boolean isVisibleToUser;
    /**
     * Backing list for the adapter. The handlers read positions from it, and setItems refills it
     * in place rather than replacing the instance.
     */
    public List<EvtaTiaDisplayItem> items = new ArrayList<>();
    public int layoutId = R.layout.fragment_edge_valid_display_common;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Holds -1 when no scroll is pending. Otherwise it holds a position from an append request,
     * which scrollToPendingPosition consumes and then resets.
     */
    public int pendingScrollPosition = -1;
    /**
     * Key passed to VertexFontSpec by loadStyleColors. It is only replaced when a
     * font-spec-selected event carries a different value.
     */
    public String styleKey;
    /**
     * Passed to ViewIconMap.getModeValue in showList to choose the adapter's descMaxLines.
     */
    public int sortMode;
    /**
     * This field and the next three hold the four VertexFontSpec results from loadStyleColors,
     * copied into adapter fields in initData and again on a font-spec change.
     */
    public int bgColor;
    public int textColor;
    public int lineColor;
    public int accentColor;
    /**
     * In the favorite add path, decides whether a new item goes to position 0 (true) or to the end
     * (false).
     */
    public boolean addToTop;

    /**
     * Returns true only when the vertex is not a special name, is not a system daily created
     * today, and, if checkLocalIndex is set, is not in the local index. Callers put an item into
     * their removal map when this returns true. For example, with checkLocalIndex false, a system
     * daily created today returns false and stays listed.
     */
    public final boolean canShowItem(EvtaTiaDisplayItem evtaTiaDisplayItem, boolean checkLocalIndex) {
        return !VertexHelper.isSpecialName(evtaTiaDisplayItem.vertexWrapperEntity)
                && (!VertexHelper.isSysDaily(evtaTiaDisplayItem.vertexWrapperEntity)
                || !VertexHelper.isWrapperCreatedToday(evtaTiaDisplayItem.vertexWrapperEntity))
                && (!checkLocalIndex
                || !VertexHelper.isInLocalIndex(evtaTiaDisplayItem.vertexWrapperEntity));
    }

    /**
     * Linear search that returns the first position whose id equals str. It returns -1 for an
     * empty list, a blank id or no match.
     */
    public final int findItemPosition(List<EvtaTiaDisplayItem> list, String str) {
        if (CommonUtils.isNotEmpty(list) && !StringUtils.isBlank(str)) {
            for (int i = 0; i < list.size(); i++) {
                if (str.equals(list.get(i).id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Applies an edge-add to the list. A row whose own id matches is replaced with a freshly
     * generated item, and rows holding the vertex as a child or note child are refreshed after
     * their persisted child wrapper is updated. Only when no row matched directly, needAdd is true
     * and the vertex has children is a new row inserted, in createTime order. skipChildren turns
     * off the child scan.
     */
    public final void handleVertexEdgeAdded(VertexWrapperEntity vertexWrapperEntity, boolean needAdd, boolean skipChildren) {
        LogUtils.log(Log.VERBOSE, TAG, "handleVertexEdgeAdded: vertexWrapperEntity=" + vertexWrapperEntity);
        // A null vertex leaves the list and the adapter untouched.
        if (vertexWrapperEntity != null) {
            ArrayMap<Integer, EvtaTiaDisplayItem> map = new ArrayMap<>();
            ArrayMap<Integer, EvtaTiaDisplayItem> map2 = new ArrayMap<>();
            for (int i = 0; i < this.items.size(); i++) {
                EvtaTiaDisplayItem evtaTiaDisplayItem = this.items.get(i);
                // map collects direct matches, whose rows get a new display item built from the
                // incoming vertex. The false argument differs from the insertion path below, which
                // passes the daily-category flag.
                if (evtaTiaDisplayItem.id.equals(vertexWrapperEntity.id)) {
                    EvtaTiaDisplayItem generateDisplayItem = EvtaTiaDisplayItemConverter.generateDisplayItem(vertexWrapperEntity, false);
                    map.put(Integer.valueOf(i), generateDisplayItem);
                } else if (!skipChildren) {
                    List<String> list = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                    if (CommonUtils.isNotEmpty(list)) {
                        int indexOfString = ListUtils.indexOf(list, vertexWrapperEntity.id);
                        if (indexOfString >= 0) {
                            // Loads the persisted wrapper for the child id, or creates one, within
                            // graphId. copyWrapperFields then overlays the incoming vertex's
                            // fields before saveWrapper persists it.
                            VertexWrapperEntity loadOrCreateWrapper = VertexHelper.loadOrCreateWrapper(this.graphId, list.get(indexOfString), false);
                            VertexHelper.copyWrapperFields(loadOrCreateWrapper, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(loadOrCreateWrapper);
                            map2.put(Integer.valueOf(i), evtaTiaDisplayItem);
                        }
                    }
                    List<String> list2 = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                    if (CommonUtils.isNotEmpty(list2)) {
                        int indexOfString2 = ListUtils.indexOf(list2, vertexWrapperEntity.id);
                        if (indexOfString2 >= 0) {
                            VertexWrapperEntity loadOrCreateWrapper2 = VertexHelper.loadOrCreateWrapper(this.graphId, list2.get(indexOfString2), false);
                            VertexHelper.copyWrapperFields(loadOrCreateWrapper2, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(loadOrCreateWrapper2);
                            map2.put(Integer.valueOf(i), evtaTiaDisplayItem);
                        }
                    }
                }
            }
            // Refreshes for parent rows come first. An ArrayMap orders its keys by hash code,
            // which for an Integer is its value, so rows are visited in ascending position.
            if (CommonUtils.isNotEmptyMap(map2)) {
                for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : map2.entrySet()) {
                    Integer num = entry.getKey();
                    EvtaTiaDisplayItem evtaTiaDisplayItem2 = entry.getValue();
                    LogUtils.log(Log.VERBOSE, TAG, "handleVertexEdgeAdded: index=" + num + " evtaTiaDisplayItem=" + evtaTiaDisplayItem2);
                    this.adapter.getData().set(num.intValue(), evtaTiaDisplayItem2);
                    this.adapter.refreshNotifyItemChanged(num.intValue());
                }
            }
            // A direct match means the vertex is already listed. The else branch therefore only
            // inserts vertices that no row represents yet.
            if (CommonUtils.isNotEmptyMap(map)) {
                for (Map.Entry<Integer, EvtaTiaDisplayItem> entry2 : map.entrySet()) {
                    Integer num2 = entry2.getKey();
                    EvtaTiaDisplayItem evtaTiaDisplayItem3 = entry2.getValue();
                    LogUtils.log(Log.INFO, TAG, "handleVertexEdgeAdded: index=" + num2 + " evtaTiaDisplayItem=" + evtaTiaDisplayItem3);
                    this.adapter.getData().set(num2.intValue(), evtaTiaDisplayItem3);
                    this.adapter.refreshNotifyItemChanged(num2.intValue());
                }
            } else {
                LogUtils.log(Log.INFO, TAG, "handleVertexEdgeAdded: needAdd=" + needAdd);
                // Only the daily category passes needAdd as true. A vertex without children is
                // never inserted here, even when it is absent from the list.
                if (needAdd && CommonUtils.isNotEmpty(vertexWrapperEntity.childIdList)) {
                    // The second argument is true only in the daily category, the same flag
                    // setItems passes for daily lists.
                    EvtaTiaDisplayItem generateDisplayItem2 = EvtaTiaDisplayItemConverter.generateDisplayItem(vertexWrapperEntity, this.category.equals("project_detail_category_daily"));
                    LogUtils.log(Log.VERBOSE, TAG, "handleVertexEdgeAddedSimple: evtaTiaDisplayItem=" + generateDisplayItem2);
                    List<EvtaTiaDisplayItem> list3 = this.items;
                    int size = list3.size();
                    // insert before the first item that was created at the same time or later, else append
                    int i2 = 0;
                    if (CommonUtils.isNotEmpty(list3)) {
                        String converterTag = EvtaTiaDisplayItemConverter.class.getSimpleName();
                        LogUtils.log(Log.VERBOSE, converterTag, "getNewTargetPositionForEvtaTiaDisplayItemListByTime: target=" + vertexWrapperEntity);
                        LogUtils.log(Log.WARN, converterTag, "getNewTargetPositionForEvtaTiaDisplayItemListByTime: target.createTime=" + vertexWrapperEntity.createTime);
                        LogUtils.log(Log.WARN, converterTag, "getNewTargetPositionForEvtaTiaDisplayItemListByTime: target.updateTime=" + vertexWrapperEntity.updateTime);
                        // Starting at size makes the new item append when every existing item was
                        // created earlier. For example, with createTimes 100, 200 and 300 and a
                        // new 250, the diffs are 150, 50 and -50, so it goes in at position 2. An
                        // empty list keeps position 0.
                        i2 = size;
                        for (int i3 = 0; i3 < size; i3++) {
                            MultiItemEntity multiItemEntity = list3.get(i3);
                            if (multiItemEntity instanceof EvtaTiaDisplayItem) {
                                EvtaTiaDisplayItem current = (EvtaTiaDisplayItem) multiItemEntity;
                                long timeDiff = vertexWrapperEntity.createTime - current.vertexWrapperEntity.createTime;
                                LogUtils.log(Log.INFO, converterTag, "getNewTargetPositionForEvtaTiaDisplayItemListByTime: target=" + vertexWrapperEntity
                                        + " evtaTiaDisplayItem=" + current);
                                // A diff of zero counts as a match, so an item with an equal
                                // createTime is placed before the existing one.
                                if (timeDiff <= 0L) {
                                    LogUtils.log(Log.DEBUG, converterTag, "getNewTargetPositionForEvtaTiaDisplayItemListByTime: target="
                                            + vertexWrapperEntity + " evtaTiaDisplayItem=" + current + " i=" + i3);
                                    i2 = i3;
                                    break;
                                }
                            }
                        }
                    }
                    // Inserting into items here is the only change to the data before notifying
                    // the adapter.
                    this.items.add(i2, generateDisplayItem2);
                    // When this insert made the first item, the list view is shown and the empty
                    // stub hidden. The method then returns without any adapter notification or
                    // scroll.
                    if (this.items.size() == 1) {
                        ViewHelper.setVisible(this.refreshLayout, true);
                        this.emptyViewStub.setVisibility(View.GONE);
                        return;
                    }
                    // The row after the insertion point is also refreshed, because it was pushed
                    // down by one. Then the view scrolls to the new row.
                    this.adapter.notifyItemInserted(i2);
                    this.adapter.notifyItemChanged(i2 + 1);
                    this.recyclerView.getLayoutManager().scrollToPosition(i2);
                }
            }
        }
    }

    /**
     * Applies an edge removal. With updateOnly false, a parent present takes the id out of the
     * parent row's child lists. With updateOnly false and no parent, a child wrapper that
     * isMarkedDeleteTest reports is dropped, and any other child is overwritten. With updateOnly
     * true, the method only copies fields and refreshes. checkLocalIndex is forwarded to
     * canShowItem, which decides which rows go to the removal map.
     */
    public final void handleVertexEdgeRemoved(PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity, boolean checkLocalIndex, boolean updateOnly) {
        ArrayMap<Integer, EvtaTiaDisplayItem> map = new ArrayMap<>();
        ArrayMap<Integer, EvtaTiaDisplayItem> map2 = new ArrayMap<>();
        // updateOnly false with a parent scans for the parent row, and without a parent scans
        // every row for the vertex itself or as a child.
        if (!updateOnly) {
            // Path for a removal that names its parent: only the parent row's child lists are
            // edited.
            if (popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null) {
                for (int i2 = 0; i2 < this.items.size(); i2++) {
                    EvtaTiaDisplayItem evtaTiaDisplayItem = this.items.get(i2);
                    // On reaching the parent row, the persisted child wrapper's updateTime is set
                    // from the event before the child id is removed from the in-memory list.
                    if (evtaTiaDisplayItem.id.equals(popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id)) {
                        List<String> list3 = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                        List<String> list4 = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                        String message = "handleVertexEdgeRemoved: evtaTiaDisplayItem=" + evtaTiaDisplayItem;
                        if (CommonUtils.isNotEmpty(list3)) {
                            int indexOfString = ListUtils.indexOf(list3, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (indexOfString >= 0) {
                                VertexWrapperEntity loadOrCreateWrapper = VertexHelper.loadOrCreateWrapper(this.graphId, list3.get(indexOfString), false);
                                loadOrCreateWrapper.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(loadOrCreateWrapper);
                                // The id is removed from the parent's list, so the parent row no
                                // longer counts this child.
                                evtaTiaDisplayItem.vertexWrapperEntity.childIdList.remove(indexOfString);
                            }
                            // The parent row is refreshed whenever its child list was non-empty,
                            // even when the child id was not in that list.
                            map2.put(Integer.valueOf(i2), evtaTiaDisplayItem);
                        }
                        if (CommonUtils.isNotEmpty(list4)) {
                            int indexOfString2 = ListUtils.indexOf(list4, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (indexOfString2 >= 0) {
                                VertexWrapperEntity loadOrCreateWrapper2 = VertexHelper.loadOrCreateWrapper(this.graphId, list4.get(indexOfString2), false);
                                loadOrCreateWrapper2.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(loadOrCreateWrapper2);
                                evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList.remove(indexOfString2);
                            }
                            map2.put(Integer.valueOf(i2), evtaTiaDisplayItem);
                        }
                        // A parent left with no children becomes a removal candidate if
                        // canShowItem agrees. An empty note-child list alone does not qualify it.
                        if (CommonUtils.isEmpty(evtaTiaDisplayItem.vertexWrapperEntity.childIdList) && canShowItem(evtaTiaDisplayItem, checkLocalIndex)) {
                            map.put(Integer.valueOf(i2), evtaTiaDisplayItem);
                        }
                        // The scan stops at the parent row. Rows after it are never checked by the
                        // ancestor test below.
                        break;
                    }
                    // A row seen before the parent whose childIdList contains the parent's id is
                    // refreshed as well.
                    if (ListUtils.indexOf(evtaTiaDisplayItem.vertexWrapperEntity.childIdList, popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id) >= 0) {
                        map2.put(Integer.valueOf(i2), evtaTiaDisplayItem);
                    }
                }
            } else {
                // Path for a removal with no parent: each row is checked either as the vertex
                // itself or as a holder of it.
                for (int i3 = 0; i3 < this.items.size(); i3++) {
                    EvtaTiaDisplayItem evtaTiaDisplayItem2 = this.items.get(i3);
                    if (evtaTiaDisplayItem2.id.equals(popupMenuVertexWrapperEntity.vertexWrapperEntity.id)) {
                        evtaTiaDisplayItem2.vertexWrapperEntity.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                        if (canShowItem(evtaTiaDisplayItem2, checkLocalIndex)) {
                            map.put(Integer.valueOf(i3), evtaTiaDisplayItem2);
                        }
                    } else {
                        List<String> list5 = evtaTiaDisplayItem2.vertexWrapperEntity.childIdList;
                        if (CommonUtils.isNotEmpty(list5)) {
                            int indexOfString3 = ListUtils.indexOf(list5, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (indexOfString3 >= 0) {
                                VertexWrapperEntity loadOrCreateWrapper3 = VertexHelper.loadOrCreateWrapper(this.graphId, list5.get(indexOfString3), false);
                                // For a child wrapper that isMarkedDeleteTest reports as marked
                                // deleted, the id is dropped and the row's updated flag is
                                // cleared. Otherwise the incoming fields are copied onto the
                                // stored child and the row is only refreshed.
                                if (VertexHelper.isMarkedDeleteTest(loadOrCreateWrapper3)) {
                                    evtaTiaDisplayItem2.vertexWrapperEntity.childIdList.remove(indexOfString3);
                                    evtaTiaDisplayItem2.updated = false;
                                    // After the drop, the row is removed if it has no children
                                    // left and canShowItem allows it. Otherwise it is refreshed.
                                    if (!VertexHelper.hasChildIdList(evtaTiaDisplayItem2.vertexWrapperEntity) && canShowItem(evtaTiaDisplayItem2, checkLocalIndex)) {
                                        map.put(Integer.valueOf(i3), evtaTiaDisplayItem2);
                                    } else {
                                        map2.put(Integer.valueOf(i3), evtaTiaDisplayItem2);
                                    }
                                } else {
                                    // A child that is not marked deleted keeps its place, and its
                                    // persisted copy takes the incoming fields.
                                    VertexHelper.copyWrapperFields(loadOrCreateWrapper3, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                                    VertexHelper.saveWrapper(loadOrCreateWrapper3);
                                    map2.put(Integer.valueOf(i3), evtaTiaDisplayItem2);
                                }
                            }
                        }
                        // Note children follow the same mark-deleted test, but a row that loses a
                        // note child is only refreshed, never removed.
                        List<String> list6 = evtaTiaDisplayItem2.vertexWrapperEntity.noteChildIdList;
                        if (CommonUtils.isNotEmpty(list6)) {
                            int indexOfString4 = ListUtils.indexOf(list6, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (indexOfString4 >= 0) {
                                VertexWrapperEntity loadOrCreateWrapper4 = VertexHelper.loadOrCreateWrapper(this.graphId, list6.get(indexOfString4), false);
                                if (VertexHelper.isMarkedDeleteTest(loadOrCreateWrapper4)) {
                                    evtaTiaDisplayItem2.vertexWrapperEntity.noteChildIdList.remove(indexOfString4);
                                } else {
                                    VertexHelper.copyWrapperFields(loadOrCreateWrapper4, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                                    VertexHelper.saveWrapper(loadOrCreateWrapper4);
                                }
                                // The row is refreshed whether the note id was dropped or
                                // overwritten.
                                map2.put(Integer.valueOf(i3), evtaTiaDisplayItem2);
                            }
                        }
                    }
                }
            }
        } else {
            // updateOnly pass: the favorite category runs it after the structural pass. No ids are
            // removed from child lists here, and only a row whose own id matches can become a
            // removal candidate.
            for (int i4 = 0; i4 < this.items.size(); i4++) {
                EvtaTiaDisplayItem evtaTiaDisplayItem3 = this.items.get(i4);
                int i;
                if (evtaTiaDisplayItem3.id.equals(popupMenuVertexWrapperEntity.vertexWrapperEntity.id)) {
                    evtaTiaDisplayItem3.vertexWrapperEntity.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                    if (canShowItem(evtaTiaDisplayItem3, checkLocalIndex)) {
                        map.put(Integer.valueOf(i4), evtaTiaDisplayItem3);
                    }
                    // i records whether this row was the vertex itself, so the child scan below
                    // runs only for other rows.
                    i = 1;
                } else {
                    i = 0;
                }
                if (i == 0) {
                    List<String> list7 = evtaTiaDisplayItem3.vertexWrapperEntity.childIdList;
                    if (CommonUtils.isNotEmpty(list7)) {
                        int indexOfString5 = ListUtils.indexOf(list7, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                        if (indexOfString5 >= 0) {
                            VertexWrapperEntity loadOrCreateWrapper5 = VertexHelper.loadOrCreateWrapper(this.graphId, list7.get(indexOfString5), false);
                            VertexHelper.copyWrapperFields(loadOrCreateWrapper5, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(loadOrCreateWrapper5);
                            map2.put(Integer.valueOf(i4), evtaTiaDisplayItem3);
                        }
                    }
                    List<String> list8 = evtaTiaDisplayItem3.vertexWrapperEntity.noteChildIdList;
                    if (CommonUtils.isNotEmpty(list8)) {
                        int indexOfString6 = ListUtils.indexOf(list8, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                        if (indexOfString6 >= 0) {
                            VertexWrapperEntity loadOrCreateWrapper6 = VertexHelper.loadOrCreateWrapper(this.graphId, list8.get(indexOfString6), false);
                            VertexHelper.copyWrapperFields(loadOrCreateWrapper6, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(loadOrCreateWrapper6);
                            map2.put(Integer.valueOf(i4), evtaTiaDisplayItem3);
                        }
                    }
                }
            }
        }
        // Refreshes come first, because the removals below shift the positions that follow them.
        if (CommonUtils.isNotEmptyMap(map2)) {
            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : map2.entrySet()) {
                Integer num = entry.getKey();
                EvtaTiaDisplayItem evtaTiaDisplayItem4 = entry.getValue();
                LogUtils.log(Log.DEBUG, TAG, "handleVertexEdgeRemoved: 00 index=" + num + " evtaTiaDisplayItem=" + evtaTiaDisplayItem4);
                this.adapter.getData().set(num.intValue(), evtaTiaDisplayItem4);
                this.adapter.refreshNotifyItemChanged(num.intValue());
            }
        }
        // Removal keys are taken in descending order so each removal leaves smaller positions
        // unchanged. For example, keys 1 and 4 remove position 4 first, then 1.
        if (CommonUtils.isNotEmptyMap(map)) {
            List<Integer> removeKeys = new ArrayList<>(map.keySet());
            Collections.sort(removeKeys, Collections.reverseOrder());
            for (Integer num2 : removeKeys) {
                EvtaTiaDisplayItem evtaTiaDisplayItem5 = map.get(num2);
                LogUtils.log(Log.VERBOSE, TAG, "handleVertexEdgeRemoved: 11 index=" + num2 + " evtaTiaDisplayItem=" + evtaTiaDisplayItem5);
                this.items.remove(num2);
                this.adapter.remove(num2.intValue());
                // The empty view is shown as soon as the list becomes empty, even during the loop.
                if (CommonUtils.isEmpty(this.items)) {
                    ViewHelper.setVisible(this.refreshLayout, false);
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Replaces any row whose id matches with a fresh item. For rows holding the vertex as a child,
     * note child or ChildNoteMatcher match, it updates the persisted wrapper and refreshes the
     * row. It never inserts or removes rows.
     */
    public final void handleVertexUpdated(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.log(Log.VERBOSE, TAG, "handleVertexUpdated: vertexWrapperEntity=" + vertexWrapperEntity);
        ArrayMap<Integer, EvtaTiaDisplayItem> map = new ArrayMap<>();
        for (int i = 0; i < this.items.size(); i++) {
            EvtaTiaDisplayItem evtaTiaDisplayItem = this.items.get(i);
            // A direct match builds a new display item with the false flag, whatever the category.
            if (evtaTiaDisplayItem.id.equals(vertexWrapperEntity.id)) {
                EvtaTiaDisplayItem generateDisplayItem = EvtaTiaDisplayItemConverter.generateDisplayItem(vertexWrapperEntity, false);
                map.put(Integer.valueOf(i), generateDisplayItem);
            } else {
                List<String> list = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                if (CommonUtils.isNotEmpty(list)) {
                    int indexOfString = ListUtils.indexOf(list, vertexWrapperEntity.id);
                    if (indexOfString >= 0) {
                        VertexWrapperEntity loadOrCreateWrapper = VertexHelper.loadOrCreateWrapper(this.graphId, list.get(indexOfString), false);
                        VertexHelper.copyWrapperFields(loadOrCreateWrapper, vertexWrapperEntity, true, false, false);
                        VertexHelper.saveWrapper(loadOrCreateWrapper);
                        map.put(Integer.valueOf(i), evtaTiaDisplayItem);
                    }
                    // ChildNoteMatcher is applied to each child id. On any match, the wrapper
                    // loaded and overwritten is the one stored under the updated vertex's own id,
                    // not the matched child id.
                    if (Stream.of(list).filter(new ChildNoteMatcher(this, vertexWrapperEntity)).findFirst().isPresent()) {
                        VertexWrapperEntity loadOrCreateWrapper2 = VertexHelper.loadOrCreateWrapper(this.graphId, vertexWrapperEntity.id, false);
                        VertexHelper.copyWrapperFields(loadOrCreateWrapper2, vertexWrapperEntity, true, false, false);
                        VertexHelper.saveWrapper(loadOrCreateWrapper2);
                        map.put(Integer.valueOf(i), evtaTiaDisplayItem);
                    }
                }
                List<String> list2 = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                if (CommonUtils.isNotEmpty(list2)) {
                    int indexOfString2 = ListUtils.indexOf(list2, vertexWrapperEntity.id);
                    if (indexOfString2 >= 0) {
                        VertexWrapperEntity loadOrCreateWrapper3 = VertexHelper.loadOrCreateWrapper(this.graphId, list2.get(indexOfString2), false);
                        VertexHelper.copyWrapperFields(loadOrCreateWrapper3, vertexWrapperEntity, true, false, false);
                        VertexHelper.saveWrapper(loadOrCreateWrapper3);
                        map.put(Integer.valueOf(i), evtaTiaDisplayItem);
                    }
                }
            }
        }
        // Writes each collected row back into the adapter data and refreshes it, in ascending
        // position.
        if (CommonUtils.isNotEmptyMap(map)) {
            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : map.entrySet()) {
                Integer num = entry.getKey();
                EvtaTiaDisplayItem evtaTiaDisplayItem2 = entry.getValue();
                LogUtils.log(Log.INFO, TAG, "handleVertexUpdated: index=" + num + " evtaTiaDisplayItem=" + evtaTiaDisplayItem2);
                this.adapter.getData().set(num.intValue(), evtaTiaDisplayItem2);
                this.adapter.refreshNotifyItemChanged(num.intValue());
            }
        }
    }

    /**
     * Does nothing while isVisibleToUser is false or no position is pending. The value is then
     * kept for a later call.
     */
    public final void scrollToPendingPosition() {
        if (this.isVisibleToUser) {
            int position = this.pendingScrollPosition;
            if (position >= 0) {
                // Posting defers the scroll until after the RecyclerView's current layout pass.
                this.recyclerView.post(new ScrollToPositionTask(this, position));
                // Cleared right after posting, so a repeated request for the same position in
                // onEvent is ignored.
                this.pendingScrollPosition = -1;
            }
        }
    }

    public final void showEmptyView() {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards. Later calls
        // reuse emptyView and make it visible.
        if (!this.emptyViewInflated) {
            this.emptyViewInflated = true;
            this.emptyView = this.emptyViewStub.inflate();
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) this.emptyView.findViewById(R.id.empty_list_container);
        ImageView imageView = (ImageView) this.emptyView.findViewById(R.id.iv_empty_list);
        // Image height is one third of the screen width minus 148dp. For example, a 1080px screen
        // at density 3 loses 444px, giving (1080 - 444) / 3 = 212px.
        ViewHelper.setHeight(imageView, (CommonUtils.getScreenWidth(this.context) - CommonUtils.dp2px(this.context, 148)) / 3);
        TextView textView = (TextView) this.emptyView.findViewById(R.id.tv_empty_list);
        Button button = (Button) this.emptyView.findViewById(R.id.btn_empty_list);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        int i = R.string.common_no_data_yet;
        int i2 = R.drawable.logo;
        constraintLayout.setBackgroundResource(R.color.common_color_layer_gray);
        imageView.setImageResource(i2);
        // Applies the fill colour and the "no data yet" string to the image, text and button
        // together.
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, imageView, textView, i, button, false);
    }

    /**
     * z is the update flag from the log text. With a non-empty list it rebinds the adapter and,
     * only when z is false, posts a scroll to the bottom. An empty list hides the refresh layout
     * and shows the empty view. Uses refreshLayout, adapter and emptyViewStub, so initData must
     * have run first.
     */
    public final void showList(boolean z) {
        List<EvtaTiaDisplayItem> list = this.items;
        LogUtils.log(Log.INFO, TAG, "showEvtaTiaDisplayCommonList: list=" + list + " isUpdate=" + z);
        if (CommonUtils.isNotEmpty(list)) {
            ViewHelper.setVisible(this.refreshLayout, true);
            // After inflation, ViewStub forwards setVisibility to the inflated view, so this also
            // hides an inflated empty view.
            this.emptyViewStub.setVisibility(View.GONE);
            // descMaxLines is recomputed from sortMode on each call before the data is set.
            this.adapter.descMaxLines = ViewIconMap.getModeValue(this.sortMode);
            this.adapter.setNewData(list);
            this.adapter.expandAll();
            // The first render (initObservers) and the favorite first-item case pass false and
            // scroll to the bottom. A full clear passes true and keeps the position.
            if (!z) {
                this.recyclerView.post(new ScrollToBottomTask(this));
            }
            return;
        }
        // A later non-empty showList makes the list visible again, and the stub call above hides
        // the empty view.
        ViewHelper.setVisible(this.refreshLayout, false);
        showEmptyView();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void initData() {
        // The order matters: recyclerView must be found before setBottomPadding, and
        // loadStyleColors must run before its values are copied into the adapter.
        this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.edge_valid_display_list_refresh);
        // Pull-to-refresh is disabled, but the refresh listener stays attached. The load-more
        // listener is a shared empty instance.
        StringHelper.configureRefreshLayout(this.refreshLayout, true, true, false, false).setEnableRefresh(false)
                .setOnRefreshListener(new CategoryRefreshListener(this)).setOnLoadMoreListener(EmptyLoadMoreListener.INSTANCE);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.edge_valid_display_list);
        // The same dimension is used for the bottom padding and for the layout manager's
        // bottomOffset, so smooth scrolls land above the padded area.
        int bottomSize = (int) ResourceUtils.getDimension(R.dimen.common_size_84);
        setBottomPadding(bottomSize);
        // With clipping off, items draw into the bottom padding instead of stopping short of it.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setVerticalScrollBarEnabled(false);
        this.recyclerView.addOnScrollListener(new ScrollStateListener(this));
        this.recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        // The adapter is built on the same items list that the handlers edit and that showList
        // later passes to setNewData.
        this.adapter = new EvtaTiaDisplayCommonItemAdapter(this.items);
        loadStyleColors();
        EvtaTiaDisplayCommonItemAdapter itemAdapter = this.adapter;
        itemAdapter.titleTextSize = this.bgColor;
        itemAdapter.descTextSize = this.textColor;
        itemAdapter.textLineSpacingExtra = this.lineColor;
        itemAdapter.descLineSpacing = this.accentColor;
        // The adapter gets fragmentTag as projectId and graphId as orgId. Both must be set before
        // initData for the adapter to see them.
        itemAdapter.projectId = this.fragmentTag;
        itemAdapter.deleteHistory = false;
        itemAdapter.orgId = this.graphId;
        itemAdapter.category = this.category;
        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(this.context);
        smoothScrollLayoutManager.scrollMode = 2;
        // topOffset is 32 and bottomOffset matches the 84 padding, so the layout manager scrolls
        // within those insets.
        smoothScrollLayoutManager.bottomOffset = bottomSize;
        smoothScrollLayoutManager.topOffset = (int) ResourceUtils.getDimension(R.dimen.common_size_32);
        this.recyclerView.setLayoutManager(smoothScrollLayoutManager);
        this.adapter.bindToRecyclerView(this.recyclerView);
        this.adapter.expandAll();
        // The stub is looked up last, so showEmptyView and showList cannot run until initData has
        // finished.
        this.emptyViewStub = (ViewStub) this.rootView.findViewById(R.id.view_stub_empty_edge_valid_display_list);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initObservers() {
        // First render of whatever items holds, with a scroll to the bottom when there are items.
        showList(false);
    }

    @Override
    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // dispatches bus events by target and action type
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        // Every branch parses targetInfo.data with fastjson into the type its event carries. A
        // target or type not listed below is ignored.
        int target = targetInfo.target;
        if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = targetInfo.type;
            if (type == VertexEvent.TYPE_VERTEX_UPDATED) {
                handleVertexUpdated(JSON.parseObject(targetInfo.data, VertexWrapperEntity.class));
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(targetInfo.data, PopupMenuVertexWrapperEntity.class);
                // The daily category runs a single structural removal pass with checkLocalIndex
                // false.
                if (this.category.equals("project_detail_category_daily")) {
                    handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
                } else if (this.category.equals("project_detail_category_favorite")) {
                    // The favorite category reacts only when the vertex or its parent is a special
                    // name or in favorites. It then runs a structural pass and an updateOnly pass,
                    // both with checkLocalIndex true.
                    boolean isSpecialName = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                    boolean checkIsInFavorites = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                    boolean parentIsSpecialName = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                    boolean parentIsInFavorites = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                    if (isSpecialName || checkIsInFavorites || parentIsSpecialName || parentIsInFavorites) {
                        handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, true, false);
                        handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, true, true);
                    }
                }
                // Runs for every edge removal, in either category, after the removal passes.
                handleVertexUpdated(popupMenuVertexWrapperEntity.vertexWrapperEntity);
            } else if (type == VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_RESPONSE) {
                // Ends the refresh animation only when the response carries this fragment's own
                // tag.
                if (targetInfo.data.equals(this.fragmentTag)) {
                    this.refreshLayout.finishRefresh();
                }
            } else if (type == VertexEvent.TYPE_VERTEX_DELETED) {
                // Each deleted vertex in the response is passed to VertexPopupConsumer in turn. An
                // empty or null list does nothing.
                List<PureVertexEntity> list = JSON.parseObject(targetInfo.data, VertexDeleteResponseEntity.class).entityList;
                if (CommonUtils.isNotEmpty(list)) {
                    Stream.of(list).forEach(new VertexPopupConsumer(this));
                }
            } else if (type == 69793) {
                // Accepted only when both the tag and the category match this fragment. The
                // position is stored and scrolling is attempted only when it differs from the
                // pending value.
                VertexEdgeAppendRequestEntity vertexEdgeAppendRequestEntity = JSON.parseObject(targetInfo.data, VertexEdgeAppendRequestEntity.class);
                if (this.fragmentTag.equals(vertexEdgeAppendRequestEntity.tag) && this.category.equals(vertexEdgeAppendRequestEntity.categoryId)) {
                    int position = vertexEdgeAppendRequestEntity.position;
                    if (this.pendingScrollPosition != position) {
                        this.pendingScrollPosition = position;
                        scrollToPendingPosition();
                    }
                }
            }
        } else if (target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            int type = targetInfo.type;
            if (type == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(targetInfo.data, PopupMenuVertexWrapperEntity.class);
                // In the daily category, a system-daily parent with children goes through the add
                // path with needAdd true, so it can be inserted if absent. Any other parent is
                // only refreshed.
                if (this.category.equals("project_detail_category_daily")) {
                    if (VertexHelper.isSysDaily(popupMenuVertexWrapperEntity.parentVertexWrapperEntity) && VertexHelper.hasChildIdList(popupMenuVertexWrapperEntity.parentVertexWrapperEntity)) {
                        handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, true, false);
                    } else {
                        handleVertexUpdated(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                    }
                } else if (this.category.equals("project_detail_category_favorite")) {
                    // In the favorite category, the parent is refreshed with its child scan, and
                    // then the new vertex is refreshed with skipChildren set. needAdd is false, so
                    // no row is inserted.
                    boolean isSpecialName = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                    boolean checkIsInFavorites = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                    if (isSpecialName || checkIsInFavorites) {
                        handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false, false);
                        handleVertexEdgeAdded(popupMenuVertexWrapperEntity.vertexWrapperEntity, false, true);
                    }
                    // The child's local-index state is read before the parent's add call runs. The
                    // parent and child are then each refreshed if in the local index, which may
                    // repeat the refreshes above.
                    boolean isInLocalIndex = VertexHelper.isInLocalIndex(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                    if (VertexHelper.isInLocalIndex(popupMenuVertexWrapperEntity.parentVertexWrapperEntity)) {
                        handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false, false);
                    }
                    if (isInLocalIndex) {
                        handleVertexEdgeAdded(popupMenuVertexWrapperEntity.vertexWrapperEntity, false, true);
                    }
                }
            } else if (type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                // A batch arrives as a JSON array. Each entity is wrapped and applied through
                // handleVertexUpdated one at a time.
                List<PureVertexEntity> list = JSON.parseArray(targetInfo.data, PureVertexEntity.class);
                if (CommonUtils.isNotEmpty(list)) {
                    for (PureVertexEntity pureVertexEntity : list) {
                        handleVertexUpdated(VertexHelper.toWrapperEntity(pureVertexEntity));
                    }
                }
            }
        } else if (target == CommonEvent.TARGET_COMMON) {
            // Returning from the batch-operation screen with changes refreshes the single vertex
            // it carries.
            if (targetInfo.type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                handleVertexUpdated(JSON.parseObject(targetInfo.data, VertexWrapperEntity.class));
            }
        } else if (target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            int type = targetInfo.type;
            if (type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION) {
                onPreviewShown();
            } else if (type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION) {
                onPreviewHidden();
            } else if (type == VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR) {
                String str5 = targetInfo.data;
                // A badge clear redraws the matching row only in the daily category. The favorite
                // category ignores it.
                if (this.category.equals("project_detail_category_daily")) {
                    VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(str5, VertexWrapperEntity.class);
                    int findItemPosition2 = findItemPosition(this.items, vertexWrapperEntity.id);
                    if (findItemPosition2 >= 0) {
                        this.adapter.refreshNotifyItemChanged(findItemPosition2);
                    }
                }
            }
        } else if (target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (targetInfo.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String str6 = targetInfo.data;
                // A font spec equal to the current key is ignored. Otherwise the four spec values
                // are reloaded, copied into the adapter and every row is redrawn.
                if (!str6.equals(this.styleKey)) {
                    this.styleKey = str6;
                    loadStyleColors();
                    EvtaTiaDisplayCommonItemAdapter itemAdapter = this.adapter;
                    itemAdapter.titleTextSize = this.bgColor;
                    itemAdapter.descTextSize = this.textColor;
                    itemAdapter.textLineSpacingExtra = this.lineColor;
                    itemAdapter.descLineSpacing = this.accentColor;
                    itemAdapter.notifyDataSetChanged();
                }
            }
        } else if (target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON) {
            if (targetInfo.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE) {
                List<String> parseArray = JSON.parseArray(targetInfo.data, String.class);
                // An empty id list clears every item and re-renders with the update flag, which
                // shows the empty view.
                if (CommonUtils.isEmpty(parseArray)) {
                    this.items.clear();
                    showList(true);
                } else {
                    ArrayMap<Integer, EvtaTiaDisplayItem> map = new ArrayMap<>();
                    ArrayMap<Integer, EvtaTiaDisplayItem> map2 = new ArrayMap<>();
                    // RefreshVertexConsumer fills the removal map and the refresh map from the
                    // cleared ids. They are then applied in the same order as in
                    // handleVertexEdgeRemoved: refreshes, then removals from the highest position
                    // down.
                    Stream.of(parseArray).forEach(new RefreshVertexConsumer(this, map, map2));
                    if (CommonUtils.isNotEmptyMap(map2)) {
                        for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : map2.entrySet()) {
                            Integer num = entry.getKey();
                            EvtaTiaDisplayItem evtaTiaDisplayItem2 = entry.getValue();
                            LogUtils.log(Log.DEBUG, TAG, "handleBottomMenuClearResponse: index=" + num + " evtaTiaDisplayItem=" + evtaTiaDisplayItem2);
                            this.adapter.getData().set(num.intValue(), evtaTiaDisplayItem2);
                            this.adapter.refreshNotifyItemChanged(num.intValue());
                        }
                    }
                    if (CommonUtils.isNotEmptyMap(map)) {
                        List<Integer> removeKeys = new ArrayList<>(map.keySet());
                        Collections.sort(removeKeys, Collections.reverseOrder());
                        for (Integer num2 : removeKeys) {
                            EvtaTiaDisplayItem evtaTiaDisplayItem3 = map.get(num2);
                            LogUtils.log(Log.VERBOSE, TAG, "handleBottomMenuClearResponse: index=" + num2 + " evtaTiaDisplayItem=" + evtaTiaDisplayItem3);
                            this.items.remove(num2);
                            this.adapter.remove(num2.intValue());
                            if (CommonUtils.isEmpty(this.items)) {
                                ViewHelper.setVisible(this.refreshLayout, false);
                                showEmptyView();
                            }
                        }
                    }
                }
                // The success toast is shown whether all items or only some were cleared.
                String string2 = ResourceUtils.getString(R.string.tips_clear_already);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, string2);
            }
        } else if (target == 135424) {
            int type = targetInfo.type;
            if (type == 135169) {
                String str = TAG;
                String str2 = targetInfo.data;
                // Handled only in the favorite category. An empty list is rebuilt through setItems
                // and showList, while a non-empty list gets one converted item inserted.
                if (this.category.equals("project_detail_category_favorite")) {
                    PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(str2, PopupMenuVertexWrapperEntity.class);
                    if (CommonUtils.isEmpty(this.items)) {
                        setItems(new ArrayList<>(Arrays.asList(new VertexWrapperEntity[]{popupMenuVertexWrapperEntity.vertexWrapperEntity})));
                        showList(false);
                    } else {
                        EvtaTiaDisplayItem convert = EvtaTiaDisplayItemConverter.convert(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                        LogUtils.log(Log.VERBOSE, str, "handlePelbeTixAdded: evtaTiaDisplayItem=" + convert);
                        // Inserting at the top refreshes the old first row, now at 1. Appending
                        // refreshes the old last row. For example, 3 items become 4, the new row
                        // is 3, and row 2 is refreshed.
                        if (this.addToTop) {
                            this.items.add(0, convert);
                            this.adapter.notifyItemInserted(0);
                            this.adapter.notifyItemChanged(1);
                            this.recyclerView.getLayoutManager().scrollToPosition(0);
                        } else {
                            this.items.add(convert);
                            int size = this.items.size() - 1;
                            this.adapter.notifyItemChanged(size - 1);
                            this.adapter.notifyItemInserted(size);
                            this.recyclerView.getLayoutManager().scrollToPosition(size);
                        }
                    }
                }
            } else if (type == 135170) {
                String str3 = targetInfo.data;
                if (this.category.equals("project_detail_category_favorite")) {
                    // Each id is looked up in the current list before its row is removed through
                    // the adapter. An id that is not found is logged with position -1 and skipped.
                    for (String str4 : JSON.parseObject(str3, PelbeTixDeleteResponseEntity.class).idList) {
                        int findItemPosition = findItemPosition(this.items, str4);
                        LogUtils.log(Log.INFO, TAG, "handlePelbeTixDeleted: id=" + str4 + " position=" + findItemPosition);
                        if (findItemPosition >= 0) {
                            this.adapter.remove(findItemPosition);
                            if (CommonUtils.isEmpty(this.items)) {
                                ViewHelper.setVisible(this.refreshLayout, false);
                                showEmptyView();
                            }
                        }
                    }
                }
            }
        } else if (target == 127232 && targetInfo.type == 126980) {
            // A group event redraws every row, but only for this fragment's graph and only when
            // items is non-empty.
            PureGroupEntity pureGroupEntity = JSON.parseObject(targetInfo.data, PureGroupEntity.class);
            if (this.graphId.equals(pureGroupEntity.id) && CommonUtils.isNotEmpty(this.items)) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void onPreviewHidden() {
    }

    public final void onPreviewShown() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails at once with NullPointerException if the base class has not set the presenter or
        // the model by onStart.
        Objects.requireNonNull(this.presenter);
        Objects.requireNonNull(this.model);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Converts the wrappers with the daily flag set only in the daily category, then clears and
     * refills items in place, so the same list instance stays in use.
     */
    public void setItems(List<VertexWrapperEntity> list) {
        List<EvtaTiaDisplayItem> displayItems = EvtaTiaDisplayItemConverter.toDisplayItems(list, false, this.category.equals("project_detail_category_daily"));
        this.items.clear();
        this.items.addAll(displayItems);
    }

    /**
     * Ends the refresh animation on demand. Requires initData to have assigned refreshLayout.
     */
    public void finishRefresh() {
        this.refreshLayout.finishRefresh();
    }

    /**
     * Replaces only the bottom padding and keeps the current left, top and right values. Requires
     * recyclerView to be assigned.
     */
    public void setBottomPadding(int i) {
        ViewGroup view = this.recyclerView;
        view.setPadding(view.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), i);
    }

    /**
     * Reads four values from VertexFontSpec for the current styleKey into the four fields. Callers
     * copy them into the adapter afterwards.
     */
    public final void loadStyleColors() {
        this.bgColor = VertexFontSpec.getTextSizeSet1(this.styleKey);
        this.textColor = VertexFontSpec.getTextSizeSet2(this.styleKey);
        this.lineColor = VertexFontSpec.getTextSizeSet3(this.styleKey);
        this.accentColor = VertexFontSpec.getTextSizeSet4(this.styleKey);
    }
}
