/*
 * Deletes follow records stored in Realm and relays the outcome of local follow reads and writes
 * to caller callbacks. deleteAsync opens the default Realm and runs an async transaction that
 * picks one deletion source in priority order: vertex ids, then follow ids, then keys, then an
 * owner/org template. Deleted records are collected in pure form in a shared results list, and the
 * Realm is closed before the callback is called. buildFollowQuery turns a template entity into a
 * Realm query, and a blank field adds no condition. The static updateToLocal, saveFollowList and
 * fetchFromLocal each close the Realm they receive before reporting.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.follow.cache.PelbeTixCache;
import app.pelbetix.sync.RemotePelbeTixRepository;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FollowRepository {

    public static final String TAG = "q3";

    public volatile static FollowRepository instance;

    /**
     * This is double-checked locking: the volatile field makes the instance created under the lock
     * visible to other threads that pass the first null check.
     */
    public static FollowRepository getInstance() {
        if (instance == null) {
            synchronized (FollowRepository.class) {
                if (instance == null) {
                    instance = new FollowRepository();
                }
            }
        }
        return instance;
    }

    /** Same as {@link #deleteAsync}. */
    public void expunge(List<String> vertexIdList, List<String> followIdList, List<String> keys, String owner, String org,
                        final FollowResultCallback callback) {
        deleteAsync(vertexIdList, followIdList, keys, owner, org, callback);
    }

    /**
     * Only the first non-empty of vertexIdList, followIdList and keys is used, and the rest are
     * ignored. The callback receives true with the collected deleted entities, or false with null
     * when the transaction throws.
     */
    public void deleteAsync(List<String> vertexIdList, List<String> followIdList, List<String> keys, String owner, String org
            , final FollowResultCallback callback) {
        String message = "deleteAsync: vertexIdList=" + vertexIdList + " followIdList=" + null + " owner=" + owner;

        long startTime = System.nanoTime();
        // This Realm belongs to the calling thread and is closed in both the success and the error
        // handler below.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // The transaction fills this list and the success handler reads it; the same list object
        // is what the callback receives.
        List<PurePelbeTixEntity> results = new ArrayList<>();

        // realm1 is the Realm the async transaction runs on, so the consumers and
        // queryFollowEntities are given realm1 rather than realm.
        realm.executeTransactionAsync(realm1 -> {
            List<String> entityIdList = vertexIdList;
            boolean exists = CollectionUtils.isNotEmpty(entityIdList);
            if(exists){
                // Each vertex id goes to a consumer that shares this repository, owner, realm1,
                // startTime and results.
                com.annimon.stream.Stream.of(entityIdList).forEach(new FollowEntityConsumer(FollowRepository.this, owner, realm1, startTime, results));
            } else if(CollectionUtils.isNotEmpty(followIdList)){
                com.annimon.stream.Stream.of(followIdList).forEach(new FollowIdDeleteConsumer(FollowRepository.this, owner, realm1, startTime, results));
            } else if(CollectionUtils.isNotEmpty(keys)){
                com.annimon.stream.Stream.of(keys).forEach(new FollowOrgDeleteConsumer(FollowRepository.this, owner, realm1, startTime, results));
            } else {
                RealmPelbeTixEntity entity = new RealmPelbeTixEntity();
                entity.realmSet$owner(owner);
                entity.realmSet$org(org);
                RealmPelbeTixEntity finalEntity = entity;
                queryFollowEntities(FollowRepository.this, realm1, finalEntity, false, startTime, results);
            }
        }, () -> {
            long elapsed = (System.nanoTime() - startTime) / 1000000000;
            FollowRepository repository = FollowRepository.this;
            Objects.requireNonNull(repository);
            realm.close();
            if (callback != null) {
                callback.onResult(true, results);
            }
        }, ex -> {
            // Logs using the current nanoTime, startTime and 1000000000 (nanoseconds per second),
            // together with the exception.
            StringHelper.printElapsedStacked(System.nanoTime(), startTime, 1000000000L, ex);
            FollowRepository repository = FollowRepository.this;
            Objects.requireNonNull(repository);
            realm.close();
            if (callback != null) {
                callback.onResult(false, null);
            }
        });
    }

    /**
     * Converts every match to its pure form, drops its vertexId from PelbeTixCache.followMap,
     * and appends it to results.
     */
    public static void queryFollowEntities(FollowRepository repository, io.realm.Realm realm, RealmPelbeTixEntity finalEntity, boolean recursive
            , long startTime, List<PurePelbeTixEntity> results) {
        RealmPelbeTixEntity entity = finalEntity;
        // forDeletion is passed as false here, so every non-blank template field is matched by
        // case-sensitive equality.
        RealmQuery<RealmPelbeTixEntity> query = repository.buildFollowQuery(realm, entity, false);
        io.realm.RealmResults array = query.findAll();
        List<PurePelbeTixEntity> list = results;
        long elapsed = (System.nanoTime() - startTime) / 1000000000;

        // Each row is converted before deleteAllFromRealm runs, because managed objects can no
        // longer be read once they are deleted.
        if (CollectionUtils.isNotEmpty(array)) {
            for (Object item : array) {
                PurePelbeTixEntity pureEntity = EntityConverter.toPureFollow((RealmPelbeTixEntity) item);
                PelbeTixCache cache = PelbeTixCache.getInstance();
                Objects.requireNonNull(cache);
                String vertexId = pureEntity.vertexId;
                if (cache.containsVertex(vertexId)) {
                    PelbeTixCache.entries.remove(vertexId);
                }
                list.add(pureEntity);
            }
            array.deleteAllFromRealm();
        }
    }

    /**
     * Adds one condition per non-blank field among followId, owner, org and vertexId. With
     * forDeletion true a field matches as a case-sensitive substring, otherwise by case-sensitive
     * equality. For example, owner "u1" matches only "u1" when forDeletion is false, and also
     * matches "u12" when it is true.
     */
    public final RealmQuery<RealmPelbeTixEntity> buildFollowQuery(io.realm.Realm realm, RealmPelbeTixEntity entity, boolean forDeletion) {
        RealmQuery<RealmPelbeTixEntity> query = StringHelper.createRealmQuery(realm, realm, RealmPelbeTixEntity.class);
        if (StringUtils.isNotBlank(entity.realmGet$followId())) {
            if (forDeletion) {
                query.contains("followId", entity.realmGet$followId(), Case.SENSITIVE);
            } else {
                query.equalTo("followId", entity.realmGet$followId(), Case.SENSITIVE);
            }
        }
        if (StringUtils.isNotBlank(entity.realmGet$owner())) {
            if (forDeletion) {
                query.contains("owner", entity.realmGet$owner(), Case.SENSITIVE);
            } else {
                query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
            }
        }
        if (StringUtils.isNotBlank(entity.realmGet$org())) {
            // An org that VertexHelper.isProjectId accepts is matched like the other fields. Any
            // other non-blank org becomes a prefix match on "ID#", so its own value does not take
            // part.
            if (VertexHelper.isProjectId(entity.realmGet$org())) {
                if (forDeletion) {
                    query.contains("org", entity.realmGet$org(), Case.SENSITIVE);
                } else {
                    query.equalTo("org", entity.realmGet$org(), Case.SENSITIVE);
                }
            } else {
                query.beginsWith("org", "ID#");
            }
        }
        if (StringUtils.isNotBlank(entity.realmGet$vertexId())) {
            if (forDeletion) {
                query.contains("vertexId", entity.realmGet$vertexId(), Case.SENSITIVE);
            } else {
                query.equalTo("vertexId", entity.realmGet$vertexId(), Case.SENSITIVE);
            }
        }
        return query;
    }

    /**
     * Result of deleteAsync / expunge. The repository calls onResult, which by default hands the
     * result to onDelete; implement whichever of the two fits.
     */
    public interface FollowResultCallback {
        default void onResult(boolean success, List<PurePelbeTixEntity> results) {
            onDelete(success, results);
        }

        default void onDelete(boolean success, List<PurePelbeTixEntity> results) {
        }
    }

    /**
     * Closes realm first, then, if a callback is present, logs and hands it the result.
     */
    public static void updateToLocal(FollowRepository repository, io.realm.Realm realm, UpdateCallback callback1, boolean success, PurePelbeTixEntity entity) {
        Objects.requireNonNull(repository);
        io.realm.Realm newRealm = realm;
        newRealm.close();

        if (callback1 != null) {
            LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onInsert: entity=").append(entity));
            callback1.onInsert(success, entity);
        }
    }

    /**
     * Closes realm, then only logs the success flag when a callback is given; SaveCallback
     * declares no method, so nothing is called on it.
     */
    public static void saveFollowList(FollowRepository repository, io.realm.Realm realm, SaveCallback callback1, boolean success, List<PurePelbeTixEntity> entities) {
        Objects.requireNonNull(repository);
        io.realm.Realm newRealm = realm;
        newRealm.close();

        if (callback1 != null) {
            LogUtils.log(Log.DEBUG, RemotePelbeTixRepository.TAG11, StringHelper.concat("savePurePelbeTixEntityList onInsert: success=", success));
        }
    }

    /**
     * Closes realm, then hands the local result (a null list on failure) to a non-null callback.
     */
    public static void fetchFromLocal(FollowRepository repository, io.realm.Realm realm, FetchCallback callback1, boolean success, final List<PurePelbeTixEntity> entities) {
        Objects.requireNonNull(repository);
        io.realm.Realm newRealm = realm;
        newRealm.close();

        if (callback1 != null) {
            // entities is only read when success is true, so a failed load may pass a null list
            // without an exception here.
            if (success) {
                LogUtils.log(Log.WARN, TAG, new StringBuilder("fetchFromLocal: list=").append(entities.size()));
            }
            // errorMessage and throwable are null on both outcomes; a failure is signalled only by
            // success being false and the list being null.
            callback1.onFetch(success, success ? entities : null, null, null);
        }
    }

    /**
     * Receives local follow reads; from fetchFromLocal, list is null whenever success is false.
     */
    public interface FetchCallback {
        void onFetch(boolean success, List<PurePelbeTixEntity> list, String errorMessage, Throwable throwable);
    }

    /**
     * Marker type for the save step, whose callback is not invoked.
     */
    public interface SaveCallback {
    }

    /**
     * Receives the outcome of a local follow update; FollowUpdateSuccessCallback reaches it
     * through updateToLocal with true and the stored entity.
     */
    public interface UpdateCallback {
        void onInsert(boolean success, PurePelbeTixEntity entity);
    }
}
