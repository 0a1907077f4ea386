/*
 * Shows a refreshable list of EvtaTiaDisplayItem rows built from vertex wrappers for one
 * categoryId under rootVertexId, and keeps that list current from event bus messages instead of
 * reloading it. initData wires the refresh layout, RecyclerView and adapter around the shared
 * items list; setVertexList fills that list, and showEdgeList pushes it to the adapter or shows
 * the empty view. onEvent routes each TargetInfo by target and type to handleVertexUpdated,
 * handleVertexEdgeAdded or handleVertexEdgeRemoved. Those methods scan items, save changed child
 * wrappers through VertexHelper, and then rebind, insert or remove rows. They collect row indexes
 * in maps during the scan and change the adapter only after it.
 */
package com.selvotra.mind.module.edge.valid.display.common.view;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.awesome.view.widget.recyclerview.layoutmanager.SmoothScrollLayoutManager;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;
import com.selvotra.mind.module.edge.valid.display.common.model.EvtaTiaDisplayCommonFragmentModel;
import com.selvotra.mind.module.edge.valid.display.common.presenter.EvtaTiaDisplayCommonFragmentPresenter;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import app.cache.ViewIconMap;
import app.font.settings.VertexFontSpec;
import app.vertex.cache.VertexHelper;
import app.evtatia.display.listener.CategoryFilterConsumer;
import app.evtatia.display.listener.ChildIdPredicate;
import app.evtatia.display.listener.EmptyLoadMoreListener;
import app.evtatia.display.listener.ItemUpdateConsumer;
import app.evtatia.display.listener.LayoutChangeListener;
import app.evtatia.display.listener.PostRefreshListener;
import app.evtatia.display.listener.ScrollStateListener;
import app.evtatia.display.listener.ScrollToPositionRunnable;
import edge.valid.display.convert.EvtaTiaDisplayItemConverter;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.util.text.StringHelper;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment listing EvtaTiaDisplayItem rows for one category under rootVertexId. Event bus events
 * keep the list in step by rewriting, refreshing, inserting or removing rows in place. When the
 * last row goes, the list is hidden and the empty view is shown.
 */
public class EvtaTiaDisplayCommonFragment extends BaseFragment<EvtaTiaDisplayCommonFragmentPresenter, EvtaTiaDisplayCommonFragmentModel> implements BaseView {
    /**
     * Tag passed to LogUtils by every log call in the handlers below.
     */
    public static final String logTag = EvtaTiaDisplayCommonFragment.class.getSimpleName();
    public int layoutId = R.layout.fragment_edge_valid_display_common;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Gate read by scrollToPendingPosition; while it is false, a stored scrollPosition is kept and
     * waits for a later call.
     */
    public boolean pendingScroll;
    /**
     * -1 means no scroll target is stored. The append-request event stores a position here, and
     * scrollToPendingPosition puts it back to -1 once the scroll is posted.
     */
    public int scrollPosition = -1;
    /**
     * Selects the filter rules in onEvent, which compares it against the all, favorite,
     * share_by_own, share_by_foreign and about_own strings. It is also copied to adapter.category.
     * The default is the all category.
     */
    public String categoryId = "edge_valid_display_category_all";
    public EvtaTiaDisplayCommonItemAdapter adapter;
    /**
     * Backing list handed to the adapter's constructor. setVertexList refills this same object,
     * and the handlers index both items and adapter.getData() with the same positions, so both are
     * expected to hold the same rows in the same order.
     */
    public List<EvtaTiaDisplayItem> items = new ArrayList<>();
    /**
     * A ViewStub can be inflated only once. emptyViewInflated records that the inflation has
     * happened, so later calls reuse emptyView instead of inflating again.
     */
    public ViewStub emptyStub;
    public View emptyView;
    public boolean emptyViewInflated;
    /**
     * Key passed to VertexFontSpec. initColors derives the four values below from it, and the
     * font-spec event replaces it.
     */
    public String themeName;
    /**
     * These four values come from VertexFontSpec.getTextSizeSet1 to getTextSizeSet4. They are
     * copied, in that order, into the adapter's titleTextSize, descTextSize, textLineSpacingExtra
     * and descLineSpacing.
     */
    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;
    public int quaternaryColor;
    /**
     * Mapped through ViewIconMap.getModeValue to adapter.descMaxLines each time showEdgeList
     * renders a non-empty list.
     */
    public int displayMode;
    /**
     * Passed to the adapter as deleteHistory and to every VertexHelper.loadOrCreateWrapper call.
     * It also picks the empty-list tip text in showEmptyView.
     */
    public boolean deleteMode;
    /**
     * Space passed to VertexHelper.loadOrCreateWrapper when the handlers load stored child
     * wrappers; also copied to adapter.orgId.
     */
    public String spaceId;
    /**
     * Compared with the tags on append-request and list-load-response events, so only events for
     * this root act here. Also copied to adapter.projectId.
     */
    public String rootVertexId;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initData() {
        refreshLayout = rootView.findViewById(R.id.edge_valid_display_list_refresh);
        // Pull-to-refresh is handed to PostRefreshListener with this fragment. The spinner it
        // starts is stopped in onEvent when a load response tagged with rootVertexId arrives.
        // Load-more gets the shared EmptyLoadMoreListener.INSTANCE.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false).setOnRefreshListener(new PostRefreshListener(this)).setOnLoadMoreListener(EmptyLoadMoreListener.INSTANCE);

        recyclerView = rootView.findViewById(R.id.edge_valid_display_list);
        // Bottom padding of common_size_108 with clipToPadding off lets rows scroll through the
        // padding area, so the last row can move that far up past the list's bottom edge while
        // rows still draw there.
        int common_size_108 = (int) ResourceUtils.getDimension2(R.dimen.common_size_108);
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), common_size_108);
        recyclerView.setClipToPadding(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addOnScrollListener(new ScrollStateListener(this));
        recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this));

        // The adapter is built on items, the same list object that setVertexList refills and the
        // handlers edit.
        adapter = new EvtaTiaDisplayCommonItemAdapter(items);
        // initColors must run before the four adapter fields below are copied; otherwise the
        // adapter would receive the int defaults of zero.
        initColors();
        adapter.titleTextSize = primaryColor;
        adapter.descTextSize = secondaryColor;
        adapter.textLineSpacingExtra = tertiaryColor;
        adapter.descLineSpacing = quaternaryColor;
        // Fragment settings are copied into the adapter once here. Later changes to these fields
        // are not forwarded, except the four font values on a font-spec event and descMaxLines in
        // showEdgeList.
        adapter.projectId = rootVertexId;
        adapter.deleteHistory = deleteMode;
        adapter.orgId = spaceId;
        adapter.category = categoryId;

        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(context);
        // Vertical list. The SmoothScrollLayoutManager is also the manager that
        // handleVertexEdgeAdded asks to scroll to the top.
        layoutManager.orientation = RecyclerView.VERTICAL;
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        adapter.expandAll();

        // Only looked up here; showEmptyView inflates it lazily the first time the list is empty.
        emptyStub = rootView.findViewById(R.id.view_stub_empty_edge_valid_display_list);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initObservers() {
        // The first render happens here, so items should already be filled through setVertexList,
        // and initData must already have set up refreshLayout, adapter and emptyStub. An empty
        // items list shows the empty view.
        showEdgeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with a NullPointerException if presenter or model is still null when the
        // fragment starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reflects a changed vertex in every row it touches. A row with the same id is rebuilt by
     * generateDisplayItem; it is kept only if the new wrapper still has children, and otherwise it
     * is queued for removal. Any other row that lists the id in childIdList or noteChildIdList
     * gets that child's stored wrapper refreshed and is queued for rebinding. Updates are applied
     * before removals.
     */
    public final void handleVertexUpdated(VertexWrapperEntity vertexWrapperEntity) {
        // Keyed by row index. Putting the same index twice keeps one entry, so a row matched by
        // several checks below is rebound only once.
        ArrayMap<Integer, EvtaTiaDisplayItem> removeMap = new ArrayMap<>();
        ArrayMap<Integer, EvtaTiaDisplayItem> updateMap = new ArrayMap<>();
        for (int i = 0; i < items.size(); i++) {
            EvtaTiaDisplayItem evtaTiaDisplayItem = items.get(i);
            if (evtaTiaDisplayItem.id.equals(vertexWrapperEntity.id)) {
                EvtaTiaDisplayItem newEvtaTiaDisplayItem = EvtaTiaDisplayItemConverter.generateDisplayItem(vertexWrapperEntity, false);
                // Example: a row whose vertex lost its last child edge arrives with an empty
                // childIdList and lands in removeMap, because this view keeps only rows whose
                // vertex has children.
                if (AppUtils.Companion.isNotEmpty(vertexWrapperEntity.childIdList)) {
                    updateMap.put(i, newEvtaTiaDisplayItem);
                } else {
                    removeMap.put(i, newEvtaTiaDisplayItem);
                }
            } else {
                List<String> evtaTiaDisplayItemChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemChildIdList)) {
                    // The child's stored wrapper is loaded or created under spaceId and
                    // deleteMode. It takes fields from the updated vertex through
                    // copyWrapperFields with the flags true, false, false, and it is saved before
                    // the parent row is queued for rebinding.
                    int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemChildIdList, vertexWrapperEntity.id);
                    if (vertexEdgeAddedChildIndex >= 0) {
                        String oldChildId = evtaTiaDisplayItemChildIdList.get(vertexEdgeAddedChildIndex);
                        VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                        VertexHelper.copyWrapperFields(oldChildWrapper, vertexWrapperEntity, true, false, false);
                        VertexHelper.saveWrapper(oldChildWrapper);
                        updateMap.put(i, evtaTiaDisplayItem);
                    }
                    // A second check runs the child ids through a ChildIdPredicate built from this
                    // fragment and the updated vertex. On a match, the wrapper stored under the
                    // updated vertex's own id is refreshed the same way. Both checks may hit the
                    // same row, which then stays a single map entry.
                    if (Stream.of(evtaTiaDisplayItemChildIdList).filter(new ChildIdPredicate(this, vertexWrapperEntity)).findFirst().isPresent()) {
                        VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, vertexWrapperEntity.id, deleteMode);
                        VertexHelper.copyWrapperFields(oldChildWrapper, vertexWrapperEntity, true, false, false);
                        VertexHelper.saveWrapper(oldChildWrapper);
                        updateMap.put(i, evtaTiaDisplayItem);
                    }
                }
                // Note children are handled like children, but only through the direct id lookup.
                List<String> evtaTiaDisplayItemNoteChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemNoteChildIdList)) {
                    int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemNoteChildIdList, vertexWrapperEntity.id);
                    if (vertexEdgeAddedChildIndex >= 0) {
                        String oldChildId = evtaTiaDisplayItemNoteChildIdList.get(vertexEdgeAddedChildIndex);
                        VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                        VertexHelper.copyWrapperFields(oldChildWrapper, vertexWrapperEntity, true, false, false);
                        VertexHelper.saveWrapper(oldChildWrapper);
                        updateMap.put(i, evtaTiaDisplayItem);
                    }
                }
            }
        }
        // Each queued row object is written back at its index, and refreshNotifyItemChanged
        // rebinds only that position. Positions do not change in this step.
        if (AppUtils.Companion.isMapNotEmpty(updateMap)) {
            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : updateMap.entrySet()) {
                Integer updateIndex = entry.getKey();
                EvtaTiaDisplayItem updateEvtaTiaDisplayItem = entry.getValue();
                LogUtils.log(Log.INFO, logTag, "handleVertexUpdated: index=" + updateIndex + " evtaTiaDisplayItem=" + updateEvtaTiaDisplayItem);
                adapter.getData().set(updateIndex, updateEvtaTiaDisplayItem);
                adapter.refreshNotifyItemChanged(updateIndex);
            }
        }
        // Removals run after all updates, so the update indexes, which were taken before any row
        // was removed, still point at the same rows.
        if (AppUtils.Companion.isMapNotEmpty(removeMap)) {
            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : removeMap.entrySet()) {
                Integer removeIndex = entry.getKey();
                EvtaTiaDisplayItem removeEvtaTiaDisplayItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, logTag, "handleVertexUpdated: index=" + removeIndex + " evtaTiaDisplayItem=" + removeEvtaTiaDisplayItem);
                items.remove(removeIndex);
                adapter.remove(removeIndex);
                // When the last row goes, the refresh layout is hidden and the empty view takes
                // its place.
                if (AppUtils.Companion.isEmpty(items)) {
                    ViewHelper.setVisible(refreshLayout, false);
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Applies a vertex that gained an edge; a null wrapper is ignored. A row with the same id is
     * rebuilt and rebound, and then the method returns. Unless ignoreChildren is set, rows that
     * list the vertex as a child or note child get that child's stored wrapper refreshed and are
     * rebound. If no row carries the vertex itself and the vertex has children, it is inserted as
     * a new top row; without children and without its own row, nothing is added.
     */
    public final void handleVertexEdgeAdded(VertexWrapperEntity vertexWrapperEntity, boolean ignoreChildren) {
        if (vertexWrapperEntity != null) {
            ArrayMap<Integer, EvtaTiaDisplayItem> refreshMap = new ArrayMap<>();
            ArrayMap<Integer, EvtaTiaDisplayItem> diffMap = new ArrayMap<>();
            for (int i = 0; i < items.size(); i++) {
                EvtaTiaDisplayItem evtaTiaDisplayItem = items.get(i);
                if (evtaTiaDisplayItem.id.equals(vertexWrapperEntity.id)) {
                    EvtaTiaDisplayItem newEvtaTiaDisplayItem = EvtaTiaDisplayItemConverter.generateDisplayItem(vertexWrapperEntity, false);
                    refreshMap.put(i, newEvtaTiaDisplayItem);
                } else if (!ignoreChildren) {
                    List<String> evtaTiaDisplayItemChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                    if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemChildIdList)) {
                        int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemChildIdList, vertexWrapperEntity.id);
                        if (vertexEdgeAddedChildIndex >= 0) {
                            String oldChildId = evtaTiaDisplayItemChildIdList.get(vertexEdgeAddedChildIndex);
                            VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                            VertexHelper.copyWrapperFields(oldChildWrapper, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(oldChildWrapper);
                            diffMap.put(i, evtaTiaDisplayItem);
                        }
                    }
                    List<String> evtaTiaDisplayItemNoteChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                    if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemNoteChildIdList)) {
                        int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemNoteChildIdList, vertexWrapperEntity.id);
                        if (vertexEdgeAddedChildIndex >= 0) {
                            String oldChildId = evtaTiaDisplayItemNoteChildIdList.get(vertexEdgeAddedChildIndex);
                            VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                            VertexHelper.copyWrapperFields(oldChildWrapper, vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(oldChildWrapper);
                            diffMap.put(i, evtaTiaDisplayItem);
                        }
                    }
                }
            }
            // Parent rows are rebound before the vertex's own row. Neither step inserts or removes
            // anything, so the order does not shift any index.
            if (AppUtils.Companion.isMapNotEmpty(diffMap)) {
                for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : diffMap.entrySet()) {
                    Integer refreshIndex = entry.getKey();
                    EvtaTiaDisplayItem refreshEvtaTiaDisplayItem = entry.getValue();
                    LogUtils.log(Log.VERBOSE, logTag, "handleVertexEdgeAdded: index=" + refreshIndex + " evtaTiaDisplayItem=" + refreshEvtaTiaDisplayItem);
                    adapter.getData().set(refreshIndex, refreshEvtaTiaDisplayItem);
                    adapter.refreshNotifyItemChanged(refreshIndex);
                }
            }
            if (AppUtils.Companion.isMapNotEmpty(refreshMap)) {
                for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : refreshMap.entrySet()) {
                    Integer refreshIndex = entry.getKey();
                    EvtaTiaDisplayItem refreshEvtaTiaDisplayItem = entry.getValue();
                    LogUtils.log(Log.INFO, logTag, "handleVertexEdgeAdded: index=" + refreshIndex + " evtaTiaDisplayItem=" + refreshEvtaTiaDisplayItem);
                    adapter.getData().set(refreshIndex, refreshEvtaTiaDisplayItem);
                    adapter.refreshNotifyItemChanged(refreshIndex);
                }
                // An existing row means the vertex is already shown, so returning here keeps it
                // from being inserted a second time.
                return;
            }
            // Only a vertex with at least one child becomes a row. This matches
            // handleVertexUpdated, which drops rows whose children are gone.
            if (AppUtils.Companion.isNotEmpty(vertexWrapperEntity.childIdList)) {
                EvtaTiaDisplayItem addedEvtaTiaDisplayItem = EvtaTiaDisplayItemConverter.generateDisplayItem(vertexWrapperEntity, false);
                LogUtils.log(Log.VERBOSE, logTag, "handleVertexEdgeAdded: evtaTiaDisplayItem=" + addedEvtaTiaDisplayItem);
                items.add(0, addedEvtaTiaDisplayItem);
                // A size of 1 means the list was empty before: the refresh layout is shown again
                // and the stub hidden before the insert is announced.
                if (items.size() == 1) {
                    ViewHelper.setVisible(refreshLayout, true);
                    emptyStub.setVisibility(View.GONE);
                    adapter.notifyItemInserted(0);
                } else {
                    // With older rows present, the former top row, now at position 1, is rebound
                    // as well, and the list scrolls to the top so the new row is in view. Example:
                    // rows A, B become N, A, B; N is announced as inserted at 0 and A as changed
                    // at 1.
                    adapter.notifyItemInserted(0);
                    adapter.notifyItemChanged(1);
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Applies a removed edge between the parent and the vertex in popupMenuVertexWrapperEntity.
     * With ignoreChildren set, it drops one row matched by id (the parent's if ignoreRemove is
     * set, else the vertex's) and refreshes rows that list the vertex as a child. Otherwise, with
     * a parent present, it strips the vertex from the parent row's child lists and drops that row
     * once childIdList is empty; without a parent, it drops the vertex's own row. Rebinds run
     * before removals.
     */
    public final void handleVertexEdgeRemoved(PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity, boolean ignoreChildren, boolean ignoreRemove) {
        ArrayMap<Integer, EvtaTiaDisplayItem> removeMap = new ArrayMap<>();
        ArrayMap<Integer, EvtaTiaDisplayItem> resetMap = new ArrayMap<>();
        if (ignoreChildren) {
            for (int i = 0; i < items.size(); i++) {
                EvtaTiaDisplayItem evtaTiaDisplayItem = items.get(i);
                boolean remove = false;
                // ignoreRemove chooses whose row is dropped. The callers in onEvent pass true only
                // when a parent exists, because this branch reads parentVertexWrapperEntity.id
                // without a null check.
                if (ignoreRemove) {
                    if (evtaTiaDisplayItem.id.equals(popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id)) {
                        // The matched row object takes the event's updateTime in place and is
                        // queued only for removal, not for rebinding.
                        evtaTiaDisplayItem.vertexWrapperEntity.updateTime = popupMenuVertexWrapperEntity.parentVertexWrapperEntity.updateTime;
                        removeMap.put(i, evtaTiaDisplayItem);
                        remove = true;
                    }
                } else {
                    if (evtaTiaDisplayItem.id.equals(popupMenuVertexWrapperEntity.vertexWrapperEntity.id)) {
                        evtaTiaDisplayItem.vertexWrapperEntity.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                        removeMap.put(i, evtaTiaDisplayItem);
                        remove = true;
                    }
                }
                // A row already queued for removal skips the child checks, so in this branch it
                // never lands in both maps.
                if (!remove) {
                    List<String> evtaTiaDisplayItemChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                    if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemChildIdList)) {
                        int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemChildIdList, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                        if (vertexEdgeAddedChildIndex >= 0) {
                            String oldChildId = evtaTiaDisplayItemChildIdList.get(vertexEdgeAddedChildIndex);
                            VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                            VertexHelper.copyWrapperFields(oldChildWrapper, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(oldChildWrapper);
                            resetMap.put(i, evtaTiaDisplayItem);
                        }
                    }
                    List<String> evtaTiaDisplayItemNoteChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                    if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemNoteChildIdList)) {
                        int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemNoteChildIdList, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                        if (vertexEdgeAddedChildIndex >= 0) {
                            String oldChildId = evtaTiaDisplayItemNoteChildIdList.get(vertexEdgeAddedChildIndex);
                            VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                            VertexHelper.copyWrapperFields(oldChildWrapper, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                            VertexHelper.saveWrapper(oldChildWrapper);
                            resetMap.put(i, evtaTiaDisplayItem);
                        }
                    }
                }
            }
        } else {
            // Structural mode with a parent: the parent row's own wrapper lists are edited in
            // place, so after this pass the row no longer lists the removed vertex.
            if (popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null) {
                for (int i = 0; i < items.size(); i++) {
                    EvtaTiaDisplayItem evtaTiaDisplayItem = items.get(i);
                    if (evtaTiaDisplayItem.id.equals(popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id)) {
                        List<String> evtaTiaDisplayItemChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                        List<String> evtaTiaDisplayItemNoteChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;

                        String message = "handleVertexEdgeRemoved: evtaTiaDisplayItem=" + evtaTiaDisplayItem;
                        if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemChildIdList)) {
                            int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemChildIdList, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (vertexEdgeAddedChildIndex >= 0) {
                                String oldChildId = evtaTiaDisplayItemChildIdList.get(vertexEdgeAddedChildIndex);
                                VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                                // Before the id is taken out of the list, the child's stored
                                // wrapper takes the event's updateTime and is saved.
                                oldChildWrapper.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(oldChildWrapper);
                                evtaTiaDisplayItem.vertexWrapperEntity.childIdList.remove(vertexEdgeAddedChildIndex);
                            }
                            // The parent row is rebound whenever its child list was non-empty,
                            // even if the vertex was not found in it.
                            resetMap.put(i, evtaTiaDisplayItem);
                        }
                        if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemNoteChildIdList)) {
                            int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemNoteChildIdList, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (vertexEdgeAddedChildIndex >= 0) {
                                String oldChildId = evtaTiaDisplayItemNoteChildIdList.get(vertexEdgeAddedChildIndex);
                                VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                                oldChildWrapper.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(oldChildWrapper);
                                evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList.remove(vertexEdgeAddedChildIndex);
                            }
                            resetMap.put(i, evtaTiaDisplayItem);
                        }
                        // Only childIdList decides removal; a parent left with note children but
                        // no children is still dropped. Example: children [c1] and notes [n1];
                        // removing c1 leaves children empty, so the row goes to removeMap as well
                        // as resetMap.
                        if (AppUtils.Companion.isEmpty(evtaTiaDisplayItem.vertexWrapperEntity.childIdList)) {
                            removeMap.put(i, evtaTiaDisplayItem);
                        }
                        // The scan stops at the parent row, so only rows above it are checked by
                        // the ancestor test below.
                        break;
                    }

                    // For rows before the parent, a row that lists the parent among its own
                    // children is rebound too, since part of its subtree changed.
                    List<String> evtaTiaDisplayItemChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                    int parentVertexEdgeRemovedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemChildIdList, popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id);
                    if (parentVertexEdgeRemovedChildIndex >= 0) {
                        resetMap.put(i, evtaTiaDisplayItem);
                    }
                }
            } else {
                // Without a parent, the vertex's own row is dropped, and rows that list it as a
                // child or note child refresh that child's stored wrapper and are rebound.
                for (int i = 0; i < items.size(); i++) {
                    EvtaTiaDisplayItem evtaTiaDisplayItem = items.get(i);

                    if (evtaTiaDisplayItem.id.equals(popupMenuVertexWrapperEntity.vertexWrapperEntity.id)) {
                        evtaTiaDisplayItem.vertexWrapperEntity.updateTime = popupMenuVertexWrapperEntity.vertexWrapperEntity.updateTime;
                        removeMap.put(i, evtaTiaDisplayItem);
                    } else {
                        List<String> evtaTiaDisplayItemChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.childIdList;
                        if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemChildIdList)) {
                            int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemChildIdList, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (vertexEdgeAddedChildIndex >= 0) {
                                String oldChildId = evtaTiaDisplayItemChildIdList.get(vertexEdgeAddedChildIndex);
                                VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                                VertexHelper.copyWrapperFields(oldChildWrapper, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                                VertexHelper.saveWrapper(oldChildWrapper);
                                resetMap.put(i, evtaTiaDisplayItem);
                            }
                        }
                        List<String> evtaTiaDisplayItemNoteChildIdList = evtaTiaDisplayItem.vertexWrapperEntity.noteChildIdList;
                        if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemNoteChildIdList)) {
                            int vertexEdgeAddedChildIndex = ListUtils.indexOfString(evtaTiaDisplayItemNoteChildIdList, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                            if (vertexEdgeAddedChildIndex >= 0) {
                                String oldChildId = evtaTiaDisplayItemNoteChildIdList.get(vertexEdgeAddedChildIndex);
                                VertexWrapperEntity oldChildWrapper = VertexHelper.loadOrCreateWrapper(spaceId, oldChildId, deleteMode);
                                VertexHelper.copyWrapperFields(oldChildWrapper, popupMenuVertexWrapperEntity.vertexWrapperEntity, true, false, false);
                                VertexHelper.saveWrapper(oldChildWrapper);
                                resetMap.put(i, evtaTiaDisplayItem);
                            }
                        }
                    }
                }
            }
        }
        // Rebinds come first, at indexes found before any row is removed. A parent row queued in
        // both maps is therefore rebound and then removed.
        if (AppUtils.Companion.isMapNotEmpty(resetMap)) {
            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : resetMap.entrySet()) {
                Integer removeIndex = entry.getKey();
                EvtaTiaDisplayItem removeEvtaTiaDisplayItem = entry.getValue();
                LogUtils.log(Log.DEBUG, logTag, "handleVertexEdgeRemoved: index=" + removeIndex + " evtaTiaDisplayItem=" + removeEvtaTiaDisplayItem);
                adapter.getData().set(removeIndex, removeEvtaTiaDisplayItem);
                adapter.refreshNotifyItemChanged(removeIndex);
            }
        }
        // When the last row is removed, the list is hidden and the empty view is shown, the same
        // as in handleVertexUpdated.
        if (AppUtils.Companion.isMapNotEmpty(removeMap)) {
            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : removeMap.entrySet()) {
                Integer removeIndex = entry.getKey();
                EvtaTiaDisplayItem removeEvtaTiaDisplayItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, logTag, "handleVertexEdgeRemoved: index=" + removeIndex + " evtaTiaDisplayItem=" + removeEvtaTiaDisplayItem);
                items.remove(removeIndex);
                adapter.remove(removeIndex);
                if (AppUtils.Companion.isEmpty(items)) {
                    ViewHelper.setVisible(refreshLayout, false);
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Posts a scroll to scrollPosition only when pendingScroll is true and a position is stored.
     * Posting runs the ScrollToPositionRunnable on a later pass of the main thread's queue rather
     * than inside the current call. Resetting to -1 makes each stored position fire only once.
     */
    public final void scrollToPendingPosition() {
        if (pendingScroll && scrollPosition >= 0) {
            recyclerView.post(new ScrollToPositionRunnable(this, scrollPosition));
            scrollPosition = -1;
        }
    }

    /**
     * Converts the wrappers with toDisplayItems (flags true, false) and replaces the contents of
     * items in place, keeping the list object the adapter was built with. It does not notify the
     * adapter; showEdgeList does that.
     */
    public void setVertexList(List<VertexWrapperEntity> vertexWrapperEntityList) {
        List<EvtaTiaDisplayItem> evtaTiaDisplayItemList = EvtaTiaDisplayItemConverter.toDisplayItems(vertexWrapperEntityList, true, false);
        items.clear();
        items.addAll(evtaTiaDisplayItemList);
    }

    /**
     * Renders items. A non-empty list shows the refresh layout and hands the data to the adapter;
     * an empty one hides the refresh layout and shows the empty view.
     */
    public final void showEdgeList() {
        List<EvtaTiaDisplayItem> evtaTiaDisplayItemList = this.items;
        LogUtils.log(Log.INFO, logTag, "showEvtaTiaDisplayCommonList: list=" + evtaTiaDisplayItemList);
        if (AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemList)) {
            ViewHelper.setVisible(refreshLayout, true);
            emptyStub.setVisibility(View.GONE);
            // displayMode is mapped to the description line limit before the data is set, so rows
            // bind with the current limit.
            int descMaxLines = ViewIconMap.getModeValue(displayMode);
            adapter.descMaxLines = descMaxLines;
            adapter.setNewData(evtaTiaDisplayItemList);
            // Called again after setNewData, as in initData, so rows set with new data come out
            // expanded.
            adapter.expandAll();
        } else {
            ViewHelper.setVisible(refreshLayout, false);
            showEmptyView();
        }
    }

    /**
     * Shows the placeholder and restyles it on every call, whether it was just inflated or was
     * already there.
     */
    public final void showEmptyView() {
        // The first call inflates the stub; later calls only make the kept emptyView visible
        // again, because a stub cannot be inflated twice.
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout fragmentContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView icon = emptyView.findViewById(R.id.iv_empty_list);
        // The icon sits a third of the way into the screen height left after 148dp. Example: a
        // 2400 px screen at density 3 gives 148dp = 444 px, so the top margin is (2400 - 444) / 3
        // = 652 px.
        ViewHelper.setTopMargin(icon, (AppUtils.Companion.getScreenHeight(context) - AppUtils.Companion.dp2px(context, 148)) / 3);

        TextView title = emptyView.findViewById(R.id.tv_empty_list);
        Button button = emptyView.findViewById(R.id.btn_empty_list);
        button.setTypeface(Typeface.DEFAULT_BOLD);

        // In deleteMode the tip uses the delete-list text; otherwise it uses the general no-data
        // text.
        int emptyTip;
        if (deleteMode) {
            emptyTip = R.string.delete_edge_list_empty;
        } else {
            emptyTip = R.string.common_no_data_yet;
        }
        int emptyIcon = R.drawable.logo;
        int fragmentContainerBackground = R.color.common_color_layer_gray;

        fragmentContainer.setBackgroundResource(fragmentContainerBackground);
        icon.setImageResource(emptyIcon);
        // Applies common_color_fill_02 and the chosen tip to the icon, title and button through
        // StringHelper.
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, icon, title, emptyTip, button, false);
    }

    /**
     * Reads the four values for themeName from VertexFontSpec sets 1 to 4. Callers copy them into
     * the adapter themselves; the font-spec event calls this again after themeName changes.
     */
    public final void initColors() {
        primaryColor = VertexFontSpec.getTextSizeSet1(themeName);
        secondaryColor = VertexFontSpec.getTextSizeSet2(themeName);
        tertiaryColor = VertexFontSpec.getTextSizeSet3(themeName);
        quaternaryColor = VertexFontSpec.getTextSizeSet4(themeName);
    }

    /**
     * Routes each TargetInfo by target and then by type. EventBus delivers it on the main thread,
     * so adapter changes here happen on the UI thread. data is a JSON string parsed with fastjson
     * into the type each case expects, except where it is a plain tag, theme name or id list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        switch (targetInfo.target) {
            case VertexEvent.TARGET_VERTEX_COMMON:
                switch (targetInfo.type) {
                    case 69793: {
                        VertexEdgeAppendRequestEntity vertexEdgeAppendRequestEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, VertexEdgeAppendRequestEntity.class);
                        // Acts only for this fragment's root and category. A position equal to the
                        // one already stored is skipped, so a repeated request does not post a
                        // second scroll.
                        if (rootVertexId.equals(vertexEdgeAppendRequestEntity.tag)) {
                            if (categoryId.equals(vertexEdgeAppendRequestEntity.categoryId)) {
                                if (scrollPosition != vertexEdgeAppendRequestEntity.position) {
                                    scrollPosition = vertexEdgeAppendRequestEntity.position;
                                    scrollToPendingPosition();
                                }
                            }
                        }
                        return;
                    }
                    case VertexEvent.TYPE_VERTEX_EDGE_REMOVED: {
                        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, PopupMenuVertexWrapperEntity.class);
                        // The all category takes every removal through a single structural pass.
                        if (categoryId.equals("edge_valid_display_category_all")) {
                            handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
                        } else if (categoryId.equals("edge_valid_display_category_favorite")) {
                            boolean childIsSpecial = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            boolean childInFavorites = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            boolean parentIsSpecial = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            boolean parentInFavorites = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            // In favorites, if either end is special or a favorite, the structural
                            // pass runs first, and then the ignoreChildren pass drops the child's
                            // own row and rebinds rows that still list it.
                            if (childIsSpecial || childInFavorites || parentIsSpecial || parentInFavorites) {
                                handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
                                handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, true, false);
                            }
                        } else if (categoryId.equals("edge_valid_display_category_share_by_own")) {
                            // In share_by_own, the structural pass runs only when either end is
                            // owned and shared.
                            boolean removeChildFromShared = VertexHelper.isOwnedAndShared(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            boolean removeParentFromShared = VertexHelper.isOwnedAndShared(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            if (removeChildFromShared || removeParentFromShared) {
                                handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
                            }
                        } else if (categoryId.equals("edge_valid_display_category_share_by_foreign")) {
                            // In share_by_foreign, the structural pass runs only when either end
                            // is shared to others.
                            boolean removeChildFromSharedList = VertexHelper.isWrapperSharedToOthers(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            boolean removeParentFromSharedList = VertexHelper.isWrapperSharedToOthers(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            if (removeChildFromSharedList || removeParentFromSharedList) {
                                handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
                            }
                        } else if (categoryId.equals("edge_valid_display_category_about_own")) {
                            boolean updateChildAboutList = VertexHelper.isOwnerCreator(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            boolean updateParentAboutList = popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null && VertexHelper.isOwnerCreator(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            boolean removeChildFromAboutList = VertexHelper.hasAnyForeignParent(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            boolean removeParentFromAboutList = popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null ? VertexHelper.hasForeignChild(popupMenuVertexWrapperEntity.parentVertexWrapperEntity) : VertexHelper.hasForeignChild(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                            if (updateChildAboutList || updateParentAboutList || removeChildFromAboutList || removeParentFromAboutList) {
                                handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, false, false);
                                // The second call below passes this value as its ignoreChildren
                                // flag and parent presence as its ignoreRemove flag. The value is
                                // true when exactly one of updateChildAboutList and
                                // removeParentFromAboutList holds. Example: a child created by the
                                // owner and a parent with no foreign child give true, so the
                                // second pass drops the parent's row if a parent exists, else the
                                // child's row. When both or neither hold, the second call repeats
                                // the structural pass.
                                boolean ignoreRemove = (updateChildAboutList && !removeParentFromAboutList) || (!updateChildAboutList && removeParentFromAboutList);
                                handleVertexEdgeRemoved(popupMenuVertexWrapperEntity, ignoreRemove, popupMenuVertexWrapperEntity.parentVertexWrapperEntity != null);
                            }
                        }
                        // Regardless of category, the child's changes are then applied to any row
                        // that shows it or lists it.
                        handleVertexUpdated(popupMenuVertexWrapperEntity.vertexWrapperEntity);
                        return;
                    }
                    case VertexEvent.TYPE_VERTEX_UPDATED: {
                        VertexWrapperEntity vertexWrapperEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, VertexWrapperEntity.class);
                        handleVertexUpdated(vertexWrapperEntity);
                        return;
                    }
                    case VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_RESPONSE: {
                        String tag = targetInfo.data;
                        // Only a response tagged with this fragment's rootVertexId ends the
                        // refresh spinner, so a load for another root leaves it running.
                        if (tag.equals(rootVertexId)) {
                            refreshLayout.finishRefresh();
                        }
                        return;
                    }
                    case VertexEvent.TYPE_VERTEX_DELETED: {
                        VertexDeleteResponseEntity vertexDeleteResponseEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, VertexDeleteResponseEntity.class);
                        List<PureVertexEntity> pureVertexEntityList = vertexDeleteResponseEntity.entityList;
                        if (AppUtils.Companion.isNotEmpty(pureVertexEntityList)) {
                            // Each deleted vertex is handed to a CategoryFilterConsumer built with
                            // this fragment.
                            Stream listStream = Stream.of(pureVertexEntityList);
                            listStream.forEach(new CategoryFilterConsumer(this));
                        }
                        return;
                    }
                }
                return;
            case VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY:
                switch (targetInfo.type) {
                    case VertexEvent.TYPE_VERTEX_EDGE_ADDED: {
                        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, PopupMenuVertexWrapperEntity.class);
                        // In the all category, the parent goes first, so its row is rebuilt or
                        // inserted at the top. Then the child follows; its own row is refreshed,
                        // or, if it has children and no row, it is inserted above the parent.
                        if (categoryId.equals("edge_valid_display_category_all")) {
                            handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false);
                            handleVertexEdgeAdded(popupMenuVertexWrapperEntity.vertexWrapperEntity, false);
                        } else if (categoryId.equals("edge_valid_display_category_favorite")) {
                            boolean parentIsSpecial = VertexHelper.isSpecialName(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            boolean parentInFavorites = VertexHelper.checkIsInFavorites(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            // In favorites, only a special or favorite parent triggers anything.
                            // The child then runs with ignoreChildren, so only its own row is
                            // refreshed or inserted.
                            if (parentIsSpecial || parentInFavorites) {
                                handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false);
                                handleVertexEdgeAdded(popupMenuVertexWrapperEntity.vertexWrapperEntity, true);
                            }
                        } else if (categoryId.equals("edge_valid_display_category_share_by_own")) {
                            // In share_by_own, only the parent is added, and only when it is owned
                            // and shared.
                            if (VertexHelper.isOwnedAndShared(popupMenuVertexWrapperEntity.parentVertexWrapperEntity)) {
                                handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false);
                            }
                        } else if (categoryId.equals("edge_valid_display_category_share_by_foreign")) {
                            boolean addParentToSharedList = VertexHelper.isWrapperSharedToOthers(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            if (addParentToSharedList) {
                                handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false);
                            }
                        } else if (categoryId.equals("edge_valid_display_category_about_own")) {
                            // In about_own, the parent is added when it was created by the owner
                            // or has a foreign child.
                            boolean addParentToAboutList = VertexHelper.isOwnerCreator(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            boolean parentFromAboutList = VertexHelper.hasForeignChild(popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                            if (addParentToAboutList || parentFromAboutList) {
                                handleVertexEdgeAdded(popupMenuVertexWrapperEntity.parentVertexWrapperEntity, false);
                            }
                        }
                        return;
                    }
                    case VertexEvent.TYPE_VERTEX_BATCH_UPDATED: {
                        // Each entry is turned into a wrapper with names by
                        // fromPureVertexWithNames and applied through handleVertexUpdated, one
                        // vertex at a time.
                        List<PureVertexEntity> pureVertexEntityList = com.alibaba.fastjson.JSON.parseArray(targetInfo.data, PureVertexEntity.class);
                        if (AppUtils.Companion.isNotEmpty(pureVertexEntityList)) {
                            Stream listStream = Stream.of(pureVertexEntityList);
                            while (listStream.iterator().hasNext()) {
                                PureVertexEntity pureVertexEntity = (PureVertexEntity) listStream.iterator().next();
                                VertexWrapperEntity updatedVertexWrapperEntity = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
                                handleVertexUpdated(updatedVertexWrapperEntity);
                            }
                        }
                        return;
                    }
                }
                return;
            case VertexShareEvent.TARGET_VERTEX_SHARE_COMMON:
                switch (targetInfo.type) {
                    case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION: {
                        VertexShareResponseEntity vertexShareResponseEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, VertexShareResponseEntity.class);
                        // A failed share response changes nothing. On success, share_by_own adds
                        // the vertex, inserting it or refreshing its row, while other categories
                        // only update rows that show it or list it.
                        if (vertexShareResponseEntity.success) {
                            VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertexWithNames(vertexShareResponseEntity.vertexEntity);
                            if (categoryId.equals("edge_valid_display_category_share_by_own")) {
                                handleVertexEdgeAdded(vertexWrapperEntity, false);
                            } else {
                                handleVertexUpdated(vertexWrapperEntity);
                            }
                        }
                        return;
                    }
                    case VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION: {
                        VertexShareResponseEntity vertexShareResponseEntity = com.alibaba.fastjson.JSON.parseObject(targetInfo.data, VertexShareResponseEntity.class);
                        if (vertexShareResponseEntity.success) {
                            VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertexWithNames(vertexShareResponseEntity.vertexEntity);
                            if (categoryId.equals("edge_valid_display_category_share_by_own")) {
                                // The wrapper is paired with rootVertexId in a
                                // PopupMenuVertexWrapperEntity and run through the structural
                                // removal pass.
                                handleVertexEdgeRemoved(new PopupMenuVertexWrapperEntity(rootVertexId, vertexWrapperEntity), false, false);
                            } else {
                                handleVertexUpdated(vertexWrapperEntity);
                            }
                        }
                        return;
                    }
                    case VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR: {
                        String resourceEntityString = targetInfo.data;
                        boolean refreshAll = categoryId.equals("edge_valid_display_category_all");
                        boolean refreshByForeign = categoryId.equals("edge_valid_display_category_share_by_foreign");
                        boolean refreshAbout = categoryId.equals("edge_valid_display_category_about_own");
                        // Only the all, share_by_foreign and about_own categories react to a badge
                        // clear.
                        if (refreshAll || refreshByForeign || refreshAbout) {
                            VertexWrapperEntity childVertexWrapperEntity = com.alibaba.fastjson.JSON.parseObject(resourceEntityString, VertexWrapperEntity.class);
                            List<EvtaTiaDisplayItem> evtaTiaDisplayItemList = this.items;
                            // An empty list or a blank id skips the scan, leaving validIndex at -1
                            // so nothing is rebound.
                            boolean valid = AppUtils.Companion.isNotEmpty(evtaTiaDisplayItemList) && !StringUtils.isBlank(childVertexWrapperEntity.id);
                            int validIndex = -1;
                            if (valid) {
                                for (int i = 0; i < evtaTiaDisplayItemList.size(); i++) {
                                    EvtaTiaDisplayItem evtaTiaDisplayItem = evtaTiaDisplayItemList.get(i);
                                    String tmpVertexId = evtaTiaDisplayItem.id;
                                    if (childVertexWrapperEntity.id.equals(tmpVertexId)) {
                                        validIndex = i;
                                        break;
                                    }
                                }
                            }
                            // Only the first row whose id matches is rebound, and its data object
                            // is left as it is.
                            if (validIndex >= 0) {
                                adapter.refreshNotifyItemChanged(validIndex);
                            }
                        }
                        return;
                    }
                }
                return;
            case CommonEvent.TARGET_COMMON:
                if (targetInfo.type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                    // Returning from the batch operation screen with changes applies the returned
                    // vertex like any update.
                    handleVertexUpdated(com.alibaba.fastjson.JSON.parseObject(targetInfo.data, VertexWrapperEntity.class));
                }
                return;
            case FontSpecEvent.TARGET_FONT_SPEC_COMMON:
                if (targetInfo.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                    String oldThemeName = themeName;
                    String newThemeName = targetInfo.data;
                    // Nothing happens when the selected theme equals the current one. Otherwise
                    // the four values are re-read and every row is redrawn, because all text sizes
                    // and spacings change at once.
                    if (!newThemeName.equals(oldThemeName)) {
                        themeName = newThemeName;
                        initColors();
                        adapter.titleTextSize = primaryColor;
                        adapter.descTextSize = secondaryColor;
                        adapter.textLineSpacingExtra = tertiaryColor;
                        adapter.descLineSpacing = quaternaryColor;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            case BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON:
                if (targetInfo.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE) {
                    List<String> idList = com.alibaba.fastjson.JSON.parseArray(targetInfo.data, String.class);
                    // An empty id list clears every row, and showEdgeList then shows the empty
                    // view.
                    if (AppUtils.Companion.isEmpty(idList)) {
                        items.clear();
                        showEdgeList();
                    } else {
                        ArrayMap<Integer, EvtaTiaDisplayItem> removeMap = new ArrayMap<>();
                        ArrayMap<Integer, EvtaTiaDisplayItem> resetMap = new ArrayMap<>();
                        Stream listStream = Stream.of(idList);
                        // An ItemUpdateConsumer built with this fragment and both maps is run over
                        // each id, filling the maps before any change is made.
                        listStream.forEach(new ItemUpdateConsumer(this, removeMap, resetMap));
                        if (AppUtils.Companion.isMapNotEmpty(resetMap)) {
                            for (Map.Entry<Integer, EvtaTiaDisplayItem> entry : resetMap.entrySet()) {
                                Integer removeIndex = entry.getKey();
                                EvtaTiaDisplayItem removeEvtaTiaDisplayItem = entry.getValue();
                                LogUtils.log(Log.DEBUG, logTag, "handleBottomMenuClearResponse: index=" + removeIndex + " evtaTiaDisplayItem=" + removeEvtaTiaDisplayItem);
                                adapter.getData().set(removeIndex, removeEvtaTiaDisplayItem);
                                adapter.refreshNotifyItemChanged(removeIndex);
                            }
                        }
                        if (AppUtils.Companion.isMapNotEmpty(removeMap)) {
                            List<Integer> removeIndexList = new ArrayList<>(removeMap.keySet());
                            // Descending order removes higher indexes first, so the lower indexes
                            // still waiting keep pointing at their rows. Example: removing 2 and
                            // then 5 in ascending order would have shifted the old row 5 to index
                            // 4 after the first removal.
                            Collections.sort(removeIndexList, Collections.reverseOrder());
                            for (Integer removeIndex : removeIndexList) {
                                EvtaTiaDisplayItem removeEvtaTiaDisplayItem = removeMap.get(removeIndex);
                                LogUtils.log(Log.VERBOSE, logTag, "handleBottomMenuClearResponse: index=" + removeIndex + " evtaTiaDisplayItem=" + removeEvtaTiaDisplayItem);
                                items.remove(removeIndex);
                                adapter.remove(removeIndex);
                                if (AppUtils.Companion.isEmpty(items)) {
                                    ViewHelper.setVisible(refreshLayout, false);
                                    showEmptyView();
                                }
                            }
                        }
                    }
                    // The success toast is shown in both branches, whether everything was cleared
                    // or only the listed rows were.
                    String message = ResourceUtils.getString2(R.string.tips_clear_already);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
                }
                return;
        }
    }
}
