/*
 * Routes sync requests to one VertexSyncWorker per org, created on first use and kept in workers.
 * Each request is queued on its worker. An idle worker is marked running and starts the head of
 * its queue at once; a busy one leaves the request for drainQueue. runningOrgs is shared with
 * VertexSyncWorker to hold a worker back while its org is mid-sync.
 */
package app.vertex.sync3;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.data.center.project.vertex.model.request.VertexSyncRequestBody;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class VertexSyncQueue {

    public static final Map<String, VertexSyncWorker> workers = new ArrayMap<>();

    public static volatile Set<String> runningOrgs = new CopyOnWriteArraySet<>();

    public static void enqueue(VertexSyncRequestBody requestBody) {
        String org = requestBody.org;

        VertexSyncWorker worker;
        // A missing org gets a worker once; later requests for that org reuse it, so they share
        // one queue.
        if (workers.containsKey(org)) {
            worker = workers.get(org);
        } else {
            worker = new VertexSyncWorker(org);
            workers.put(org, worker);
        }

        worker.requestQueue.offer(requestBody);

        LogUtils.log(Log.INFO, VertexSyncWorker.TAG,
                StringHelper.newStringBuilderOf("mWaitingQueue: handle: mIsRunning=").append(worker.isRunning).toString());
        // While the worker is busy the request just waits; drainQueue takes it once the current
        // chain ends.
        if (!worker.isRunning) {
            VertexSyncRequestBody requestBody2 = worker.requestQueue.poll();
            if (requestBody2 != null) {
                worker.isRunning = true;
                worker.syncVertex(requestBody2);
            }
        }
    }
}
