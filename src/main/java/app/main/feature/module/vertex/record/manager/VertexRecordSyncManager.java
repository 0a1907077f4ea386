/*
 * Builds request bodies for adding and deleting vertex records, stamping each with the cached user
 * id as owner. Adds are not sent from here: each body is queued on a VertexRecordSaver kept per
 * org in RecordKeys.saverMap, and the queue head is passed to saveRecord only when that saver's
 * isRunning flag is false. Deletes go straight to DataManager.update on the delete endpoint.
 * Callers reach the shared instance through getInstance.
 */
package app.main.feature.module.vertex.record.manager;

import android.util.Log;
import com.selvotra.data.center.record.vertex.model.request.AddVertexRecordRequestBody;
import com.selvotra.data.center.record.vertex.model.request.DeleteVertexRecordRequestBody;
import com.selvotra.utils.LogUtils;

import app.data.center.DataManager;
import app.net.errors.SimpleCallback;
import app.record.vertex.RecordKeys;
import app.record.vertex.VertexRecordSaver;
import app.cache.disk.CacheManager;
import net.rentarex.callback.ResponseCallback;
import app.util.AppUtils;
import io.realm.RealmList;
import app.util.text.StringHelper;

import java.util.List;
import java.util.Map;

public class VertexRecordSyncManager {

    public static volatile VertexRecordSyncManager instance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one, and the volatile field lets them see the finished
     * object.
     */
    public static VertexRecordSyncManager getInstance() {
        if (instance == null) {
            synchronized (VertexRecordSyncManager.class) {
                if (instance == null) {
                    instance = new VertexRecordSyncManager();
                }
            }
        }
        return instance;
    }

    public <T> void addRecord(String org, String typ, String categoryId, String entityId, List<String> list, long createTime, boolean isReceive, boolean useEntityId, ResponseCallback<T> callback) {
        AddVertexRecordRequestBody data = new AddVertexRecordRequestBody();
        // With useEntityId the record id is the entity id itself; otherwise RecordKeys.keyWithId
        // derives it from the entity id and createTime.
        data.recordId = useEntityId ? entityId : RecordKeys.keyWithId(entityId, createTime);
        data.entityId = entityId;
        data.owner = CacheManager.getInstance().getUid();
        data.org = org;
        data.typ = typ;
        data.categoryId = categoryId;
        data.createTime = createTime;
        // A new record starts with updateTime equal to createTime.
        data.updateTime = createTime;

        // children stays unset when the list is null or empty; otherwise each id is added through
        // StringHelper.addHeaderItem.
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            data.children = new RealmList<>();
            for (String id : list) {
                StringHelper.addHeaderItem(id, data.children);
            }
        }

        data.isReceive = isReceive;
        // The callback travels inside the request body rather than being handed to a network call
        // here.
        data.callback = callback;

        // One saver per org: queue the request and start it unless a save is already running
        Map<String, VertexRecordSaver> savers = RecordKeys.saverMap;
        VertexRecordSaver mySave;
        if (savers.containsKey(data.org)) {
            mySave = savers.get(data.org);
        } else {
            mySave = new VertexRecordSaver();
            savers.put(data.org, mySave);
        }
        mySave.waitingQueue.offer(data);
        LogUtils.log(Log.INFO, VertexRecordSaver.TAG, "mWaitingQueue: handle: mIsRunning=" + mySave.isRunning);
        // While a save is running the new body only waits in the queue; otherwise isRunning is set
        // before saveRecord starts, so a later addRecord for the same org only queues.
        if (!mySave.isRunning) {
            AddVertexRecordRequestBody next = mySave.waitingQueue.poll();
            if (next != null) {
                mySave.isRunning = true;
                mySave.saveRecord(next);
            }
        }
    }

    /**
     * Sends the delete at once, outside the per-org queue that addRecord uses; the callback is
     * cast to SimpleCallback, so it must be one.
     */
    public <T> void deleteRecord(String org, List<String> vertexIdList, List<String> recordIdList, List<String> orgList, ResponseCallback<T> callback) {
        DeleteVertexRecordRequestBody data = new DeleteVertexRecordRequestBody();
        data.vertexIdList = vertexIdList;
        data.recordIdList = recordIdList;
        data.orgList = orgList;

        data.owner = CacheManager.getInstance().getUid();
        data.org = org;
        DataManager.getInstance().update("api/vertex/v1/deleteVertexRecord", data, (SimpleCallback) callback);
    }
}
