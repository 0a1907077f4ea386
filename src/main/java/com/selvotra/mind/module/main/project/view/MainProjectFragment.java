/*
 * Shows the main screen's project list in a RecyclerView and keeps its rows in step with vertex
 * and topic events that arrive as JSON strings. The update events (handleVertexWrapper,
 * handleVertexWrapperUpdate and handleVertexList) are parsed with fastjson into
 * VertexWrapperEntity objects. Each one then goes through handleVertexUpdated, which puts rebuilt
 * MainProjectItem rows in place of those whose org matches. The items list backs the adapter built
 * in setupRecyclerView, so that method has to run before any handler uses adapter. Several event
 * callbacks are empty and ignore their events.
 */
package com.selvotra.mind.module.main.project.view;

import android.util.ArrayMap;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;
import com.selvotra.mind.module.main.project.adapter.MainProjectItemAdapter;
import com.selvotra.mind.module.main.project.model.MainProjectFragmentModel;
import com.selvotra.mind.module.main.project.presenter.MainProjectFragmentPresenter;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import com.annimon.stream.Stream;
import app.vertex.cache.VertexHelper;
import main.project.popup.ProjectVertexMenuConsumer;
import app.vertex.main.MainProjectHelper;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainProjectFragment extends MainCommonFragment<MainProjectFragmentPresenter, MainProjectFragmentModel> implements BaseView {
    public static final String TAG = MainProjectFragment.class.getSimpleName();
    public MainProjectItemAdapter adapter;
    /**
     * Row list handed to the adapter's constructor. handleVertexUpdated finds rows by their index
     * here and writes replacements into adapter.getData() at the same index, so both lists must
     * keep the same order.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Emptied together with items when an add reports failure.
     */
    public List<VertexWrapperEntity> entities = new ArrayList<>();
    public VertexWrapperEntity currentEntity;

    /**
     * Rebuilds the rows whose org equals the updated entity's org, using
     * MainProjectHelper.updateMainProjectItem. It works in two passes: matches are first collected
     * into a map from index to new item, then applied to the adapter.
     */
    private void handleVertexUpdated(VertexWrapperEntity updatedEntity) {
        ArrayMap<Integer, MainProjectItem> newItems = new ArrayMap<>();

        // A daily vertex counts only if it was created today. A daily vertex from another day
        // fails both branches and changes nothing.
        boolean daily = VertexHelper.isSysDaily(updatedEntity);
        boolean today = daily && VertexHelper.isWrapperCreatedToday(updatedEntity);
        if (today) {
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity multiItemEntity = items.get(i);
                if (multiItemEntity instanceof MainProjectItem) {
                    MainProjectItem mainProjectItem = (MainProjectItem) multiItemEntity;
                    if (mainProjectItem.org.equals(updatedEntity.org)) {
                        // Every matching row is rebuilt, not just the first. Example: rows with
                        // orgs [A, B, A] and a daily update for A created today give newItems {0:
                        // …, 2: …}.
                        MainProjectItem newItem = MainProjectHelper.updateMainProjectItem(updatedEntity, mainProjectItem, null, -1L, null, true);
                        newItems.put(i, newItem);
                    }
                }
            }
        } else if (!daily) {
            LogUtils.log(Log.VERBOSE, VertexHelper.TAG, "checkIfLatestDailyChildVertexEntity: vertexWrapperEntity=" + updatedEntity);
            // A non-daily vertex updates rows only when it is the latest daily child of its
            // resolved group key; otherwise no row changes.
            if (VertexHelper.isLatestDailyChild(VertexHelper.resolveGroupKey(updatedEntity), updatedEntity.id)) {
                for (int i = 0; i < items.size(); i++) {
                    MultiItemEntity multiItemEntity = items.get(i);
                    if (multiItemEntity instanceof MainProjectItem) {
                        MainProjectItem mainProjectItem = (MainProjectItem) multiItemEntity;
                        if (mainProjectItem.org.equals(updatedEntity.org)) {
                            MainProjectItem newItem = MainProjectHelper.updateMainProjectItem(updatedEntity, mainProjectItem, null, -1L, null, true);
                            newItems.put(i, newItem);
                        }
                    }
                }
            }
        }

        // Each replacement is set into the adapter's data at its index, and only that row is
        // refreshed rather than the whole list.
        if (AppUtils.CollectionUtils.isNotEmpty(newItems)) {
            for (Map.Entry<Integer, MainProjectItem> entry : newItems.entrySet()) {
                Integer index = entry.getKey();
                MainProjectItem mainProjectItem = entry.getValue();
                LogUtils.log(Log.INFO, TAG, "handleVertexUpdated: index=" + index + " mainProjectItem=" + mainProjectItem);
                adapter.getData().set(index, mainProjectItem);
                adapter.refreshNotifyItemChanged(index);
            }
        }
    }

    @Override
    public void onVertexMoved(String vertexMovedJson) {

    }

    @Override
    public void onVertexUpdated(String s) {

    }

    @Override
    public void handleVertexWrapper(String wrapperJson) {
        VertexWrapperEntity updatedEntity = com.alibaba.fastjson.JSON.parseObject(wrapperJson, VertexWrapperEntity.class);
        handleVertexUpdated(updatedEntity);
    }

    @Override
    public void onVertexRemoved(String vertexRemovedJson) {

    }

    @Override
    public void onVertexAdded(String statusString) {
        // Boolean.parseBoolean returns true only for "true" in any letter case, so null, "" or "1"
        // all count as failure here.
        boolean isSuccess = Boolean.parseBoolean(statusString);

        // clear all views
        if (!isSuccess) {
            // A failed add empties both local lists and the adapter data, then redraws the whole
            // list.
            items.clear();
            entities.clear();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleVertexList(String resultJsonString) {
        // Each parsed vertex is turned into a wrapper with names and handled on its own. A null or
        // empty array skips the loop, so no row changes.
        List<PureVertexEntity> pureVertexEntities = com.alibaba.fastjson.JSON.parseArray(resultJsonString, PureVertexEntity.class);
        if (AppUtils.CollectionUtils.isNotEmpty(pureVertexEntities)) {
            Stream.of(pureVertexEntities).forEach(pureVertexEntity -> {
                VertexWrapperEntity updatedEntity = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
                handleVertexUpdated(updatedEntity);
            });
        }
    }

    @Override
    public void handleVertexDelete(String responseBodyJsonString) {
        VertexDeleteResponseEntity deleteResponseEntity = com.alibaba.fastjson.JSON.parseObject(responseBodyJsonString, VertexDeleteResponseEntity.class);
        List<PureVertexEntity> entityList = deleteResponseEntity.entityList;
        if (AppUtils.CollectionUtils.isNotEmpty(entityList)) {
            // Each deleted entity is passed to a ProjectVertexMenuConsumer bound to this fragment.
            // An empty or null list does nothing.
            Stream.of(entityList).forEach(new ProjectVertexMenuConsumer(this));
        }
    }

    @Override
    public void onTopicAdded(String s) {

    }

    @Override
    public void onTopicRemoved(String s) {
        // Reacts only while this fragment shows the project category; in any other category the
        // event is ignored.
        if (categoryId.equals("main_category_project")) {
            VertexWrapperEntity headVertexWrapper = com.alibaba.fastjson.JSON.parseObject(s, VertexWrapperEntity.class);
            int updatedIndex = -1;
            List<MultiItemEntity> data = this.items;
            String headVertexWrapperId = headVertexWrapper.id;
            // A blank head id or an empty row list leaves updatedIndex at -1, so nothing is
            // refreshed.
            if (AppUtils.CollectionUtils.isNotEmpty(data) && !StringUtils.isBlank(headVertexWrapperId)) {
                for (int i = 0; i < data.size(); i++) {
                    MultiItemEntity multiItemEntity = data.get(i);
                    if (multiItemEntity instanceof MainProjectItem) {
                        MainProjectItem mainProjectItem = (MainProjectItem) multiItemEntity;
                        // Stops at the first row whose org equals the head id. That row is redrawn
                        // in place and its data object is not replaced.
                        if (headVertexWrapperId.equals(mainProjectItem.org)) {
                            updatedIndex = i;
                            break;
                        }
                    }
                }
            }

            if (updatedIndex >= 0) {
                adapter.refreshNotifyItemChanged(updatedIndex);
            }
        }
    }

    @Override
    public void onTopicUpdated(String s) {

    }

    @Override
    public void onVertexCollapsed(String s) {

    }

    @Override
    public void onVertexExpanded(String s) {

    }

    @Override
    public void handleVertexWrapperUpdate(String jsonString) {
        VertexWrapperEntity updatedEntity = com.alibaba.fastjson.JSON.parseObject(jsonString, VertexWrapperEntity.class);
        handleVertexUpdated(updatedEntity);
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void handleRefreshTag(String refreshTag) {
        // Only the refresh that matches the pending tag stops the spinner; any other tag is
        // ignored.
        if (refreshTag.equals(pendingRefreshTag)) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onCategoryChanged(String s) {

    }

    @Override
    public void onCurrentVertexChanged(String s) {

    }

    @Override
    public void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.main_common_list);
        // The adapter wraps the items field, so the handlers above depend on this call having run
        // first.
        adapter = new MainProjectItemAdapter<>(items);
        getTag();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Expanding runs after the adapter is attached, so the expanded rows appear on first
        // display.
        adapter.expandAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.getClass();
        model.getClass();
    }

    @Override
    public void scrollToPosition2(int position) {

    }
}
