package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.utils.LogUtils;

import app.base.executor.TaskExecutor;
import app.net.callback.ResultCallback;
import app.util.AppUtils;
import app.main.data.store.cache.vertex.local.VertexRecordCache;
import app.record.task.AddVertexRecordNotifier;
import app.module.data.local.handler.vertex.record.AddVertexRecordTask;
import app.record.task.DeleteVertexRecordNotifier;
import app.module.data.local.handler.vertex.record.DeleteVertexRecordTask;
import app.record.task.UpdateVertexRecordListNotifier;
import app.module.data.local.handler.vertex.record.UpdateVertexRecordListTask;
import app.record.task.UpdateVertexRecordNotifier;
import app.module.data.local.handler.vertex.record.UpdateVertexRecordTask;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.core.data.store.db.realm.util.RecordCacheUtil;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Objects;

public class RecordRepository {
    public static final String TAG = "u6";
    public static volatile RecordRepository instance;

    public static RecordRepository getInstance() {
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
     * Builds a query for vertex records from the non-blank fields of the probe entity; a blank
     * field adds no condition, so an all-blank probe adds none. Every comparison uses Realm's
     * Case.SENSITIVE.
     */
    public static RealmQuery buildRecordQuery(RecordRepository o, io.realm.Realm realm, RealmVertexRecordEntity realmVertexRecordEntity, boolean withChildren, boolean direct) {
        // Fails fast on a null repository even though the method only reads the probe entity.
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
            // Only project ids are matched by their own value. Any other non-blank org adds the
            // fixed "ID#" condition on "org" instead.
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
        if (!StringUtils.isBlank(realmVertexRecordEntity.entityId)) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.contains("entityId", realmVertexRecordEntity.entityId, Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.equalTo("entityId", realmVertexRecordEntity.entityId, Case.SENSITIVE);
            }
            // Applies only when entityId is non-blank. After n(), it adds a second condition that
            // compares "children.value" against the same entity id.
            if (withChildren) {
                realmVertexRecordEntityRealmQuery.or();
                realmVertexRecordEntityRealmQuery.contains("children.value", realmVertexRecordEntity.entityId, Case.SENSITIVE);
            }
        }
        return realmVertexRecordEntityRealmQuery;
    }

    /**
     * The realm is closed on every call, even when no callback is given, so the caller must not
     * use it afterwards.
     */
    public static void notifyUpsert(RecordRepository o, io.realm.Realm realm, UpsertCallback upsertCallback, boolean b, PureVertexRecordEntity entity) {
        Objects.requireNonNull(o);
        realm.close();
        if (upsertCallback != null) {
            // The callback interfaces are empty markers. Each notify method casts to one concrete
            // Callback class, so any other implementation throws ClassCastException here.
            UpdateVertexRecordTask.Callback callback = (UpdateVertexRecordTask.Callback) upsertCallback;
            UpdateVertexRecordTask outer = callback.outer;
            ResultCallback resultCallback = callback.callback;
            Objects.requireNonNull(outer);
            // The result is handed to the task executor instead of being delivered on the calling
            // thread.
            TaskExecutor.execute(new UpdateVertexRecordNotifier(outer, b, entity, resultCallback));
        }
    }

    public static void handleChildren(RecordRepository o, RealmVertexRecordEntity realmVertexRecordEntity) {
        Objects.requireNonNull(o);
        RecordCacheUtil.clearList(realmVertexRecordEntity.children);
    }

    public static void notifyLocalInsert(RecordRepository o, io.realm.Realm realm, LocalInsertCallback localInsertCallback, boolean b, PureVertexRecordEntity entity) {
        Objects.requireNonNull(o);
        realm.close();
        if (localInsertCallback != null) {
            AddVertexRecordTask.Callback callback = (AddVertexRecordTask.Callback) localInsertCallback;
            LogUtils.log(4, AddVertexRecordTask.TAG, new StringBuilder("updateToLocal onInsert: entity=").append(entity));
            AddVertexRecordTask outer = callback.outer;
            ResultCallback resultCallback = callback.callback;
            Objects.requireNonNull(outer);
            TaskExecutor.execute(new AddVertexRecordNotifier(outer, b, entity, resultCallback));
        }
    }

    public static void notifyBatchFetch(RecordRepository o, io.realm.Realm realm, BatchFetchCallback batchFetchCallback, boolean b, List list) {
        Objects.requireNonNull(o);
        realm.close();
        if (batchFetchCallback != null) {
            UpdateVertexRecordListTask.Callback callback = (UpdateVertexRecordListTask.Callback) batchFetchCallback;
            UpdateVertexRecordListTask outer = callback.outer;
            ResultCallback resultCallback = callback.callback;
            Objects.requireNonNull(outer);
            TaskExecutor.execute(new UpdateVertexRecordListNotifier(outer, b, list, resultCallback));
        }
    }

    public static void notifyLocalFetch(RecordRepository o, io.realm.Realm realm, FetchCallback fetchCallback, boolean b, List list) {
        Objects.requireNonNull(o);
        realm.close();
        if (fetchCallback != null) {
            VertexRecordCache.Callback callback = (VertexRecordCache.Callback) fetchCallback;
            // On failure the cache callback always gets false and a null list.
            if (b) {
                LogUtils.log(5, VertexRecordCache.TAG, new StringBuilder("fetchFromLocal: list=").append(list.size()));
                boolean fetched = callback.outer.hasFetched(callback.tableName, callback.key);
                // Java reads this as (blank key and not yet fetched) or a non-empty list. For
                // example, key "k" already fetched with an empty list falls through to the
                // forceRefresh check.
                if (!StringUtils.isNotBlank(callback.key) && !fetched || !AppUtils.isEmpty(list)) {
                    VertexRecordCache.onFetchLoad(callback.outer, true, list, callback.callback);
                } else if (!callback.forceRefresh) {
                    Objects.requireNonNull(callback.outer);
                } else {
                    VertexRecordCache.onFetchLoad(callback.outer, true, list, callback.callback);
                }
            } else {
                VertexRecordCache.onFetchLoad(callback.outer, false, null, callback.callback);
            }
        }
    }

    public static void notifyListUpdate(RecordRepository o, io.realm.Realm realm, InsertCallback insertCallback, boolean b, List list) {
        Objects.requireNonNull(o);
        realm.close();
        if (insertCallback != null) {
            DeleteVertexRecordTask.Callback callback = (DeleteVertexRecordTask.Callback) insertCallback;
            DeleteVertexRecordTask outer = callback.outer;
            ResultCallback resultCallback = callback.callback;
            Objects.requireNonNull(outer);
            TaskExecutor.execute(new DeleteVertexRecordNotifier(outer, b, list, resultCallback));
        }
    }

    public interface UpsertCallback {
    }

    public interface BatchFetchCallback {
    }

    public interface FetchCallback {
    }

    public interface LocalInsertCallback {
    }

    public interface InsertCallback {
    }
}
