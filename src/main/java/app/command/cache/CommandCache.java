/*
 * Keeps pending commands in an insertion-ordered map keyed by id, saves new batches one at a time,
 * and executes every cached command in a single request. generateCommandList and addCommand turn
 * wrapper entities into commands. saveCommandEntityListToCache adds ids it has not yet seen and
 * hands the batch to submitOrQueue, which starts an add-list save only when none is running; each
 * save's onFinish then takes the next queued batch or clears mIsRunning. executeCommandListAsync
 * posts a snapshot of the cache, and on a response it expunges those commands and sorts the
 * success and failure results into vertex-delete and follow events posted on the EventBus.
 * mIsRunning and mWaitingQueue are shared between submitOrQueue and the save callback.
 */
package app.command.cache;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.command.model.request.AddCommandListRequestBody;
import com.selvotra.data.center.command.model.request.DeleteCommandRequestBody;
import com.selvotra.data.center.command.model.request.ExecuteCommandRequestBody;
import com.selvotra.data.center.command.model.response.CommandExecuteResponseEntity;
import com.selvotra.data.center.command.model.response.CommandExecuteResponseFailureEntity;
import com.selvotra.data.center.command.model.response.CommandExecuteResponseSuccessDataEntity;
import com.selvotra.data.center.command.model.response.CommandExecuteResponseSuccessEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.VertexBatchDeleteResponseEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import app.util.AppUtils;
import app.event.TargetInfo;
import app.data.center.DataManager;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.command.holder.CommandHolder;
import app.vertex.follow.base.PelbeTixBase;
import app.share.stub.e.EmptyShareModelA;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

public class CommandCache {

    /**
     * Called by saveCommandEntityListToCache only when the whole cache holds five or more
     * commands, and only ever with true.
     */
    public interface SubmitCallback {

        void onSubmitTrigger(boolean isTrigger);

    }

    public static final String LOG_TAG = "l";

    /**
     * True while an add-list save is outstanding; submitOrQueue sets it before the first save, and
     * onFinish clears it only when the waiting queue is empty.
     */
    public boolean mIsRunning;

    /**
     * Pending commands keyed by their id, kept in insertion order by the LinkedHashMap, with each
     * single map call synchronized by the wrapper.
     */
    public final Map<String, CommandEntity> mCommandMap;

    /**
     * Batches waiting to be saved, in FIFO order; submitOrQueue offers to it and the save
     * callback's onFinish polls from it.
     */
    public Queue<List<CommandEntity>> mWaitingQueue;

    public static volatile CommandCache sInstance;

    public CommandCache() {

        mCommandMap = Collections.synchronizedMap(new LinkedHashMap<>());
        mWaitingQueue = new LinkedList<>();

    }

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field lets
     * threads that skip the lock see the fully built instance.
     */
    public static CommandCache getInstance() {
        if (sInstance == null) {
            synchronized (CommandCache.class) {
                if (sInstance == null) {
                    sInstance = new CommandCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends one batch to the add-list endpoint and ignores both the error and the response body;
     * only onFinish matters, because it drives the chain of queued saves.
     */
    public final void actualSaveCommandEntityListAsync(List<CommandEntity> commandEntityList) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "actualSaveCommandEntityListAsync: commandEntityList=" + commandEntityList);
        AddCommandListRequestBody body = new AddCommandListRequestBody();
        body.list = commandEntityList;
        DataManager.getInstance().update(CommandApiPaths.ADD_LIST_URL, body, new SimpleCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
            }

            @Override
            public void consume(Object response) {
                CommonResponse commonResponse = (CommonResponse) response;
            }

            @Override
            public void onFinish() {
                // Sends the next waiting list, or goes idle when nothing is queued.
                if (AppUtils.isNotEmpty(mWaitingQueue)) {
                    // Starts the next save from inside this callback and leaves mIsRunning true,
                    // so a queued batch goes out only after the previous one finishes.
                    actualSaveCommandEntityListAsync(mWaitingQueue.poll());
                } else {
                    // The chain stops only here; the next submitOrQueue sees false and starts a
                    // new chain.
                    mIsRunning = false;
                }
                LogUtils.log(Log.INFO, LOG_TAG, "mWaitingQueue: handleNextOrIdle: mIsRunning=" + mIsRunning);
            }

        });
    }

    /**
     * Posts every cached command to the execute endpoint in one request; an empty cache sends
     * nothing.
     */
    public void executeCommandListAsync() {

        // A snapshot of the map's values at this moment, so commands added while the request is in
        // flight are not in it and are not expunged when it returns.
        List<CommandEntity> commandEntityList = Stream.of(mCommandMap)
                .map(CommandEntityValueExtractor.INSTANCE)
                .collect(Collectors.toList());

        if (AppUtils.isNotEmpty(commandEntityList)) {

            ExecuteCommandRequestBody body = new ExecuteCommandRequestBody();
            body.commands = commandEntityList;

            HashMap<String, Object> map = new HashMap<>();
            // The request body goes under the key "body" in the map handed to CommandHolder.post.
            map.put("body", body);

            CommandHolder.getInstance().post(CommandApiPaths.EXECUTE_URL, map, new BaseCallback<CommonResponse<CommonResponseBody<CommandExecuteResponseEntity>>>() {

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // The commands stay in the cache.
                }

                @Override
                public void consume(CommonResponse<CommonResponseBody<CommandExecuteResponseEntity>> response) {

                    CommonResponse commonResponse = (CommonResponse) response;

                    if (AppUtils.isNotEmpty(commandEntityList)) {

                        // Every submitted command leaves the cache here, before the results are
                        // read and whether its result was a success or a failure.
                        expungeCommandEntityListFromCacheAsync(commandEntityList);

                        // The raw casts pull the execute result out of the generic response
                        // wrapper.
                        CommandExecuteResponseEntity commandExecuteResponseEntity = (CommandExecuteResponseEntity) ((CommonResponseBody) commonResponse.data).entity;
                        boolean failCommandsNotEmpty = AppUtils.isNotEmpty(commandExecuteResponseEntity.failCommands);
                        boolean successCommandsNotEmpty = AppUtils.isNotEmpty(commandExecuteResponseEntity.successCommands);
                        // In the mixed case only vertex removals count, failures through
                        // FailedRemoveVertexFilter and successes through
                        // SuccessRemoveVertexFilter; follow results in this branch post no event.
                        if (failCommandsNotEmpty && successCommandsNotEmpty) {

                            long failCountDelete = Stream.of(commandExecuteResponseEntity.failCommands)
                                    .filter(FailedRemoveVertexFilter.INSTANCE)
                                    .count();
                            List<PureVertexEntity> successVertexList = new ArrayList<>();

                            Stream<CommandExecuteResponseSuccessEntity> stream = Stream.of(commandExecuteResponseEntity.successCommands)
                                    .filter(SuccessRemoveVertexFilter.INSTANCE);
                            Iterator<? extends CommandExecuteResponseSuccessEntity> iterator = stream.iterator();
                            while (iterator.hasNext()) {
                                CommandExecuteResponseSuccessEntity next = iterator.next();
                                // A new TypeReference per item gives fastjson the generic target
                                // type for next.data, so entity comes back typed as a
                                // PureVertexEntity.
                                VertexSuccessDataType successDataType = new VertexSuccessDataType(CommandCache.this);
                                CommandExecuteResponseSuccessDataEntity<PureVertexEntity> commandExecuteResponseSuccessDataEntity = JSON.parseObject(
                                        next.data,
                                        successDataType
                                );
                                PureVertexEntity vertexEntity = commandExecuteResponseSuccessDataEntity.entity;
                                successVertexList.add(vertexEntity);
                            }

                            // Type 69813 carries both the deleted vertices and the failure count.
                            if (failCountDelete > 0 && AppUtils.isNotEmpty(successVertexList)) {
                                // Example: 2 failed removals and 3 removed vertices give one 69813
                                // event carrying the 3 vertices and the count 2, instead of
                                // separate 69811 and 69812 events.
                                TargetInfo shareModel = new EmptyShareModelA();
                                shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
                                shareModel.type = 69813;
                                shareModel.data = JSON.toJSONString(new VertexBatchDeleteResponseEntity(successVertexList, failCountDelete));
                                EventBus.getDefault().post(shareModel);
                            } else if (failCountDelete > 0) {
                                postVertexDeleteFailure(failCountDelete);
                            } else if (AppUtils.isNotEmpty(successVertexList)) {
                                postVertexDeleteSuccess(successVertexList);
                            }

                        } else if (failCommandsNotEmpty) {
                            // AtomicLong serves as a mutable counter that the anonymous Consumer
                            // can update, since a captured local must be effectively final.
                            AtomicLong failedCountDelete = new AtomicLong();
                            Stream.of(commandExecuteResponseEntity.failCommands)
                                    .forEach(new Consumer<CommandExecuteResponseFailureEntity>() {
                                        @Override
                                        public void accept(CommandExecuteResponseFailureEntity failureEntity) {
                                            // A failed FOLLOW_ITEM or REMOVE_FOLLOW on a VERTEX
                                            // posts its failure event at once with the server
                                            // message; a failed REMOVE_ITEM on a VERTEX is only
                                            // counted; any other action or object is ignored.
                                            if ((failureEntity.action.equals("FOLLOW_ITEM")
                                                    || failureEntity.action.equals("REMOVE_FOLLOW"))
                                                    && failureEntity.object.equals("VERTEX")) {
                                                postFollowResult(failureEntity.action, false, failureEntity.msg);
                                            } else if (failureEntity.action.equals("REMOVE_ITEM")
                                                    && failureEntity.object.equals("VERTEX")) {
                                                failedCountDelete.getAndIncrement();
                                            }
                                        }
                                    });
                            // One 69812 event covers all failed removals; three failed REMOVE_ITEM
                            // commands post a single event with the count 3.
                            if (failedCountDelete.get() > 0) {
                                postVertexDeleteFailure(failedCountDelete.get());
                            }
                        } else if (successCommandsNotEmpty) {
                            // Follow results are posted as they come; removed vertices are collected.
                            List<PureVertexEntity> entityList = new ArrayList<>();
                            Stream.of(commandExecuteResponseEntity.successCommands)
                                    .forEach(new SuccessResponseConsumer(CommandCache.this, entityList));
                            // No delete event is posted when no removed vertex was collected, for
                            // example when only follow commands succeeded.
                            if (AppUtils.isNotEmpty(entityList)) {
                                postVertexDeleteSuccess(entityList);
                            }
                        }

                    }

                }

                @Override
                public void onFinish() {
                }

            });
        }
    }

    /**
     * Called with false from the expunge step when fewer than five commands remain; here it only
     * logs, and as a protected method a subclass can override it.
     */
    protected void handleExecuteCommandListSuccess(boolean isTrigger) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "handleExecuteCommandListSuccess: onSubmitTrigger isTrigger=" + isTrigger);
    }

    /**
     * Passes each id to EntryRemovalConsumer, then sends the same ids to the delete endpoint; the
     * local step does not wait for the server, and DeleteCommandCallback ignores the reply.
     */
    private void expungeCommandEntityListFromCacheAsync(List<CommandEntity> commandEntityList) {

        List<String> idList = Stream.of(commandEntityList)
                .map(CommandIdExtractor.INSTANCE)
                .collect(Collectors.toList());

        if (AppUtils.isNotEmpty(idList)) {

            EntryRemovalConsumer entryRemovalConsumer = new EntryRemovalConsumer(this);
            for (String id : idList) {
                entryRemovalConsumer.accept(id);
            }

            DeleteCommandRequestBody body = new DeleteCommandRequestBody();
            body.idList = idList;

            DataManager.getInstance().update(CommandApiPaths.DELETE_URL, body, new DeleteCommandCallback(this));

            // Fewer than 5 cached commands left: no new submission is triggered.
            if (mCommandMap.size() < 5) {
                handleExecuteCommandListSuccess(false);
            }

        }

    }

    /**
     * Wraps the single entity in a mutable one-element list so it takes the same path as a batch.
     */
    public void addCommand(CommandWrapperEntity wrapperEntity) {
        generateCommandList(new ArrayList<>(Arrays.asList(wrapperEntity)));
    }

    /**
     * Builds one command per wrapper through CommandHandlerRegistry from its commandType and
     * param, keeping input order, then caches the batch with submission enabled; the trigger
     * callback here only logs.
     */
    public void generateCommandList(List<CommandWrapperEntity> wrapperEntityList) {

        List<CommandEntity> commandEntityList = new ArrayList<>(wrapperEntityList.size());

        for (CommandWrapperEntity wrapperEntity : wrapperEntityList) {
            CommandEntity commandEntity = CommandHandlerRegistry.getInstance()
                    .generateCommand(wrapperEntity.commandType, wrapperEntity.param);
            commandEntityList.add(commandEntity);
        }

        saveCommandEntityListToCache(commandEntityList, true, new SubmitCallback() {

            @Override
            public void onSubmitTrigger(boolean isTrigger) {
                LogUtils.log(Log.VERBOSE, LOG_TAG, "generateCommandList: onSubmitTrigger isTrigger=" + isTrigger);
            }

        });

    }

    // 69811: deleted vertices only.
    public final void postVertexDeleteSuccess(List<PureVertexEntity> vertexEntityList) {
        TargetInfo shareModel = new EmptyShareModelA();
        shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
        shareModel.type = 69811;
        // The failure count is fixed at 0 because this event carries only removed vertices.
        shareModel.data = JSON.toJSONString(new VertexBatchDeleteResponseEntity(vertexEntityList, 0L));
        EventBus.getDefault().post(shareModel);
    }

    // 69812: count of failed vertex deletions only.
    public final void postVertexDeleteFailure(long failCount) {
        TargetInfo shareModel = new EmptyShareModelA();
        shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
        shareModel.type = 69812;
        // A null vertex list, so the event carries the count alone.
        shareModel.data = JSON.toJSONString(new VertexBatchDeleteResponseEntity(null, failCount));
        EventBus.getDefault().post(shareModel);
    }

    /**
     * Posts to target 135424 with the message as data and picks the type from the action and
     * isSuccess; for example, REMOVE_FOLLOW with isSuccess false posts type 135205, and any other
     * action posts nothing.
     */
    public final void postFollowResult(String action, boolean isSuccess, String message) {
        if (action.equals("FOLLOW_ITEM")) {
            TargetInfo shareModel = new PelbeTixBase();
            shareModel.target = 135424;
            shareModel.type = isSuccess ? 135188 : 135189;
            shareModel.data = message;
            EventBus.getDefault().post(shareModel);
        } else if (action.equals("REMOVE_FOLLOW")) {
            TargetInfo shareModel = new PelbeTixBase();
            shareModel.target = 135424;
            shareModel.type = isSuccess ? 135204 : 135205;
            shareModel.data = message;
            EventBus.getDefault().post(shareModel);
        }
    }

    /**
     * Adds each command whose id is not yet cached, so a duplicate id keeps the first entity, yet
     * the whole list, duplicates included, is still submitted when canSubmit is true; null or
     * empty input does nothing, not even the callback.
     */
    public void saveCommandEntityListToCache(List<CommandEntity> commandEntityList, boolean canSubmit, SubmitCallback submitCallback) {

        LogUtils.log(Log.DEBUG, LOG_TAG, "saveCommandEntityListToCache: commandEntityList=" + commandEntityList);

        if (AppUtils.isNotEmpty(commandEntityList)) {
            for (CommandEntity commandEntity : commandEntityList) {
                if (!mCommandMap.containsKey(commandEntity.id)) {
                    mCommandMap.put(commandEntity.id, commandEntity);
                }
            }

            if (canSubmit) {
                submitOrQueue(commandEntityList);
            }

            // About listener call `onSubmitTrigger`:
            if (mCommandMap.size() >= 5) {
                submitCallback.onSubmitTrigger(true);
            }
        }

    }

    /**
     * Always enqueues first, then, only if no chain is running, polls the head of the queue, which
     * may be an older batch than this one; otherwise the running chain's onFinish reaches this
     * batch later.
     */
    public final void submitOrQueue(List<CommandEntity> commandEntityList) {
        mWaitingQueue.offer(commandEntityList);
        LogUtils.log(Log.INFO, LOG_TAG, "mWaitingQueue: handle: mIsRunning=" + mIsRunning);
        if (!mIsRunning) {
            List<CommandEntity> commandEntityListWaitingRun = mWaitingQueue.poll();
            if (commandEntityListWaitingRun != null) {
                mIsRunning = true;
                actualSaveCommandEntityListAsync(commandEntityListWaitingRun);
            }
        }
    }

}
