/*
 * Keeps an in-memory, insertion-ordered set of pending commands keyed by id, mirrors it into local
 * storage through DataCenter, and sends the whole set to the execute endpoint. Adds are written as
 * batches from a FIFO queue, so only one add-list write runs at a time. Deletes that arrive during
 * a write are held and sent once the queue drains. Callers learn through OnSubmitTriggerListener
 * when the set reaches five commands or drops below five. A successful execute removes the sent
 * commands from memory and storage and posts VertexShareEvent results for vertex share commands.
 */
package com.selvotra.data.center.command.utils;

import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.DataCenter;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.command.model.CommandServiceModel;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.command.model.request.AddCommandListRequestBody;
import com.selvotra.data.center.command.model.request.DeleteCommandRequestBody;
import com.selvotra.data.center.command.model.request.ExecuteCommandRequestBody;
import com.selvotra.data.center.command.model.request.GetCommandListRequestBody;
import com.selvotra.data.center.command.model.response.CommandExecuteResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class CommandManager {
    private final static String TAG = CommandManager.class.getSimpleName();

    /**
     * Volatile so that a thread reading the field after the double-checked creation in getInstance
     * sees a fully constructed manager.
     */
    private static volatile CommandManager sInstance;
    /**
     * True while one add-list write is in flight. handle() starts a queued batch only when this is
     * false, and the write's callback clears it, on success or failure.
     */
    private boolean mIsRunning;

    /**
     * 命令实体列表
     * 线程安全
     */
    private final Map<String, CommandEntity> mCommandEntityMap = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * FIFO of add batches; each entry is written in one add-list request, in the order schedule
     * offered them.
     */
    private Queue<List<CommandEntity>> mWaitingQueue;

    /**
     * Ids whose local delete waits until no add batch is running or queued.
     */
    private final List<String> mPendingDeleteIdList = new ArrayList<>();

    private CommandManager() {
        mWaitingQueue = new LinkedList<>();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each building one.
     */
    public static CommandManager getInstance() {
        if (sInstance == null) {
            synchronized (CommandManager.class) {
                if (sInstance == null) {
                    sInstance = new CommandManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 初始化命令列表
     */
    public void loadCommandListAsync() {
        GetCommandListRequestBody requestBody = new GetCommandListRequestBody();
        // The read is scoped to the current user id taken from CacheManager.
        requestBody.owner = CacheManager.getInstance().getUid();

        DataCenter.getInstance().fetchFromLocal(CommandUrls.URL_GET_COMMAND_LIST_BASE, requestBody, new DataFetchCallback<CommonResponse<CommonResponseBody<CommandEntity>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<CommandEntity>> commonResponse) {
                Log.d(TAG, "loadIdListAsync onSuccess == onRefresh");
                // Only a 200 code fills the cache; other codes and failures leave it unchanged.
                if (commonResponse.code == 200) {
                    // shouldRemote is false because these entries were just read from local
                    // storage and need not be written back.
                    saveCommandEntityListToCache(commonResponse.data.list, false, new OnSubmitTriggerListener() {
                        @Override
                        public void onSubmitTrigger(boolean isTrigger) {
                            LogUtils.vTag(TAG, "loadCommandListAsync onDataSuccess: onSubmitTrigger isTrigger=" + isTrigger);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "loadIdListAsync onFinish == onRefresh");
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                Log.d(TAG, "loadIdListAsync onFailed == onRefresh");
            }
        });
    }

    /**
     * Adds one command unless its id is already cached; a repeat id is ignored entirely, with no
     * write queued and no listener call. With shouldRemote the new entry is also queued for a
     * local add-list write. The listener gets true once the cache holds five or more, e.g. when
     * the fifth distinct id is added.
     */
    public void saveCommandEntityToCache(CommandEntity commandEntity, boolean shouldRemote, OnSubmitTriggerListener onSubmitTriggerListener) {
        if (!mCommandEntityMap.containsKey(commandEntity.id)) {
            mCommandEntityMap.put(commandEntity.id, commandEntity);
            if (shouldRemote) {
                saveCommandEntityListAsync(commandEntity);
            }
            if (mCommandEntityMap.size() >= 5
                    && onSubmitTriggerListener != null) {
                onSubmitTriggerListener.onSubmitTrigger(true);
            }
        }
    }

    /**
     * Adds each entry with shouldRemote false and no listener, then queues the whole list as one
     * batch, so three entries yield one write, not three. The batch holds every given entry,
     * including ids already cached. The five-or-more check runs once after the loop and fires even
     * if nothing new was added. A null or empty list does nothing.
     */
    public void saveCommandEntityListToCache(List<CommandEntity> commandEntityList, boolean shouldRemote, OnSubmitTriggerListener onSubmitTriggerListener) {
        LogUtils.dTag(TAG, "saveCommandEntityListToCache: commandEntityList=" + commandEntityList);

        if (ObjectUtils.isNotEmpty(commandEntityList)) {
            Stream.of(commandEntityList).forEach(commandEntity -> saveCommandEntityToCache(commandEntity, false, null));
            if (shouldRemote) {
                saveCommandEntityListAsync(commandEntityList);
            }
            if (mCommandEntityMap.size() >= 5
                    && onSubmitTriggerListener != null) {
                onSubmitTriggerListener.onSubmitTrigger(true);
            }
        }
    }

    /**
     * 保存命令实体
     */
    private void saveCommandEntityListAsync(CommandEntity commandEntity) {
        // Wraps the single entity in a mutable one-element list so it goes through the same batch
        // path.
        saveCommandEntityListAsync(new ArrayList<>(Arrays.asList(commandEntity)));
    }

    /**
     * 保存命令实体列表
     */
    private void saveCommandEntityListAsync(List<CommandEntity> commandEntityList) {
        schedule(commandEntityList);
    }

    /**
     * 保存命令实体列表
     */
    private void actualSaveCommandEntityListAsync(List<CommandEntity> commandEntityList) {
        LogUtils.vTag(TAG, "actualSaveCommandEntityListAsync: commandEntityList=" + commandEntityList);

        AddCommandListRequestBody requestBody = new AddCommandListRequestBody();
        requestBody.list = commandEntityList;

        // Both callbacks clear mIsRunning and call handle, so a failed write still lets the next
        // queued batch or the held deletes proceed.
        DataCenter.getInstance().updateToLocal(CommandUrls.URL_ADD_COMMAND_LIST_BASE, requestBody, new DataUpdateCallback<CommonResponse<CommonResponseBody<CommandEntity>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<CommandEntity>> commonResponse) {
                Log.d(TAG, "actualSaveCommandEntityListAsync onSuccess == onRefresh");
                Log.w(TAG, "actualSaveCommandEntityListAsync onDataSuccess: mIsRunning=" + mIsRunning);
                mIsRunning = false;
                handle();
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "actualSaveCommandEntityListAsync onFinish == onRefresh");
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                Log.d(TAG, "actualSaveCommandEntityListAsync onFailed == onRefresh");
                mIsRunning = false;
                handle();
            }
        });
    }

    /**
     * 从缓存中读取命令实体列表
     */
    public List<CommandEntity> loadCommandEntityListFromCache() {
        // Returns a new list of the cached values in insertion order; later changes to the cache
        // do not alter it.
        return Stream.of(mCommandEntityMap)
                .map(entry -> entry.getValue())
                .collect(Collectors.toList());
    }

    /**
     * An id not in the cache is ignored, with no delete sent and no listener call. The listener
     * gets false when the remaining count is under five, e.g. going from five to four.
     */
    public void expungeCommandEntityFromCache(String id, boolean shouldRemote, OnSubmitTriggerListener onSubmitTriggerListener) {
        if (mCommandEntityMap.containsKey(id)) {
            mCommandEntityMap.remove(id);
            if (shouldRemote) {
                deleteCommandEntityListAsync(id);

            }
            if (mCommandEntityMap.size() < 5 && onSubmitTriggerListener != null) {
                onSubmitTriggerListener.onSubmitTrigger(false);
            }
        }
    }

    /**
     * Removes each id locally without per-id deletes, then sends one delete for the whole list,
     * including ids that were not cached. Unlike the single form it always deletes in storage and
     * calls the listener whenever the count is under five, even if nothing was removed.
     */
    public void expungeCommandEntityListFromCacheAsync(List<String> idList, OnSubmitTriggerListener onSubmitTriggerListener) {
        Log.d(TAG, "expungeCommandEntityListFromCacheAsync: idList=" + idList);
        if (ObjectUtils.isNotEmpty(idList)) {
            Stream.of(idList).forEach(id -> expungeCommandEntityFromCache(id, false, null));
            deleteCommandEntityListAsync(idList);
            if (mCommandEntityMap.size() < 5 && onSubmitTriggerListener != null) {
                onSubmitTriggerListener.onSubmitTrigger(false);
            }
        }
    }

    /**
     * 移除命令实体
     */
    private void deleteCommandEntityListAsync(String id) {
        deleteCommandEntityListAsync(new ArrayList<>(Arrays.asList(id)));
    }

    /**
     * 移除命令实体列表
     */
    private void deleteCommandEntityListAsync(List<String> idList) {
        // While an add write is in flight the ids are parked; handle sends them once the add queue
        // is empty, so a delete does not run ahead of an add queued before it.
        if (mIsRunning) {
            mPendingDeleteIdList.addAll(idList);
            return;
        }
        DeleteCommandRequestBody requestBody = new DeleteCommandRequestBody();
        requestBody.idList = idList;

        // Deletes wait until no add batch is running or queued, then go straight to DataCenter.
        DataCenter.getInstance().updateToLocal(CommandUrls.URL_DELETE_COMMAND_BASE, requestBody, new DataUpdateCallback<CommonResponse<CommonResponseBody<CommandEntity>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<CommandEntity>> commonResponse) {
                Log.d(TAG, "deleteCommandEntityListAsync onSuccess == onRefresh");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "deleteCommandEntityListAsync onFinish == onRefresh");
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                Log.d(TAG, "deleteCommandEntityListAsync onFailed == onRefresh");
            }
        });
    }

    /**
     * Empties only the in-memory map; nothing is deleted from local storage, and queued writes and
     * held deletes stay as they are.
     */
    public void clearCommandEntityListFromCache() {
        mCommandEntityMap.clear();
    }

    public void generateCommand(CommandWrapperEntity commandWrapperEntity) {
        generateCommandList(new ArrayList<>(Arrays.asList(commandWrapperEntity)));
    }

    /**
     * Builds one entity per wrapper through CommandFactory from its commandType and param, then
     * caches them and queues a single local write for the whole list.
     */
    public void generateCommandList(List<CommandWrapperEntity> commandWrapperEntityList) {
        List<CommandEntity> commandEntityList = new ArrayList<>(commandWrapperEntityList.size());
        Stream.of(commandWrapperEntityList).forEach(commandWrapperEntity ->
                commandEntityList.add(CommandFactory.getInstance().generateCommand(commandWrapperEntity.commandType, commandWrapperEntity.param))
        );
        saveCommandEntityListToCache(commandEntityList, true, new OnSubmitTriggerListener() {
            @Override
            public void onSubmitTrigger(boolean isTrigger) {
                LogUtils.vTag(TAG, "generateCommandList: onSubmitTrigger isTrigger=" + isTrigger);
            }
        });
    }

    public void executeCommandListAsync() {
        Log.v(TAG, "executeCommandListAsync 00==");
        // Snapshot of the cache at call time; both callbacks act on this list, so commands added
        // while the request is in flight are not removed on success.
        List<CommandEntity> commandEntityList = loadCommandEntityListFromCache();
        if (ObjectUtils.isNotEmpty(commandEntityList)) {
            ExecuteCommandRequestBody requestBody = new ExecuteCommandRequestBody();
            requestBody.commands = commandEntityList;

            // The request body is sent under the form key body.
            Map<String, Object> formBody = new HashMap<>();
            formBody.put("body", requestBody);


            CommandServiceModel.getInstance().executeCommandList(CommandUrls.URL_EXECUTE_COMMAND_LIST_BASE, formBody, new DataFetchCallback<CommonResponse<CommonResponseBody<CommandExecuteResponseEntity>>>() {
                @Override
                public void onDataSuccess(CommonResponse<CommonResponseBody<CommandExecuteResponseEntity>> commonResponse) {
                    Log.d(TAG, "executeCommandListAsync onSuccess == onRefresh");
                    Log.d(TAG, "executeCommandListAsync onSuccess commonResponse=" + commonResponse);
                    handleExecuteCommandListSuccess(commandEntityList, commonResponse);
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "executeCommandListAsync onFinish == onRefresh");
                }

                @Override
                public void onFailed(ErrorInfo errorInfo) {
                    Log.d(TAG, "executeCommandListAsync onFailed == onRefresh");
                    handleExecuteCommandListFailure(commandEntityList, errorInfo);
                }
            });
        }
    }

    private void handleExecuteCommandListFailure(List<CommandEntity> commandEntityList, ErrorInfo errorInfo) {
        if (ObjectUtils.isNotEmpty(commandEntityList)) {
            // Posts one failure event, carrying the error message, for each sent command whose
            // action is SHARE_ITEM on a VERTEX object; the cache is left intact, so the commands
            // remain for a later execute.
            Stream.of(commandEntityList).filter(commandEntity -> commandEntity.action.equals("SHARE_ITEM") && commandEntity.object.equals(CommandObjectConstants.COMMAND_OBJECT_VERTEX))
                    .forEach(commandEntity -> postVertexShareAddSubmitResponseEvent(false, errorInfo.getErrorMessage()));
        }
    }

    private void handleExecuteCommandListSuccess(List<CommandEntity> commandEntityList, CommonResponse<CommonResponseBody<CommandExecuteResponseEntity>> commonResponse) {
        if (ObjectUtils.isNotEmpty(commandEntityList)) {
            // Every sent command is removed from the cache and from storage, whether or not the
            // response lists it as successful.
            expungeCommandEntityListFromCacheAsync(Stream.of(commandEntityList).map(commandEntity -> commandEntity.id).collect(Collectors.toList()), new OnSubmitTriggerListener() {
                @Override
                public void onSubmitTrigger(boolean isTrigger) {
                    LogUtils.vTag(TAG, "handleExecuteCommandListSuccess: onSubmitTrigger isTrigger=" + isTrigger);
                }
            });

            final CommandExecuteResponseEntity commandExecuteResponseEntity = commonResponse.data.entity;
            // Success events come only from the response's successCommands, each carrying that
            // command's data, picked by the same SHARE_ITEM on VERTEX filter.
            if (ObjectUtils.isNotEmpty(commandExecuteResponseEntity.successCommands)) {
                Stream.of(commandExecuteResponseEntity.successCommands)
                        .filter(commandEntity -> commandEntity.action.equals("SHARE_ITEM") && commandEntity.object.equals(CommandObjectConstants.COMMAND_OBJECT_VERTEX))
                        .forEach(commandEntity -> postVertexShareAddSubmitResponseEvent(true, commandEntity.data));

            }
        }
    }

    /**
     * Posts on the default EventBus; isSuccess picks the event type, and data is either an error
     * message or a command's data.
     */
    private void postVertexShareAddSubmitResponseEvent(boolean isSuccess, String data) {
        VertexShareEvent event = new VertexShareEvent();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = isSuccess ? VertexShareEvent.TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_SUCCESS : VertexShareEvent.TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_FAILURE;
        event.data = data;
        EventBus.getDefault().post(event);
    }

    /**
     * Enqueues first, then tries to start; if a write is already running the batch waits and that
     * write's callback picks it up.
     */
    private void schedule(List<CommandEntity> commandEntityList) {
        mWaitingQueue.offer(commandEntityList);
        handle();
    }

    /**
     * Starts at most one write. While one is running, batches stay queued until its callback calls
     * here again. Once the queue is empty, waiting deletes are sent.
     */
    private void handle() {
        LogUtils.iTag(TAG, "mWaitingQueue: handle: mIsRunning=" + mIsRunning);
        if (!mIsRunning) {
            List<CommandEntity> commandEntityList = mWaitingQueue.poll();
            if (commandEntityList != null) {
                // Set before the write starts so any handle call made before its callback sees the
                // writer busy.
                mIsRunning = true;
                actualSaveCommandEntityListAsync(commandEntityList);
            } else if (!mPendingDeleteIdList.isEmpty()) {
                // Copies before clearing so the request keeps the ids;
                // deleteCommandEntityListAsync sees mIsRunning false here and sends them at once.
                List<String> idList = new ArrayList<>(mPendingDeleteIdList);
                mPendingDeleteIdList.clear();
                deleteCommandEntityListAsync(idList);
            }
        }
    }

    /**
     * Receives true when an add leaves five or more cached commands and false when a removal
     * leaves fewer than five.
     */
    public interface OnSubmitTriggerListener {
        void onSubmitTrigger(boolean isTrigger);
    }
}
