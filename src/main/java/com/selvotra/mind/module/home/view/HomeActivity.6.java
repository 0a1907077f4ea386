package com.selvotra.mind.module.home.view;
import android.util.ArrayMap;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.command.utils.CommandHelper;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import com.selvotra.utils.StringListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 Activity
 */
public class HomeActivity extends BaseActivity<HomePresenter, HomeModel>
        implements HomeContract.View {

    private static final String TAG;

    //自定义的消息适配器
    protected CustomMessageListAdapter<Message> mMessagesAdapter;

    private String mKeywordStr;

    //是否正在加载我的积点列表
    private boolean mIsOwnVertexListLoading;
    //是否正在加载好友的积点列表
    private boolean mIsForeignVertexListLoading;
    //我的积点列表是否已经加载
    private boolean mIsOwnVertexListLoaded;
    //好友的积点列表是否已经加载
    private boolean mIsForeignVertexListLoaded;
    //官方的积点列表是否正在加载
    private boolean mIsOfficialEdgeListLoading;

    /**
     * Merges a loaded edge list into the wrapper map. When isFromVertexList is set, every wrapper
     * is handled without a record id and with isUpdate forced false. Otherwise each record is
     * matched to its wrapper by entityId. A null list skips all handling, even when records are
     * present.
     */
    private void handleLoadEdgeListSuccess(List<VertexWrapperEntity> list, List<PureVertexRecordEntity> recordList, boolean isUpdate, boolean isFromVertexList) {
        Stream.of(list)
                .forEach(a -> {
                     LogUtils.wTag(TAG, "handleLoadEdgeListSuccess: 00 a.id=" + a.id);
                });
        if (ObjectUtils.isNotEmpty(recordList)) {
            Stream.of(recordList)
                    .forEach(a -> {
                        LogUtils.wTag(TAG, "handleLoadEdgeListSuccess: 11 a.recordId=" + a.recordId + " a.entityId=" + a.entityId);
                    });
        }
        if (list != null) {
            // Keyed by vertex id. If the list holds the same id twice, the later entry replaces
            // the earlier one.
            ArrayMap<String, VertexWrapperEntity> vertexWrapperMap = new ArrayMap<>(list.size());
            Stream.of(list)
                    .forEach(a -> {
                        vertexWrapperMap.put(a.id, a);
                        VertexWrapperHelper.updateVertexWrapperMap(a, false);
                    });
            if (isFromVertexList) {
                Stream.of(list)
                        .forEach(a -> {
                            handleLoadEdgeSuccess(null, false, a,
                                    false, true,
                                    false, null);
                        });
            } else {
                // Records drive this branch, not the loaded list. A record whose entityId has no
                // loaded wrapper gets a bare wrapper holding only that id and is flagged as new.
                // Several records for one entity each produce a call.
                Stream.of(recordList)
                        .forEach(a -> {
                            boolean isNewEntity = false;
                            VertexWrapperEntity wrapperEntity = vertexWrapperMap.get(a.entityId);
                            if (wrapperEntity == null) {
                                isNewEntity = true;
                                wrapperEntity = new VertexWrapperEntity();
                                wrapperEntity.id = a.entityId;
                            }
                            handleLoadEdgeSuccess(a.recordId, a.isReceive, wrapperEntity,
                                    isUpdate, false,
                                    isNewEntity, null);
                        });
            }
        }
    }

    /**
     * Only the official load keeps a loading flag here. Other failures are just logged.
     */
    @Override
    public void onLoadEdgeListFailure(String errorMsg, boolean isFromOfficial) {
        LogUtils.vTag(TAG, "onLoadEdgeListFailure: errorMsg=" + errorMsg + " findByName=" + isFromOfficial);
        if (isFromOfficial) {
            mIsOfficialEdgeListLoading = false;
        }
    }

    @Override
    public void onAddVertexRecordSuccess(PureVertexRecordEntity vertexRecordEntity) {
        LogUtils.iTag(TAG, "onAddVertexRecordSuccess: entity=" + vertexRecordEntity);
    }

    @Override
    public void onAddVertexRecordFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexRecordFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onUpdateVertexRecordSuccess(PureVertexRecordEntity vertexRecordEntity) {
        LogUtils.iTag(TAG, "onUpdateVertexRecordSuccess: entity=" + vertexRecordEntity);
    }

    @Override
    public void onUpdateVertexRecordFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onUpdateVertexRecordFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onUpdateVertexRecordListSuccess(List<PureVertexRecordEntity> list) {
        LogUtils.iTag(TAG, "onUpdateVertexRecordListSuccess: list=" + list);
    }

    @Override
    public void onUpdateVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onUpdateVertexRecordListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onRemoveEdgeSuccess(PureVertexEntity entity, List<PureVertexEntity> parentList) {
        LogUtils.iTag(TAG, "onRemoveEdgeSuccess: entity=" + entity + " parentList=" + parentList);

        handleRemoveEdgeSuccess(entity, parentList, false);

        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_remove_success));
    }

    /**
     * Removes only the first matching child id, in place, from the parent's own list. When the id
     * is not found the position is negative and the list is left unchanged.
     */
    private void expungeFromParentWhenRemove(VertexWrapperEntity parentEntity, PureVertexEntity entity) {
        List<String> childIdList = parentEntity.childIdList;
        int targetPosition = getTargetPositionForIdList(childIdList, entity.id);
        LogUtils.vTag(TAG, "expungeFromParentWhenRemove: 11 entity=" + entity
                + " targetPositionForIdList=" + targetPosition);
        if (targetPosition >= 0) {
            childIdList.remove(targetPosition);
        }
    }

    /**
     * Order matters: the wrapper is rebuilt and stored first, then each parent is fixed, then
     * events go out, and only last is the vertex deleted, if it is no longer found. With no
     * parents, the wrapper is expunged from the map instead of kept. The isFromClearOwn flag is
     * not read here.
     */
    private void handleRemoveEdgeSuccess(PureVertexEntity entity, List<PureVertexEntity> parentList, boolean isFromClearOwn) {
        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(entity);
        VertexWrapperHelper.updateVertexWrapperMap(wrapperEntity);

        VertexWrapperEntity parentVertexWrapperEntity = null;
        /**
         * 更新父积点
         */
        if (ObjectUtils.isNotEmpty(parentList)) {
            // Only the first parent is carried in the edge-removed event. It stays null when
            // parentList is empty.
            parentVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(parentList.get(0).id);
            Stream.of(parentList)
                    .forEach(a -> {
                        VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(a.id);
                        expungeFromParentWhenRemove(vertexWrapperEntity, entity);

                        VertexWrapperHelper.updateVertexWrapperMap(vertexWrapperEntity, false);

                        generateRemoveEdgeCommand(vertexWrapperEntity, entity.id);
                    });
        } else {
            VertexWrapperHelper.expungeVertexWrapperMap(wrapperEntity);
        }
        /**
         * 更新引用积点
         */
        List<PureVertexEntity> list = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(entity.parentIdList)) {
            Stream.of(entity.parentIdList)
                    .forEach(a -> {
                        PureVertexEntity vertexEntity = PureVertexManager.getInstance().getPureVertexEntity(a);
                        list.add(vertexEntity);
                    });
        }
        if (ObjectUtils.isNotEmpty(parentList)) {
            Stream.of(parentList)
                    .forEach(a -> {
                        list.add(a);
                    });
        }
        list.add(entity);
        postVertexBatchUpdatedEvent(list);
        postVertexEdgeRemovedEvent(wrapperEntity, parentVertexWrapperEntity);

        if (VertexWrapperHelper.checkIsNotExist(wrapperEntity)) {
            // Wrapped in an ArrayList so the single-id list passed on can be resized.
            List<String> idList = new ArrayList<>(Arrays.asList(wrapperEntity.id));
            deleteVertexList(idList, false);
        }
    }

    /**
     * Edge removal commands are generated only for parents the user owns. Edges under other
     * parents are left without a command.
     */
    private void generateRemoveEdgeCommand(VertexWrapperEntity parentEntity, String id) {
        if (!VertexWrapperHelper.checkIsOwn(parentEntity)) {
            return;
        }
        generateRemoveEdgeCommand(parentEntity.id, id);
    }

    private void generateRemoveEdgeCommand(String parentId, String childId) {
        CommandHelper.generateRemoveEdgeCommand(parentId, childId);
    }

    private void postVertexEdgeRemovedEvent(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        LogUtils.dTag(TAG, "postVertexEdgeRemovedEvent: vertexWrapperEntity=" + vertexWrapperEntity
                + " parentVertexWrapperEntity=" + parentVertexWrapperEntity);
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69639;
        PopupMenuVertexWrapperEntity entity = new PopupMenuVertexWrapperEntity(getTag(),
                vertexWrapperEntity, parentVertexWrapperEntity);
        // The payload is sent as a JSON string, not as the object itself, so receivers must parse
        // it.
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }


    private void postVertexEdgeDisbandedEvent(VertexWrapperEntity vertexWrapperEntity) {
        LogUtils.dTag(TAG, "postVertexEdgeDisbandedEvent: vertexWrapperEntity=" + vertexWrapperEntity);
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69643;
        // Same target as the other vertex events. Only the type and the JSON payload differ.
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }


    private int getTargetPositionForIdList(List<String> idList, String entityId) {
        return StringListUtils.getTargetPosition(idList, entityId);
    }

    @Override
    public void onRemoveEdgeFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onRemoveEdgeFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onBatchLoadVertexRecordListSuccess(List<PureVertexRecordEntity> list, boolean isUpdate, boolean isFromOfficial) {
        LogUtils.iTag(TAG, "onBatchLoadVertexRecordListSuccess: list=" + list + " isUpdate=" + isUpdate + " needLoadOfficialEdgeList=" + isFromOfficial);
        Stream.of(list)
                .forEach(a -> {
                    LogUtils.wTag(TAG, "onBatchLoadVertexRecordListSuccess: 11 a.recordId=" + a.recordId + " a.entityId=" + a.entityId);
                });
        handleLoadVertexRecordListSuccess(list, isUpdate, isFromOfficial);
    }

    @Override
    public void onBatchLoadVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onBatchLoadVertexRecordListFailure: errorMsg=" + errorMsg);
    }

    /**
     * A home clear takes precedence. It empties the adapter and reports success. Otherwise, when
     * isNeedLoadOwn is set, the adapter is emptied and the favorite edge list is reloaded. With
     * neither flag set, nothing changes on screen.
     */
    @Override
    public void onDeleteVertexRecordListSuccess(List<PureVertexRecordEntity> list, boolean isFromClearHome, boolean isNeedLoadOwn) {
        LogUtils.iTag(TAG, "onDeleteVertexRecordListSuccess: list=" + list + " isDeleteAll=" + isFromClearHome + " needLoadFavoriteEdgeList=" + isNeedLoadOwn);
        if (isFromClearHome) {
            mMessagesAdapter.clear();
            postVertexHomeHistoryClearResponseEvent(true);
        } else if (isNeedLoadOwn) {
            mMessagesAdapter.clear();
            loadFavoriteEdgeList(false);
        }
    }

    private void postVertexHomeHistoryClearResponseEvent(boolean success) {
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69714;
        event.data = JSON.toJSONString(success);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeleteVertexRecordListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onDeleteVertexRecordListFailure: errorMsg=" + errorMsg);
        // Every delete failure reports a failed clear, even when the delete was not a home clear.
        postVertexHomeHistoryClearResponseEvent(false);
    }

    @Override
    public void onAddVertexListSuccess(List<PureVertexEntity> list) {
        LogUtils.iTag(TAG, "onAddVertexListSuccess: list=" + list);
        handleAddVertexListSuccess(list);
    }

    /**
     * The keyword is reset before the commands. The first vertex in the list is the root for the
     * new edges and for the following load, so an empty list is not allowed here.
     */
    private void handleAddVertexListSuccess(List<PureVertexEntity> list) {
        mKeywordStr = null;
        resetEtKeyword();

        // Vertex commands are generated before the edge commands that refer to them.
        generateAddVertexCommandList(list);
        generateAddEdgeCommandList(list);
        loadEdge(list.get(0).id, false, false, null);
    }

    /**
     * 生成添加积点命令列表
     */
    private void generateAddVertexCommandList(List<PureVertexEntity> list) {
        CommandHelper.generateAddVertexCommandList(list);
    }

    /**
     * 生成添加链接命令列表
     */
    private void generateAddEdgeCommandList(List<PureVertexEntity> list) {
        CommandHelper.generateAddEdgeCommandList(list.get(0).id, list,
                null, true);
    }

    @Override
    public void onAddVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onAddVertexListFailure: errorMsg=" + errorMsg);
        showToastMsgShort(errorMsg);
    }

    @Override
    public void onDeleteVertexListSuccess(List<String> idList, List<PureVertexEntity> list, List<PureVertexEntity> parentList, boolean isFromRemoveParent) {
        LogUtils.iTag(TAG, "onDeleteVertexListSuccess: idList=" + idList + " list=" + list + " childList=" + parentList
                + " isClearIsolated=" + isFromRemoveParent);
        // The true flag always asks for delete commands on this path.
        handleDeleteVertexSuccess(idList, list, parentList, true);
        if (isFromRemoveParent) {
            postVertexIsolatedVertexClearResponseEvent(true);
        } else {
            showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_delete_completely_success));
            // The first vertex is the one shown in the success toast case. Its children are
            // re-added to the history only when it has any.
            PureVertexEntity selfEntity = list.get(0);
            if (ObjectUtils.isNotEmpty(selfEntity.children)) {
                handleAddVertexHistoryList(selfEntity, selfEntity.children, parentList);
            }
        }
    }

    private void postVertexIsolatedVertexClearResponseEvent(boolean success) {
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69730;
        event.data = JSON.toJSONString(success);
        EventBus.getDefault().post(event);
    }

    private void handleDeleteVertexSuccess(List<String> idList, List<PureVertexEntity> list, List<PureVertexEntity> parentList, boolean needGenerateDeleteVertexCommandList) {
        if (needGenerateDeleteVertexCommandList) {
            tryToGenerateDeleteVertexCommandList(idList, list, parentList);
        }
        if (ObjectUtils.isNotEmpty(list)) {
            List<String> deleteIdList = Stream.of(list)
                    .map(a -> a.id)
                    .collect(Collectors.toList());
            LogUtils.iTag(TAG, "handleDeleteVertexSuccess: deleteIdList=" + deleteIdList);
            // Deleted ids go through the same batch update as loaded ones, with the flag false.
            handleVertexBatchUpdated(deleteIdList, false);
        }
    }

    /**
     * Commands are generated only for vertices in list whose id also appears in idList. For each
     * such vertex, its edges to its children are removed, then the edge from each parent, and then
     * the vertex itself is deleted. The vertices in parentList are deleted afterwards in one
     * batch. If either list is empty, nothing is generated.
     */
    private void tryToGenerateDeleteVertexCommandList(List<String> idList, List<PureVertexEntity> list, List<PureVertexEntity> parentList) {
        LogUtils.vTag(TAG, "handleDeleteVertexSuccess: idList=" + idList + " list=" + list + " childList=" + parentList);
        if (ObjectUtils.isNotEmpty(idList)
                && ObjectUtils.isNotEmpty(list)) {
            // A set gives constant-time lookups in the filter. Duplicate ids in idList collapse to
            // one.
            Set<String> idSet = Stream.of(idList).collect(Collectors.toSet());
            Stream.of(list)
                    .filter(a -> idSet.contains(a.id))
                    .forEach(a -> {
                        List<String> childIdList = a.children;
                        if (ObjectUtils.isNotEmpty(childIdList)) {
                            VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(a.id);
                            generateRemoveEdgeCommandList(wrapperEntity, childIdList);
                        }
                        List<String> parentIdList = a.parentIdList;
                        if (ObjectUtils.isNotEmpty(parentIdList)) {
                            Stream.of(parentIdList)
                                    .forEach(b -> {
                                        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(b);
                                        generateRemoveEdgeCommand(wrapperEntity, a.id);
                                    });
                        }
                        generateDeleteVertexCommand(a.id);
                    });

            if (ObjectUtils.isNotEmpty(parentList)) {
                List<String> parentIdList = Stream.of(parentList)
                        .map(a -> a.id)
                        .collect(Collectors.toList());
                generateDeleteVertexCommandList(parentIdList);
            }

        }

    }

    /**
     * Same ownership rule as the single-edge case: for a parent the user does not own, no command
     * is generated for any of its children.
     */
    private void generateRemoveEdgeCommandList(VertexWrapperEntity parentEntity, List<String> childIdList) {
        if (!VertexWrapperHelper.checkIsOwn(parentEntity)) {
            return;
        }
        generateRemoveEdgeCommandList(parentEntity.id, childIdList);
    }

    private void generateRemoveEdgeCommandList(String id, List<String> childIdList) {
        CommandHelper.generateRemoveEdgeCommandList(id, childIdList);
    }

    public static void generateDeleteVertexCommand(String id) {
        // Static so it can be called without an activity instance.
        CommandHelper.generateDeleteVertexCommand(id);
    }

    public static void generateDeleteVertexCommandList(List<String> idList) {
        CommandHelper.generateDeleteVertexCommandList(idList);
    }

    @Override
    public void onDeleteVertexListFailure(String errorMsg, boolean isFromRemoveParent) {
        LogUtils.vTag(TAG, "onDeleteVertexListFailure: errorMsg=" + errorMsg);
        if (isFromRemoveParent) {
            postVertexIsolatedVertexClearResponseEvent(false);
        } else {
            showToastFailureInfoShort(AppResUtils.getString(R.string.tips_delete_completely_failure));
        }
    }

    @Override
    public void onGenerateIdListSuccess(List<String> idList, String from) {
        LogUtils.iTag(TAG, "onGenerateIdListSuccess: list=" + idList + " tag=" + from);
        handleGenerateIdListSuccess(idList, from);
    }

    private void handleGenerateIdListSuccess(List<String> idList, String from) {
        postVertexIdGenerateResponseEvent(from);
    }

    private void postVertexIdGenerateResponseEvent(String from) {
        LogUtils.dTag(TAG, "postVertexIdGenerateResponseEvent: tag=" + from);
        Event event = new VertexEvent();
        event.target = 69888;
        event.type = 69666;
        // The payload is the raw from tag, not JSON, so receivers can match their own request.
        event.data = from;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onGenerateIdListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onGenerateIdListFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onLoadOwnVertexListSuccess(List<PureVertexEntity> list, boolean isFromBatchLoad, boolean isNeedBatchLoad, boolean isFromFavorite) {
        String tag = TAG;
        LogUtils.iTag(tag, "onLoadOwnVertexListSuccess: list=" + list + " latest=" + isFromBatchLoad
                + " needBatchUpdate=" + isNeedBatchLoad + " needLoadOfficialEdgeList=" + isFromFavorite);
        if (isFromBatchLoad) {
            mIsOwnVertexListLoading = false;
            mIsOwnVertexListLoaded = true;
            if (isNeedBatchLoad) {
                if (ObjectUtils.isNotEmpty(list)) {
                    List<String> idList = Stream.of(list)
                            .map(a -> a.id)
                            .collect(Collectors.toList());
                    LogUtils.iTag(tag, "onLoadOwnVertexListSuccess: idList=" + idList);
                    handleVertexBatchUpdated(idList, isFromFavorite);
                } else if (isFromFavorite) {
                    tryToLoadOfficialEdgeList();
                }
            } else {
                if (isFromFavorite) {
                    tryToLoadOfficialEdgeList();
                }
            }
        }
    }

    /**
     * Failure clears only the loading flag. The list is still not marked as loaded.
     */
    @Override
    public void onLoadOwnVertexListFailure(String errorMsg) {
        LogUtils.vTag(TAG, "onLoadOwnVertexListFailure: errorMsg=" + errorMsg);
        mIsOwnVertexListLoading = false;
    }

    @Override
    public void onLoadForeignVertexListSuccess(List<PureVertexEntity> list, boolean latest,
                                               boolean needShowRedDot, boolean needLoadForeignEdgeList, boolean needBatchUpdate, boolean needLoadOfficialEdgeList) {
        String tag = TAG;
        LogUtils.iTag(tag, "onLoadForeignVertexListSuccess: list=" + list + " latest=" + latest
                + " needShowRedDot=" + needShowRedDot
                + " needLoadForeignEdgeList=" + needLoadForeignEdgeList
                + " needBatchUpdate=" + needBatchUpdate
                + " needLoadOfficialEdgeList=" + needLoadOfficialEdgeList);
        // Results that are not the latest are ignored and leave the loading flags untouched.
        // Loading the foreign edge list takes precedence over the batch update. An empty list with
        // needBatchUpdate set does nothing.
        if (latest) {
            mIsForeignVertexListLoading = false;
            mIsForeignVertexListLoaded = true;
            if (needLoadForeignEdgeList) {
                tryToLoadForeignEdgeList(needShowRedDot, needBatchUpdate, needLoadOfficialEdgeList);
            } else {
                if (needBatchUpdate) {
                    if (ObjectUtils.isNotEmpty(list)) {
                        List<String> idList = Stream.of(list)
                                .map(a -> a.id)
                                .collect(Collectors.toList());
                        LogUtils.iTag(tag, "onLoadForeignVertexListSuccess: idList=" + idList);
                        handleVertexBatchUpdated(idList, needLoadOfficialEdgeList);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadForeignVertexListFailure(String errorMsg) {
        // As with the own list, the loaded flag stays false after a failure.
        LogUtils.vTag(TAG, "onLoadForeignVertexListFailure: errorMsg=" + errorMsg);
        mIsForeignVertexListLoading = false;
    }

    @Override
    public void onUpdateVertexSuccess(PureVertexEntity entity, List<String> doneeList, boolean isRemoveShare, boolean isStopShare, boolean isAddShare, boolean needShowToast, boolean isFromRemoveParent) {
        LogUtils.iTag(TAG, "onUpdateVertexSuccess: entity=" + entity
                + " doneeList=" + doneeList + " isRemoveShare=" + isRemoveShare
                + " isStop=" + isStopShare
                + " isAddShare=" + isAddShare
                + " needShowTips=" + needShowToast
                + " isDeleteEdge=" + isFromRemoveParent);
        handleUpdateVertexSuccess(entity, doneeList, isRemoveShare);
        if (isFromRemoveParent) {
            // When the update came from removing a parent, the share dialog is shown instead of a
            // toast.
            showBottomShareDialog(VertexWrapperHelper.convertToVertexWrapperEntity(entity), true);
        } else if (needShowToast) {
            // Remove plus stop gives the stop-share text, remove alone gives the remove text, add
            // gives the add-share text, and anything else gives the plain share text.
            showToastSuccessInfoShort(AppResUtils.getString(isRemoveShare ? (isStopShare ? R.string.tips_stop_share_success : R.string.tips_remove_success) : (isAddShare ? R.string.tips_add_share_success : R.string.tips_share_success)));
        }
    }

    /**
     * The share response event is posted before any command is generated. Only a removal generates
     * a command here, and it is submitted to the remote at once rather than left queued.
     */
    private void handleUpdateVertexSuccess(PureVertexEntity entity, List<String> doneeList, boolean isRemoveShare) {
        VertexWrapperEntity wrapperEntity = VertexWrapperHelper.generateVertexWrapperEntity(entity);

        postVertexShareOperationResponseEvent(true, entity, isRemoveShare);
        if (isRemoveShare) {
            generateVertexShareOperationCommand(entity.id, doneeList, true);
            CommandExecuteHelper.getInstance().handleSubmitToRemote();
        }
        handleVertexUpdated(wrapperEntity);
    }

    private void generateVertexShareOperationCommand(String vertexId, List<String> doneeList, boolean isRemove) {
        if (isRemove) {
            generateRemoveVertexShareCommand(vertexId, doneeList);
        } else {
            generateAddVertexShareCommand(vertexId, doneeList);
        }
    }

    private void generateRemoveVertexShareCommand(String vertexId, List<String> doneeList) {
        CommandHelper.generateRemoveVertexShareCommand(vertexId, doneeList);
    }

    private void generateAddVertexShareCommand(String vertexId, List<String> doneeList) {
        CommandHelper.generateAddVertexShareCommand(vertexId, doneeList);
    }

    private void postVertexShareOperationResponseEvent(boolean success, PureVertexEntity vertexEntity, boolean isRemove) {
        Event event = new VertexShareEvent();
        event.target = 86272;
        // The event type depends only on whether the operation was a removal. Success is carried
        // in the payload, not in the type.
        event.type = isRemove ? 86050 : 86034;
        VertexShareResponseEntity vertexShareResponseEntity = new VertexShareResponseEntity();
        vertexShareResponseEntity.success = success;
        vertexShareResponseEntity.vertexEntity = vertexEntity;
        event.data = JSON.toJSONString(vertexShareResponseEntity);
        EventBus.getDefault().post(event);
    }

}
