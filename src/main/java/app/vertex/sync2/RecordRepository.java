package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.utils.LogUtils;

import app.base.executor.TaskExecutor;
import app.net.callback.ResultCallback;
import app.common.AppUtils;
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
    public static RealmQuery buildRecordQuery(RecordRepository o, i.b.y realm, RealmVertexRecordEntity realmVertexRecordEntity, boolean withChildren, boolean direct) {
        // Fails fast on a null repository even though the method only reads the probe entity.
        Objects.requireNonNull(o);
        realm.e();
        RealmQuery<RealmVertexRecordEntity> realmVertexRecordEntityRealmQuery = new RealmQuery<>(realm, RealmVertexRecordEntity.class);
        if (!StringUtils.isBlank(realmVertexRecordEntity.realmGet$recordId())) {
            // With direct set, each field adds one condition call; otherwise b.e() is called on
            // the query first, and then g is used instead of c.
            if (direct) {
                realmVertexRecordEntityRealmQuery.c("recordId", realmVertexRecordEntity.realmGet$recordId(), Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.b.e();
                realmVertexRecordEntityRealmQuery.g("recordId", realmVertexRecordEntity.realmGet$recordId(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexRecordEntity.realmGet$owner())) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.c("owner", realmVertexRecordEntity.realmGet$owner(), Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.b.e();
                realmVertexRecordEntityRealmQuery.g("owner", realmVertexRecordEntity.realmGet$owner(), Case.SENSITIVE);
            }
        }

        if (!StringUtils.isBlank(realmVertexRecordEntity.realmGet$org())) {
            // Only project ids are matched by their own value. Any other non-blank org adds the
            // fixed "ID#" condition on "org" instead.
            if (VertexHelper.isProjectId(realmVertexRecordEntity.realmGet$org())) {
                if (direct) {
                    realmVertexRecordEntityRealmQuery.c("org", realmVertexRecordEntity.realmGet$org(), Case.SENSITIVE);
                } else {
                    realmVertexRecordEntityRealmQuery.b.e();
                    realmVertexRecordEntityRealmQuery.g("org", realmVertexRecordEntity.realmGet$org(), Case.SENSITIVE);
                }
            } else {
                realmVertexRecordEntityRealmQuery.b("org", "ID#");
            }
        }

        if (!StringUtils.isBlank(realmVertexRecordEntity.realmGet$typ())) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.c("typ", realmVertexRecordEntity.realmGet$typ(), Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.b.e();
                realmVertexRecordEntityRealmQuery.g("typ", realmVertexRecordEntity.realmGet$typ(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexRecordEntity.realmGet$categoryId())) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.c("categoryId", realmVertexRecordEntity.realmGet$categoryId(), Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.b.e();
                realmVertexRecordEntityRealmQuery.g("categoryId", realmVertexRecordEntity.realmGet$categoryId(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexRecordEntity.realmGet$entityId())) {
            if (direct) {
                realmVertexRecordEntityRealmQuery.c("entityId", realmVertexRecordEntity.realmGet$entityId(), Case.SENSITIVE);
            } else {
                realmVertexRecordEntityRealmQuery.b.e();
                realmVertexRecordEntityRealmQuery.g("entityId", realmVertexRecordEntity.realmGet$entityId(), Case.SENSITIVE);
            }
            // Applies only when entityId is non-blank. After n(), it adds a second condition that
            // compares "children.value" against the same entity id.
            if (withChildren) {
                realmVertexRecordEntityRealmQuery.n();
                realmVertexRecordEntityRealmQuery.c("children.value", realmVertexRecordEntity.realmGet$entityId(), Case.SENSITIVE);
            }
        }
        return realmVertexRecordEntityRealmQuery;
    }

    /**
     * The realm is closed on every call, even when no callback is given, so the caller must not
     * use it afterwards.
     */
    public static void notifyUpsert(RecordRepository o, i.b.y realm, UpsertCallback upsertCallback, boolean b, PureVertexRecordEntity entity) {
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
        RecordCacheUtil.clearList(realmVertexRecordEntity.realmGet$children());
    }

    public static void notifyLocalInsert(RecordRepository o, i.b.y realm, LocalInsertCallback localInsertCallback, boolean b, PureVertexRecordEntity entity) {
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

    public static void notifyBatchFetch(RecordRepository o, i.b.y realm, BatchFetchCallback batchFetchCallback, boolean b, List list) {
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

    public static void notifyLocalFetch(RecordRepository o, i.b.y realm, FetchCallback fetchCallback, boolean b, List list) {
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

    public static void notifyListUpdate(RecordRepository o, i.b.y realm, InsertCallback insertCallback, boolean b, List list) {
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
