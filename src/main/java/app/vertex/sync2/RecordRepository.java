/*
 * Builds Realm queries over vertex records and turns the outcome of asynchronous record
 * transactions into callback calls. fetchRecords opens the default realm and runs
 * RecordQueryTransaction asynchronously. It hands the same records list and the realm to the
 * success and error callbacks. Each static notify helper closes the given realm first and then
 * reports to an optional callback; failures always pass a null Throwable or a null list.
 * buildRecordQuery adds one condition per non-blank probe field, so a probe with no fields set
 * matches every record.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.utils.LogUtils;

import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.core.data.store.db.realm.util.RecordCacheUtil;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Objects;

public class RecordRepository {
    /**
     * Log tag for the insert and fetch messages below.
     */
    public static final String TAG = "u6";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile RecordRepository instance;

    public static RecordRepository getInstance() {
        // The outer check avoids the lock once the instance exists; the inner check, under the
        // class lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (RecordRepository.class) {
                if (instance == null) {
                    instance = new RecordRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Reads vertex records asynchronously: one query per entity id (records of the entity, and with
     * withChildren also records listing it among their children), or, without ids, one query on
     * owner, org and categoryId. fuzzy turns every field comparison into a contains match. Each
     * record is reported once; callback.onFetched gets (true, records) or (false, null).
     */
    public void fetchRecords(List<String> entityIdList, String owner, String org, String categoryId,
                             boolean withChildren, boolean fuzzy, final FetchCallback callback) {
        // Taken before the transaction starts so the callbacks can measure the whole asynchronous
        // round trip.
        long startTime = System.nanoTime();
        // The realm is handed to both callbacks instead of being closed here, because
        // executeTransactionAsync returns before the transaction has run.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // The same list object goes to the transaction and to the success callback.
        List<PureVertexRecordEntity> records = new java.util.ArrayList<>();
        realm.executeTransactionAsync(
                new RecordQueryTransaction(this, entityIdList, owner, org, withChildren, fuzzy, records, categoryId),
                new UpdateDoneCallback(this, startTime, realm, callback, records),
                new RecordFetchErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Combines with AND one case-sensitive condition per non-blank probe field; null or blank
     * fields add nothing. For example, recordId "r1" with direct false matches only recordId "r1",
     * while with direct true it also matches "xr1y". The query is returned unexecuted.
     */
    public static RealmQuery buildRecordQuery(RecordRepository o, io.realm.Realm realm, RealmVertexRecordEntity realmVertexRecordEntity, boolean withChildren, boolean direct) {
        Objects.requireNonNull(o);
        RealmQuery<RealmVertexRecordEntity> realmVertexRecordEntityRealmQuery = realm.where(RealmVertexRecordEntity.class);
        if (!StringUtils.isBlank(realmVertexRecordEntity.recordId)) {
            // With direct set, each field adds a contains condition; otherwise an equalTo
            // condition.
            if (direct) {
                realmVertexRecordEntityRealmQuery.contains("recordId", realmVertexRecordEntity.recordId, Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.equalTo("recordId", realmVertexRecordEntity.recordId, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexRecordEntity.owner)) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.contains("owner", realmVertexRecordEntity.owner, Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.equalTo("owner", realmVertexRecordEntity.owner, Case.SENSITIVE);
            }
        }

        if (!StringUtils.isBlank(realmVertexRecordEntity.org)) {
            // Only project ids are compared by value; any other org value is ignored and replaced
            // by a filter on orgs starting with the literal prefix ID#.
            if (VertexHelper.isProjectId(realmVertexRecordEntity.org)) {
                if (direct) {
                    realmVertexRecordEntityRealmQuery.contains("org", realmVertexRecordEntity.org, Case.SENSITIVE);
                } else {
                    realmVertexRecordEntityRealmQuery.equalTo("org", realmVertexRecordEntity.org, Case.SENSITIVE);
                }
            } else {
                realmVertexRecordEntityRealmQuery.beginsWith("org", "ID#");
            }
        }

        if (!StringUtils.isBlank(realmVertexRecordEntity.typ)) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.contains("typ", realmVertexRecordEntity.typ, Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.equalTo("typ", realmVertexRecordEntity.typ, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexRecordEntity.categoryId)) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.contains("categoryId", realmVertexRecordEntity.categoryId, Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.equalTo("categoryId", realmVertexRecordEntity.categoryId, Case.SENSITIVE);
            }
        }
        // The group keeps the OR local, so with withChildren the query reads (entityId matches OR
        // children.value contains entityId) AND the earlier conditions, instead of OR splitting
        // the whole query.
        if (!StringUtils.isBlank(realmVertexRecordEntity.entityId)) {
            realmVertexRecordEntityRealmQuery.beginGroup();
            if (direct) {
                realmVertexRecordEntityRealmQuery.contains("entityId", realmVertexRecordEntity.entityId, Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.equalTo("entityId", realmVertexRecordEntity.entityId, Case.SENSITIVE);
            }
            if (withChildren) {
                realmVertexRecordEntityRealmQuery.or();
                // Always a contains match regardless of direct, so an entityId that is a substring
                // of a child value also matches.
                realmVertexRecordEntityRealmQuery.contains("children.value", realmVertexRecordEntity.entityId, Case.SENSITIVE);
            }
            realmVertexRecordEntityRealmQuery.endGroup();
        }
        return realmVertexRecordEntityRealmQuery;
    }

    /**
     * The realm is closed on every call, even when no callback is given, so the caller must not
     * use it afterwards. A failure reaches the callback without a Throwable; the error step has
     * already logged it.
     */
    public static void notifyUpsert(RecordRepository o, io.realm.Realm realm, UpsertCallback upsertCallback, boolean b, PureVertexRecordEntity entity) {
        Objects.requireNonNull(o);
        realm.close();
        if (upsertCallback != null) {
            if (b) {
                upsertCallback.onSuccess(entity);
            } else {
                upsertCallback.onError(null);
            }
        }
    }

    public static void handleChildren(RecordRepository o, RealmVertexRecordEntity realmVertexRecordEntity) {
        Objects.requireNonNull(o);
        // Only the record's children list is emptied; the record's other fields are left as they
        // are.
        RecordCacheUtil.clearList(realmVertexRecordEntity.children);
    }

    public static void notifyLocalInsert(RecordRepository o, io.realm.Realm realm, RecordCallback localInsertCallback, boolean b, PureVertexRecordEntity entity) {
        Objects.requireNonNull(o);
        // The realm is closed even when no callback was given.
        realm.close();
        if (localInsertCallback != null) {
            // Logged only when a callback is present, before either outcome is reported.
            LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onInsert: entity=").append(entity));
            if (b) {
                localInsertCallback.onSuccess(entity);
            } else {
                localInsertCallback.onError(null);
            }
        }
    }

    public static void notifyBatchFetch(RecordRepository o, io.realm.Realm realm, BatchFetchCallback batchFetchCallback, boolean b, List list) {
        Objects.requireNonNull(o);
        realm.close();
        if (batchFetchCallback != null) {
            if (b) {
                batchFetchCallback.onSuccess(list);
            } else {
                batchFetchCallback.onError(null);
            }
        }
    }

    /**
     * On failure the callback always gets false and a null list.
     */
    public static void notifyLocalFetch(RecordRepository o, io.realm.Realm realm, FetchCallback fetchCallback, boolean b, List list) {
        Objects.requireNonNull(o);
        realm.close();
        if (fetchCallback != null) {
            if (b) {
                // On success list must be non-null, since its size is read for the log.
                LogUtils.log(Log.WARN, TAG, new StringBuilder("fetchFromLocal: list=").append(list.size()));
            }
            fetchCallback.onFetched(b, b ? list : null);
        }
    }

    public static void notifyListUpdate(RecordRepository o, io.realm.Realm realm, InsertCallback insertCallback, boolean b, List list) {
        Objects.requireNonNull(o);
        realm.close();
        if (insertCallback != null) {
            if (b) {
                insertCallback.onSuccess(list);
            } else {
                insertCallback.onError(null);
            }
        }
    }

    public interface UpsertCallback {
        void onSuccess(PureVertexRecordEntity entity);

        void onError(Throwable t);
    }

    public interface BatchFetchCallback {
        void onSuccess(List<PureVertexRecordEntity> entities);

        void onError(Throwable t);
    }

    /**
     * Unlike the other callbacks, one method carries both outcomes through the success flag.
     */
    public interface FetchCallback {
        void onFetched(boolean success, List<PureVertexRecordEntity> outputs);
    }

    public interface RecordCallback {
        void onSuccess(PureVertexRecordEntity entity);

        void onError(Throwable t);
    }

    public interface InsertCallback {
        void onSuccess(List<PureVertexRecordEntity> list);

        void onError(Throwable t);
    }
}
