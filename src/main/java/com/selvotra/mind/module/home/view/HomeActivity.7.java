package com.selvotra.mind.module.home.view;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.command.utils.CommandHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.vertex.utils.VertexListHelper;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    private static final String TAG;

    private boolean mIsForeignEdgeListLoading;
    private boolean mIsForeignEdgeListLoaded;
    private boolean mIsIsolatedVertexListLoading;

    // 最新的外邦边列表
    private List<VertexWrapperEntity> mForeignEdgeList = new ArrayList<>();
    private boolean mIsNeedShowRedDot;

    @Override
    public void onUpdateVertexFailure(String errorMsg, boolean isRemoveShare, boolean isStop,
                                      boolean needShowTips, boolean isDeleteEdge, String vertexId) {
        LogUtils.vTag(TAG, "onUpdateVertexFailure: errorMsg=" + errorMsg +
                " isRemoveShare=" + isRemoveShare +
                " isStop=" + isStop +
                " needShowTips=" + needShowTips +
                " isDeleteEdge=" + isDeleteEdge +
                " vertexId=" + vertexId);

        // The share response event is posted as failed in every case, before any dialog or toast.
        postVertexShareOperationResponseEvent(false, null, isRemoveShare);

        // When the edge was deleted, the share dialog is reopened for that vertex instead of
        // showing a tip; needShowTips is then ignored.
        if (isDeleteEdge) {
            showBottomShareDialog(VertexWrapperHelper.getVertexWrapperEntity(vertexId), false);
        } else {
            if (needShowTips) {
                // Stop and remove failures only apply when isRemoveShare is true; otherwise the
                // plain share-failure tip is used.
                String tips = isRemoveShare ? (
                        isStop ? AppResUtils.getString(R.string.tips_stop_share_failure) :
                                AppResUtils.getString(R.string.tips_remove_share_failure)) :
                        AppResUtils.getString(R.string.tips_share_failure);
                showToastFailureInfoShort(tips);
            } else {
                // nothing to do;
            }
        }
    }

    @Override
    public void onDisbandEdgeSuccess(PureVertexEntity entity, List<String> imageIdList, boolean isCastSharePop) {
        LogUtils.iTag(TAG, "onDisbandEdgeSuccess: entity=" + entity +
                " childIdList=" + imageIdList +
                " needStopShare=" + isCastSharePop);

        handleDisbandEdgeSuccess(entity, imageIdList);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_delete_edge_success));

        // History is recorded only after the local map, commands and events have been updated.
        handleAddVertexHistoryList(entity, imageIdList);
    }

    private void handleAddVertexHistoryList(PureVertexEntity pureVertexEntity, List<String> imageIdList) {
        // Nothing is added to history when the disbanded edge had no child ids.
        if (ObjectUtils.isNotEmpty(imageIdList)) {
            List<PureVertexEntity> list = new ArrayList<>(imageIdList.size());
            Stream.of(imageIdList).forEach(id -> {
                list.add(PureVertexManager.getInstance().getPureVertexEntity(id));
            });
            addVertexHistoryList(pureVertexEntity, list);
        }
    }

    private void handleAddVertexHistoryList(PureVertexEntity pureVertexEntity, List<String> imageIdList, List<PureVertexEntity> moveList) {
        // Unlike the other overload, there is no empty check here; imageIdList must be non-null,
        // and an empty list still records a history entry with no children.
        List<PureVertexEntity> list = new ArrayList<>(imageIdList.size());

        // moveList must be non-null. Each moved vertex is keyed by its id, so lookups below find
        // it by child id.
        Map<String, PureVertexEntity> moveMap = Stream.of(moveList).collect(Collectors.toMap(PureVertexEntity::getId, entity -> entity));

        Stream.of(imageIdList).forEach(id -> {
            PureVertexEntity childVertexEntity = PureVertexManager.getInstance().getPureVertexEntity(id);
            Log.i(TAG, "handleAddVertexHistoryList: childVertexEntity=" + childVertexEntity);
            // 本地找不到时，从被移动的点中取
            if (childVertexEntity == null) {
                childVertexEntity = moveMap.get(id);
            }
            // If the child is neither known locally nor among the moved vertices, null is added in
            // its place.
            list.add(childVertexEntity);
        });

        addVertexHistoryList(pureVertexEntity, list);
    }

    private void handleDisbandEdgeSuccess(PureVertexEntity entity, List<String> imageIdList) {
        VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(entity);

        // The wrapper stays in the map while it still has donees; it is only expunged once none
        // are left.
        if (!VertexWrapperHelper.checkHasDonees(vertexWrapperEntity)) {
            // 没有Donees时，将该点信息从VertexWrapperMap中移除
            VertexWrapperHelper.expungeVertexWrapperMap(vertexWrapperEntity);
        }

        // 生成Command，并更新被移除的边信息
        if (ObjectUtils.isNotEmpty(imageIdList)) {
            // Each removed child gets its own remove-edge command. These are generated before the
            // batch update so the UI refresh sees the new state.
            Stream.of(imageIdList).forEach(imageId -> {
                generateRemoveEdgeCommand(vertexWrapperEntity, imageId);
            });
        }

        // 触发BatchUpdate，统一处理UI
        handleVertexUpdated(vertexWrapperEntity);

        // 触发RemoveVertexFromEdge，请求解除边后续动作
        postVertexEdgeRemovedEvent(vertexWrapperEntity, null);

        // 触发DisbandEdge事件
        postVertexEdgeDisbandedEvent(vertexWrapperEntity);
    }

    @Override
    public void onDisbandEdgeFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onDisbandEdgeFailure: errorMsg=" + errorMsg);
        showToastFailureInfoShort(AppResUtils.getString(R.string.tips_disband_failure));
    }

    @Override
    public void onUpdateVertexExtendDataSuccess(PureVertexEntity entity,
                                                String operateType) {
        LogUtils.iTag(TAG, "onUpdateVertexExtendDataSuccess: entity=" + entity +
                " operateType=" + operateType);

        handleUpdateVertexExtendDataSuccess(entity);

        // operateType must be non-null, or this throws. Only the highlight operation shows a
        // toast, chosen by the vertex's highlight state after the update.
        if (operateType.equals("popup_menu_operation_type_highlight")) {
            showToastSuccessInfoShort(
                    AppResUtils.getString(VertexWrapperHelper.checkIsHighlight(entity.typ, entity.data) ?
                            R.string.tips_highlight_success :
                            R.string.tips_highlight_remove_success));
        } else if (operateType.equals("popup_menu_operation_type_complete")) {
            // nothing to do;
        } else {
            // nothing to do;
        }
    }

    private void handleUpdateVertexExtendDataSuccess(PureVertexEntity entity) {
        VertexWrapperEntity vertexWrapperEntity =
                VertexWrapperHelper.generateVertexWrapperEntity(entity);

        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity, false);

        // 生成Update Command
        generateUpdateVertexCommand(entity);

        // The updated vertex comes first, followed by each parent, so parents are refreshed in the
        // same batch.
        List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        pureVertexEntityList.add(entity);

        // 将父点加入列表，进行父点更新
        List<String> parentIdList = entity.parentIdList;
        if (ObjectUtils.isNotEmpty(parentIdList)) {
            Stream.of(parentIdList).forEach(
                    parentId -> pureVertexEntityList
                            .add(PureVertexManager.getInstance().getPureVertexEntity(parentId)));
        }

        // 触发BatchUpdated事件
        postVertexBatchUpdatedEvent(pureVertexEntityList);
        // A second, asynchronous copy of the same batch goes to the other screen after the local
        // event is posted.
        updateChangeToOtherActivity(pureVertexEntityList);
    }

    private void updateChangeToOtherActivity(List<PureVertexEntity> webEntityList) {
        VertexListHelper.findVertexListAsync(webEntityList, new VertexListHelper.FindVertexListCallback() {
            @Override
            public void onConvert(List<PureVertexEntity> resultList) {
                LogUtils.iTag(TAG, "updateChangeToOtherActivity onDataSuccess: resultList=" + resultList);
                Log.d(TAG, "updateChangeToOtherActivity onDataSuccess == " + 11);
                postVertexBatchUpdatedEventToEvtaTiaDisplayActivity(resultList);
            }
        });
    }

    private void postVertexBatchUpdatedEventToEvtaTiaDisplayActivity(List<PureVertexEntity> pureVertexEntityList) {
        LogUtils.dTag(TAG, "postVertexBatchUpdatedEventToEvtaTiaDisplayActivity: toUpdateList.size()=" + pureVertexEntityList.size());
        Event event = new VertexEvent();
        // Same event type as postVertexBatchUpdatedEvent; only the target differs, so the same
        // payload reaches a different receiver.
        event.target = 70400;
        event.type = 69638;
        // Payloads are sent as JSON strings, so receivers must parse them back into entity lists.
        event.data = JSON.toJSONString(pureVertexEntityList);
        EventBus.getDefault().post(event);
    }

    private void generateUpdateVertexCommand(PureVertexEntity entity) {
        CommandHelper.generateUpdateVertexCommand(entity);
    }

    @Override
    public void onUpdateVertexExtendDataFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onUpdateVertexExtendDataFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onAddVertexToFavoriteSuccess(List<PureVertexEntity> pureVertexEntityList, boolean isExistsFavoriteRecord,
                                             VertexWrapperEntity topicVertexEntity, boolean isSubItemFavorite) {
        LogUtils.iTag(TAG, "onAddVertexToFavoriteSuccess: list=" + pureVertexEntityList +
                " favoriteRecordExist=" + isExistsFavoriteRecord +
                " parentVertexWrapperEntity=" + topicVertexEntity +
                " isSubitem=" + isSubItemFavorite);

        handleAddVertexToFavoriteSuccess(pureVertexEntityList, isExistsFavoriteRecord, topicVertexEntity, isSubItemFavorite);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_favorite_success));
    }

    private void handleAddVertexToFavoriteSuccess(List<PureVertexEntity> pureVertexEntityList,
                                                  boolean isExistsFavoriteRecord,
                                                  VertexWrapperEntity parentVertexWrapperEntity,
                                                  boolean isSubitem) {
        // 若此点没有收藏记录，则需要生成此点Add Command，若已有收藏记录，则不需要
        if (!isExistsFavoriteRecord) {
            // Index 0 is the favorited vertex itself, so the list must not be empty; an empty list
            // throws here.
            generateAddVertexCommand(pureVertexEntityList.get(0));
        }

        // 生成Add Edge Command
        generateAddEdgeCommandList(pureVertexEntityList);

        VertexWrapperEntity vertexWrapperEntity =
                VertexWrapperHelper.generateVertexWrapperEntity(pureVertexEntityList.get(0));

        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity);

        // The parent is appended after the favorited vertex and its edge entries.
        if (isSubitem) {
            PureVertexEntity parentVertexEntity = VertexWrapperHelper.generatePureVertexEntity(parentVertexWrapperEntity);
            pureVertexEntityList.add(parentVertexEntity);
        }

        if (isExistsFavoriteRecord) {
            // 触发BatchUpdate，统一处理UI
            postVertexBatchUpdatedEvent(pureVertexEntityList);
        } else {
            // When no favorite record existed, this removes the first entry from the caller's
            // list, so from here on index 1 refers to what was the third entry passed in.
            loadEdge(pureVertexEntityList.remove(0).id, false, false, pureVertexEntityList);
        }

        // Needs at least two entries left after the branch above. If isSubitem appended the parent
        // at the end, that parent can be one of them.
        if (pureVertexEntityList.size() >= 2) {
            // Keeps the first entry's wrapper before vertexWrapperEntity is reused for the entry
            // at index 1.
            VertexWrapperEntity finalVertexWrapperEntity = vertexWrapperEntity;
            PureVertexEntity childVertexEntity = pureVertexEntityList.get(1);

            vertexWrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(childVertexEntity);
            VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity);
            postVertexEdgeAddedEventToEvtaTiaDisplayActivity(finalVertexWrapperEntity, vertexWrapperEntity);
        }
    }

    private void postVertexBatchUpdatedEvent(List<PureVertexEntity> pureVertexEntityList) {
        LogUtils.dTag(TAG, "postVertexBatchUpdatedEvent: list=" + pureVertexEntityList);
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69638;
        event.data = JSON.toJSONString(pureVertexEntityList);
        EventBus.getDefault().post(event);
    }

    private void postVertexEdgeAddedEventToEvtaTiaDisplayActivity(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentEntity) {
        LogUtils.dTag(TAG, "postVertexEdgeAddedEventToEvtaTiaDisplayActivity: vertexWrapperEntity=" + vertexWrapperEntity);
        Event event = new VertexEvent();
        event.target = 70400;
        event.type = 69640;
        event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(
                "", parentEntity, vertexWrapperEntity));
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAddVertexToFavoriteFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexToFavoriteFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onRemoveVertexFromFavoriteSuccess(PureVertexEntity vertexEntity,
                                                  List<PureVertexEntity> parentEntityList) {
        LogUtils.iTag(TAG, "onRemoveVertexFromFavoriteSuccess: entity=" + vertexEntity +
                " parentList=" + parentEntityList);

        handleRemoveEdgeSuccess(vertexEntity, parentEntityList, true);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_unfavorite_success));
    }

    @Override
    public void onRemoveVertexFromFavoriteFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onRemoveVertexFromFavoriteFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onLoadFavoriteEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList,
                                              boolean needShowErrorTip) {
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            // Each favorite edge is handled on its own; a null or empty list only shows the
            // empty-list toast.
            Stream.of(vertexWrapperEntityList).forEach(entity -> handleLoadEdgeSuccess(
                    null, false, entity, false, true, false, null));
        } else {
            showToastErrorInfoShort(AppResUtils.getString(R.string.tips_empty_favorite_edge_list));
        }
    }

    @Override
    public void onLoadFavoriteEdgeListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadFavoriteEdgeListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onLoadForeignEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList,
                                             boolean needShowRedDot,
                                             boolean needBatchUpdated,
                                             boolean needLoadOfficialEdgeList) {
        // Loaded is set even when the response is empty. The failure path only clears loading and
        // leaves loaded and the list as they were.
        mIsForeignEdgeListLoading = false;
        mIsForeignEdgeListLoaded = true;
        mIsNeedShowRedDot = needShowRedDot;

        // Replaces rather than appends, so an empty or null response leaves the list empty.
        mForeignEdgeList.clear();

        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            mForeignEdgeList.addAll(vertexWrapperEntityList);

            // With a batch update, whether the official list loads is handed on through the flag
            // instead of being started here.
            if (needBatchUpdated) {
                List<String> idList =
                        Stream.of(vertexWrapperEntityList).map(entity -> entity.id).collect(Collectors.toList());
                LogUtils.iTag(TAG, "onLoadForeignEdgeListSuccess: idList=" + idList);
                handleVertexBatchUpdated(idList, needLoadOfficialEdgeList);
            } else if (needLoadOfficialEdgeList) {
                tryToLoadOfficialEdgeList();
            } else {
                // nothing to do;
            }
        } else if (needLoadOfficialEdgeList) {
            tryToLoadOfficialEdgeList();
        }

        // Runs on every successful load, after the list and red-dot state are updated.
        tryToHandleForeignEdgeUpdated();
    }

    @Override
    public void onLoadForeignEdgeListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadForeignEdgeListFailure: errorMsg=" + errorMsg);
        mIsForeignEdgeListLoading = false;
    }

    @Override
    public void onLoadIsolatedVertexListSuccess(List<PureVertexEntity> vertexWrapperEntityList) {
        // The loading flag is cleared before the response event is posted, for both empty and
        // non-empty results.
        mIsIsolatedVertexListLoading = false;
        postVertexIsolatedVertexListLoadResponseEvent(vertexWrapperEntityList);
    }

    private void postVertexIsolatedVertexListLoadResponseEvent(List<PureVertexEntity> vertexWrapperEntityList) {
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69746;
        // A null or empty result is still posted, as an empty JSON array.
        List<String> idList = new ArrayList<>(0);
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            idList = Stream.of(vertexWrapperEntityList)
                    .map(entity -> entity.id)
                    .collect(Collectors.toList());
        }
        event.data = JSON.toJSONString(idList);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLoadIsolatedVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadIsolatedVertexListFailure: errorMsg=" + errorMsg);
        mIsIsolatedVertexListLoading = false;
    }

    @Override
    public void onAddVertexHistoryListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexHistoryListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onDeleteVertexHistoryListSuccess(List<String> sharedVertexIdList,
                                                 List<PureVertexEntity> sharedVertexList,
                                                 List<PureVertexEntity> unsharedVertexList) {
        LogUtils.iTag(TAG, "onDeleteVertexHistoryListSuccess: list=" +
                sharedVertexList);
        // Only the shared vertex ids are sent to the bottom menu.
        postBottomMenuClearResponseEvent(sharedVertexIdList);
    }

    private void postBottomMenuClearResponseEvent(List<String> vertexIdList) {
        LogUtils.dTag(TAG, "postBottomMenuClearResponseEvent: idList=" + vertexIdList);
        Event event = new BottomMenuEvent();
        event.target = 78080;
        event.type = 77938;
        event.data = JSON.toJSONString(vertexIdList);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeleteVertexHistoryListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onDeleteVertexHistoryListFailure: errorMsg=" + errorMsg);
    }
}
