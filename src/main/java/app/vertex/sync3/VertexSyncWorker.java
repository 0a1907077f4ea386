/*
 * Runs the sync requests of one org one after another, each as a chain of incremental fetches from
 * the server. syncVertex marks its orgs in VertexSyncQueue.runningOrgs, optionally deletes the
 * org's local data first, then calls requestIncrementalUpdate. That method keeps re-requesting
 * groups the server reports as not yet latest. When a chain ends, by success or error, its orgs
 * are released and drainQueue acts. It starts the next queued request, retries after 100 ms
 * through a VertexSyncTask while this org is still marked running, or marks the worker idle.
 */
package app.vertex.sync3;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.project.vertex.model.request.VertexSyncRequestBody;
import com.selvotra.data.center.vertex.model.request.IncrementalGetGroupVertexListRequestBody;
import com.selvotra.data.center.vertex.model.response.IncrementalGetGroupVertexListResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ThreadUtils;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;
import app.util2.ExecuteTask;
import app.util2.SetUtils;
import app.vertex.cache.VertexApiUrls;
import app.vertex.sync2.RealmVertexSync;

import app.util.AppUtils;
import com.annimon.stream.Stream;

import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class VertexSyncWorker {

    public static final String TAG = "c";

    /**
     * Pending requests in arrival order: enqueue offers to the tail, and both enqueue and
     * drainQueue poll from the head, one at a time.
     */
    public Queue<VertexSyncRequestBody> requestQueue = new LinkedList<>();

    /**
     * Set true on entry to drainQueue and then to whether runningOrgs still holds this org. The
     * loop always breaks after one pass.
     */
    public boolean isLooping;

    /**
     * Key of this worker in VertexSyncQueue.workers, and the only org that drainQueue checks in
     * runningOrgs.
     */
    public String org;

    /**
     * True from when enqueue starts a request until drainQueue finds the queue empty; while it is
     * true, enqueue only queues.
     */
    public boolean isRunning;

    public VertexSyncWorker(String org) {
        this.org = org;
    }

    /**
     * Run of a scheduled VertexSyncTask: looks at the worker's queue again (see drainQueue).
     */
    public static void process(VertexSyncWorker worker) {
        if (worker != null) {
            drainQueue(worker);
        }
    }

    public static void drainQueue(VertexSyncWorker worker) {
        worker.isLooping = true;

        while (true) {
            if (!worker.isLooping) break;

            String org = worker.org;

            // Retry later while this org is still being synced
            worker.isLooping = VertexSyncQueue.runningOrgs.contains(org);
            // Example: if another worker's request also listed this org in its versionMap, the org
            // stays in runningOrgs after this worker's chain ends. This worker then retries every
            // 100 ms, with isRunning still true, until that other chain releases it.
            if (worker.isLooping) {
                VertexSyncTask task = new VertexSyncTask(worker);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                ExecutorService service = ThreadUtils.getPool(-1);
                // Schedules an ExecuteTask, wrapping the task and the pool from getPool(-1), to
                // run after 100 milliseconds.
                ThreadUtils.getScheduledPool(task).schedule(new ExecuteTask(service, task), 100L, unit);
                // The scheduled task looks again; looping here would schedule without end.
                break;
            } else {
                // The next request starts directly, and isRunning stays true because the worker is
                // still busy.
                if (AppUtils.CollectionUtils.isNotEmpty(worker.requestQueue)) {
                    VertexSyncRequestBody requestBody2 = worker.requestQueue.poll();
                    worker.syncVertex(requestBody2);
                } else {
                    // Only here does the worker become idle, so the next enqueue starts its
                    // request at once.
                    worker.isRunning = false;
                }

                LogUtils.log(Log.INFO, TAG, StringHelper.newStringBuilderOf("mWaitingQueue: handleNextOrIdle: mIsRunning=")
                        .append(worker.isRunning).toString());
                break;
            }
        }
    }

    public final void syncVertex(VertexSyncRequestBody vertexSyncRequestBody) {
        LogUtils.log(Log.VERBOSE, TAG, "actualSyncVertexAsync: vertexSyncRequestBody=" + vertexSyncRequestBody);
        // Expunge path: deleteByUserOrGroupAsync runs first, and the fetch starts only when
        // VertexSyncCallback passes the delete's completion on to continueSync.
        if (vertexSyncRequestBody.needExpungeFirst) {
            String org = vertexSyncRequestBody.org;

            // Marked before the delete, so drainQueue keeps waiting through both the delete and
            // the fetch.
            SetUtils.addIfAbsent(VertexSyncQueue.runningOrgs, org);

            List<String> orgs = new ArrayList<>(Arrays.asList(org));

            VertexSyncWorker.SyncCallbackListener callback = new VertexSyncWorker.SyncCallbackListener() {

                @Override
                public void continueSync() {
                    // Removing the cached group version and requesting version 0 asks the server
                    // for the org's data from the start, instead of from the version cached
                    // before.
                    CacheManager.getInstance().removeGroupVertexVersion(org);

                    ArrayMap<String, Long> versionMap = new ArrayMap<>();
                    versionMap.put(org, 0L);

                    requestIncrementalUpdate(versionMap, vertexSyncRequestBody.needShowRedDot,
                            vertexSyncRequestBody.isDelete, vertexSyncRequestBody.isUpdate,
                            vertexSyncRequestBody.notificationForwardEntity,
                            vertexSyncRequestBody.needWelcomeTips,
                            vertexSyncRequestBody.needSaveDailyUpdate,
                            vertexSyncRequestBody.removeFromDaily,
                            vertexSyncRequestBody.callback);
                }
            };

            String selfUserId = CacheManager.getInstance().getUid();
            RealmVertexSync.getInstance().deleteByUserOrGroupAsync(orgs, selfUserId,
                    new VertexSyncCallback(this, callback));
        } else {
            Map<String, Long> versionMap = vertexSyncRequestBody.versionMap;
            // Every org in versionMap is marked running; a null or empty map marks none but is
            // still sent.
            if (AppUtils.CollectionUtils.isNotEmpty(versionMap)) {
                Stream.of(versionMap).forEach(entry -> {
                    String org = entry.getKey();
                    SetUtils.addIfAbsent(VertexSyncQueue.runningOrgs, org);
                });
            }

            requestIncrementalUpdate(versionMap, vertexSyncRequestBody.needShowRedDot,
                    vertexSyncRequestBody.isDelete, vertexSyncRequestBody.isUpdate,
                    vertexSyncRequestBody.notificationForwardEntity,
                    vertexSyncRequestBody.needWelcomeTips,
                    vertexSyncRequestBody.needSaveDailyUpdate,
                    vertexSyncRequestBody.removeFromDaily,
                    vertexSyncRequestBody.callback);
        }
    }

    /**
     * Sends one round, and on reply either sends the next round for groups still behind or ends
     * the chain. Each flag and responseCallback is carried unchanged into every later round. Only
     * versionMap and isDelete go into the request body.
     */
    public final <T> void requestIncrementalUpdate(Map<String, Long> versionMap, boolean needShowRedDot,
                                                   boolean isDelete, boolean isUpdate,
                                                   NotificationForwardEntity notificationForwardEntity,
                                                   boolean needWelcomeTips, boolean needSaveDailyUpdate,
                                                   boolean removeFromDaily, ResponseCallback<T> responseCallback) {
        ErrorHandlingCallback callback =
                new ErrorHandlingCallback() {

                    @Override
                    public void consume(Object o) {
                        CommonResponse data = (CommonResponse) o;

                        // The reply must be a CommonResponse whose body entity is an
                        // IncrementalGetGroupVertexListResponseBody; any other shape throws
                        // ClassCastException here.
                        IncrementalGetGroupVertexListResponseBody body =
                                (IncrementalGetGroupVertexListResponseBody) ((CommonResponseBody) data.data).entity;
                        Map<String, CommonResponseIncrementalEntity> groupIncrementList = body.groupIncrementList;

                        // Groups that are not yet at their latest version are requested again
                        ArrayMap<String, Long> nextVersionMap = new ArrayMap<>();
                        if (AppUtils.CollectionUtils.isNotEmpty(groupIncrementList)) {
                            Stream.of(groupIncrementList).forEach(entry -> {
                                String key = entry.getKey();
                                CommonResponseIncrementalEntity incrementalEntity = entry.getValue();
                                // Example: a reply of {A: latest=false, updateToVersion=7; B:
                                // latest=true} sends a next round with {A: 7} and takes B out of
                                // runningOrgs at once.
                                if (!incrementalEntity.latest) {
                                    nextVersionMap.put(key, incrementalEntity.updateToVersion);
                                } else {
                                    // A group at its latest version is no longer being synced.
                                    VertexSyncQueue.runningOrgs.remove(key);
                                }
                            });
                        }

                        // An empty or missing groupIncrementList also ends the chain.
                        boolean noMoreNewer = AppUtils.CollectionUtils.isEmpty(nextVersionMap);
                        if (!noMoreNewer) {
                            requestIncrementalUpdate(nextVersionMap, needShowRedDot, isDelete,
                                    isUpdate, notificationForwardEntity, needWelcomeTips,
                                    needSaveDailyUpdate, removeFromDaily, responseCallback);
                        } else {
                            if (responseCallback != null) {
                                // noMoreNewer is always true on this branch, so the flag equals
                                // needShowRedDot; responseCallback sees only the last round's
                                // response.
                                body.needShowRedDot = noMoreNewer && needShowRedDot;
                                ((ResponseCallback) responseCallback).onSuccess2(data);
                            }
                            // Releases only the orgs asked for in this last round; orgs that
                            // reached latest in earlier rounds were removed in the loop above.
                            releaseOrgs(versionMap);
                            // Must follow releaseOrgs, or drainQueue would still find this org
                            // running and only reschedule.
                            drainQueue(VertexSyncWorker.this);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (responseCallback != null) {
                            responseCallback.handleError(errorInfo);
                        }
                        // On error the chain stops without retrying; its orgs are released and the
                        // queue moves on, as on success.
                        releaseOrgs(versionMap);
                        drainQueue(VertexSyncWorker.this);
                    }

                    @Override
                    public void onFinish() {
                        if (responseCallback != null) {
                            responseCallback.onFinish();
                        }
                    }
                };

        IncrementalGetGroupVertexListRequestBody body = new IncrementalGetGroupVertexListRequestBody();
        body.versionMap = versionMap;
        // isDelete is the only flag sent to the server, as isLoadDeleteGroup.
        body.isLoadDeleteGroup = isDelete;

        DataManager.getInstance().requestNoCache(VertexApiUrls.INCREMENT_GROUP_DATA, body, callback);
    }

    /**
     * The chain of these orgs has ended: drainQueue no longer holds back for them.
     */
    private static void releaseOrgs(Map<String, Long> versionMap) {
        // A null map releases nothing.
        if (versionMap != null) {
            VertexSyncQueue.runningOrgs.removeAll(versionMap.keySet());
        }
    }

    /**
     * VertexSyncCallback calls this after the local delete to start the fetch of an expunge
     * request.
     */
    public interface SyncCallbackListener {

        void continueSync();
    }
}
