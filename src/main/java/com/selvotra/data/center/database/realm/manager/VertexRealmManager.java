/*
 * Stores graph vertices in Realm and mirrors each vertex it touches into the PureVertexManager
 * cache as a PureVertexEntity. Vertices link to each other through lists of child-id strings:
 * parents are found by querying for rows whose children contain an id, and children by an id
 * in-list. Each public async operation opens a default Realm on the calling thread and does its
 * reads and writes inside executeTransactionAsync on a background instance. Results are collected
 * into lists captured by the closures. The calling thread's Realm is closed and the callback
 * notified from onSuccess or onError. Conversions go through the overloaded
 * generatePureVertexEntityInternal chain, which walks parents and children to bounded depths.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import app.cache.disk.CacheManager;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.database.realm.utils.RealmHelper;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import com.selvotra.data.center.vertex.utils.PureVertexManager;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;
import com.selvotra.utils.ObjectUtils;
import com.selvotra.utils.StringListUtils;
import app.util2.StringUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton whose only mutable state is the instance reference. Each async call keeps its results
 * in lists or one-element arrays captured by its own transaction and callbacks. The
 * PureVertexManager cache is shared across calls and is updated as a side effect of almost every
 * method here.
 */
@SuppressWarnings("ConstantConditions")
public class VertexRealmManager {
    private static final String TAG = VertexRealmManager.class.getSimpleName();

    /**
     * Separator placed between each log label and its elapsed-seconds value in the timing logs.
     */
    private static final String PADDING_STR = "===";

    /**
     * In order to make singleton class thread safe,need volatile keyword.
     * Ensure when thread 2 access singleton object.thread 1 can make sure
     * value is available.
     */
    private static volatile VertexRealmManager sInstance;

    /**
     * Singleton class
     */
    public static VertexRealmManager getInstance() {
        // Double-checked locking. The unsynchronized check avoids taking the class lock once the
        // instance exists. The second check inside the lock stops two threads that both saw null
        // from each constructing an instance.
        if (sInstance == null) {
            synchronized (VertexRealmManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexRealmManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private VertexRealmManager() {
    }

    /**
     * 直接往Realm中存数据，并生成对应的PureVertexEntity
     */
    @WorkerThread
    public PureVertexEntity saveNewAndGeneratePureVertex(@NonNull Realm realm,
                                                         @NonNull RealmVertexEntity entity) {
        // 生成一个帖子并加入Realm
        realm.copyToRealm(entity);

        // Built from the unmanaged argument rather than from the managed copy that copyToRealm
        // returns (that return value is dropped). copyToRealm only works inside a write
        // transaction, so callers pass the transaction's Realm.
        PureVertexEntity pureVertexEntity = VertexEntityHelper.generatePureVertexEntity(entity);
        // isLocalNew marks a vertex created locally. generatePureVertexEntityInternal clears it
        // the first time it reuses this cached entry instead of rebuilding it from a row.
        pureVertexEntity.isLocalNew = true;
        // Publishes the new vertex to the shared cache so later lookups by id find it, before the
        // surrounding transaction has committed.
        PureVertexManager.getInstance().updatePureVertexMap(pureVertexEntity);

        return pureVertexEntity;
    }

    /**
     * Callback for insertAsync. pureVertexEntity is null when success is false, and it is the
     * already stored vertex when a duplicate was found.
     */
    public interface InsertSingleCallback {
        /**
         * 插入数据库的回调
         */
        @UiThread
        void onInsert(boolean success, @Nullable PureVertexEntity pureVertexEntity);
    }

    /**
     * insert an item into the realm database
     */
    public void insertAsync(@NonNull RealmVertexEntity realmVertexEntity,
                            @Nullable InsertSingleCallback callback) {
        // Dividing elapsed nanoseconds by 1000000000 in long arithmetic gives whole seconds, so
        // 1,500,000,000 ns logs as 1 and anything under a second logs as 0.
        final long startTime = System.nanoTime();
        // Realm of the calling thread, held open until callbackInsertResult closes it in onSuccess
        // or onError. Realm delivers async-transaction callbacks on the thread that started the
        // transaction, which must have a Looper.
        final Realm realm = Realm.getDefaultInstance();

        // One-element array lets the anonymous Transaction store a result that onSuccess reads
        // later, because locals captured by inner classes must be effectively final.
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        // The execute parameter shadows the outer realm. It is a separate background instance, and
        // every query and write in this block must go through it.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Duplicate detection uses creator, owner, env and name only; id is not copied, so
                // it takes no part. Fields match exactly, name ignores case, and a blank field
                // adds no condition.
                RealmVertexEntity insertParams = new RealmVertexEntity();
                insertParams.realmSet$creator(realmVertexEntity.realmGet$creator());
                insertParams.realmSet$owner(realmVertexEntity.realmGet$owner());
                insertParams.realmSet$env(realmVertexEntity.realmGet$env());
                insertParams.realmSet$name(realmVertexEntity.realmGet$name());

                RealmQuery<RealmVertexEntity> realmQuery =
                        generateRealmQuery(realm, insertParams, false
                        );
                RealmVertexEntity vertexEntity = realmQuery.findFirst();
                // An existing match is returned instead of inserting. Repeated inserts with the
                // same creator, owner, env and name therefore leave a single row.
                if (vertexEntity != null) {
                    Log.w(TAG, "insertAsync exist already：" + PADDING_STR +
                            (System.nanoTime() - startTime) / 1000000000);
                    pureVertexEntity[0] = generatePureVertexEntityInternal(vertexEntity);
                } else {
                    pureVertexEntity[0] = saveNewAndGeneratePureVertex(realm, realmVertexEntity);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "insertAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                // success is true both when a new row was inserted and when an existing row was
                // returned instead.
                callbackInsertResult(realm, callback, true, pureVertexEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "insertAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                // Failure still closes the caller's Realm and reports a null entity.
                callbackInsertResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调插入的结果
     */
    @UiThread
    private void callbackInsertResult(@NonNull Realm realm, @Nullable InsertSingleCallback callback, boolean success,
                                      @Nullable PureVertexEntity pureVertexEntity) {
        // Only one of onSuccess or onError runs, so the Realm opened by the async method is closed
        // exactly once before the callback is notified.
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexEntity);
        }
    }


    /**
     * Callback for insertAllAsync. When a parent was given, its entity is first in the list,
     * followed by the children in input order.
     */
    public interface InsertAllCallback {
        /**
         * 插入数据库的回调
         */
        @UiThread
        void onInsert(boolean success, @Nullable List<PureVertexEntity> pureVertexEntityList);
    }

    /**
     * insert multiple posts into the realm database
     */
    public void insertAllAsync(@Nullable RealmVertexEntity parentEntity,
                               @Nullable List<RealmVertexEntity> entityList,
                               @Nullable InsertAllCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();

        // Collects the id of every child, whether found or newly inserted, in entityList order, so
        // the ids can be attached to the parent afterwards.
        List<String> childIdList = new ArrayList<>();
        List<PureVertexEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each child is deduplicated the same way as in insertAsync (creator, owner, env,
                // name) and is inserted only when no match exists.
                Stream.of(entityList).forEach(entity -> {
                    RealmVertexEntity insertParams = new RealmVertexEntity();
                    insertParams.realmSet$creator(entity.realmGet$creator());
                    insertParams.realmSet$owner(entity.realmGet$owner());
                    insertParams.realmSet$env(entity.realmGet$env());
                    insertParams.realmSet$name(entity.realmGet$name());

                    RealmQuery<RealmVertexEntity> realmQuery =
                            generateRealmQuery(realm, insertParams, false);
                    RealmVertexEntity vertexEntity = realmQuery.findFirst();
                    if (vertexEntity != null) {
                        Log.w(TAG, "insertAllAsync 00 exist already：" + PADDING_STR +
                                (System.nanoTime() - startTime) / 1000000000);
                        resultList.add(generatePureVertexEntityInternal(vertexEntity));
                        childIdList.add(vertexEntity.realmGet$id());
                    } else {
                        PureVertexEntity vertexEntity2 = saveNewAndGeneratePureVertex(realm, entity);
                        resultList.add(vertexEntity2);

                        childIdList.add(vertexEntity2.id);
                    }
                });

                // The parent is handled after the loop because the child ids must all be known
                // before its children list can be filled.
                if (parentEntity != null) {
                    RealmVertexEntity insertParams = new RealmVertexEntity();
                    insertParams.realmSet$creator(parentEntity.realmGet$creator());
                    insertParams.realmSet$owner(parentEntity.realmGet$owner());
                    insertParams.realmSet$env(parentEntity.realmGet$env());
                    insertParams.realmSet$name(parentEntity.realmGet$name());

                    RealmQuery<RealmVertexEntity> realmQuery =
                            generateRealmQuery(realm, insertParams, false);
                    RealmVertexEntity vertexEntity = realmQuery.findFirst();
                    if (vertexEntity != null) {
                        Log.w(TAG, "insertAllAsync 11 exist already：" + PADDING_STR +
                                (System.nanoTime() - startTime) / 1000000000);

                        // Guards against a null children list before the existing ids are read and
                        // new ones appended.
                        if (vertexEntity.realmGet$children() == null) {
                            vertexEntity.realmSet$children(new RealmList<StringValueEntity>());
                        }

                        // Existing child ids go into a set so each incoming id is appended only
                        // once. Example: stored [a] with incoming [a, b] becomes [a, b].
                        Set<String> realmStringSet = Stream.of(vertexEntity.realmGet$children())
                                .map(StringValueEntity::realmGet$value)
                                .collect(Collectors.toSet());
                        if (ObjectUtils.isNotEmpty(childIdList)) {
                            Stream.of(childIdList)
                                    .filter(s -> !realmStringSet.contains(s))
                                    .forEach(s -> vertexEntity.realmGet$children().add(new StringValueEntity(s)));
                        }

                        // The last flag forces a rebuild of the cached entity and its children
                        // list. This makes the newly linked ids appear even though the parent's
                        // version is not changed here.
                        PureVertexEntity vertexEntity2 = generatePureVertexEntityInternal(vertexEntity, false,
                                false, false, false, true
                        );
                        // Inserting at index 0 puts the parent ahead of the children already in
                        // resultList.
                        resultList.add(0, vertexEntity2);

                    } else {
                        // For a new parent, the child ids are written into the caller's own entity
                        // object before it is copied into Realm, so that object is modified as a
                        // side effect. No deduplication is applied on this path.
                        if (parentEntity.realmGet$children() == null) {
                            parentEntity.realmSet$children(new RealmList<StringValueEntity>());
                        }

                        if (ObjectUtils.isNotEmpty(childIdList)) {
                            Stream.of(childIdList)
                                    .forEach(s -> parentEntity.realmGet$children()
                                            .add(new StringValueEntity(s)));
                        }

                        PureVertexEntity vertexEntity2 = saveNewAndGeneratePureVertex(realm, parentEntity);
                        resultList.add(0, vertexEntity2);
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "insertAllAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);

                // Resolves to the callbackInsertResult overload taking InsertAllCallback, picked
                // by the callback's static type.
                callbackInsertResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "insertAllAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                callbackInsertResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调插入的结果
     */
    @UiThread
    private void callbackInsertResult(@NonNull Realm realm, @Nullable InsertAllCallback callback, boolean success,
                                      @Nullable List<PureVertexEntity> pureVertexEntityList) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexEntityList);
        }
    }


    /**
     * Callback for insertOrUpdateAsync. The list holds only vertices that were inserted or
     * actually updated; rows skipped for an old version are absent.
     */
    public interface InsertOrUpdateCallback {
        /**
         * 插入数据库或更新的回调
         */
        @UiThread
        void onInsert(boolean success, @Nullable List<PureVertexEntity> pureVertexEntityList);
    }

    /**
     * insert multiple posts into the realm database
     * 若已存在，则需要判断Version以选择是否更新
     */
    public void insertOrUpdateAsync(@NonNull List<RealmVertexEntity> entityList,
                                    @Nullable InsertOrUpdateCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();

        // Gets one entry per inserted or updated vertex, in entityList order.
        List<PureVertexEntity> realmVertexEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(entityList).forEach(newEntity -> {
                    // Existing rows are matched exactly on id, owner and env, unlike insertAsync,
                    // which matches on creator, owner, env and name.
                    RealmVertexEntity insertParams = new RealmVertexEntity();
                    insertParams.realmSet$id(newEntity.realmGet$id());
                    insertParams.realmSet$owner(newEntity.realmGet$owner());
                    insertParams.realmSet$env(newEntity.realmGet$env());

                    RealmQuery<RealmVertexEntity> realmQuery =
                            generateRealmQuery(realm, insertParams, false);
                    RealmVertexEntity vertexEntity = realmQuery.findFirst();
                    if (vertexEntity != null) {
                        Log.i(TAG, "insertOrUpdateAsync exist already：" + PADDING_STR +
                                (System.nanoTime() - startTime) / 1000000000);
                        Log.v(TAG, "insertOrUpdateAsync a.version=" + newEntity.realmGet$version()
                                + " vertexEntity.version=" + vertexEntity.realmGet$version() +
                                "  a.name=" + newEntity.realmGet$name());
                        // The incoming version must be strictly greater than the stored one:
                        // stored 100 with incoming 100 is skipped, and incoming 101 overwrites.
                        // The return ends only this element's lambda, and the loop continues with
                        // the next entity.
                        if (newEntity.realmGet$version() <= vertexEntity.realmGet$version()) {
                            Log.w(TAG, "insertOrUpdateAsync a.name=" + newEntity.realmGet$name() + " no new version exists");
                            return;
                        }

                        // Scalar fields are copied as they are, so a null in the incoming entity
                        // replaces the stored value.
                        vertexEntity.realmSet$name(newEntity.realmGet$name());
                        vertexEntity.realmSet$typ(newEntity.realmGet$typ());
                        vertexEntity.realmSet$data(newEntity.realmGet$data());
                        vertexEntity.realmSet$sharedCount(newEntity.realmGet$sharedCount());
                        if (vertexEntity.realmGet$donees() == null) {
                            vertexEntity.realmSet$donees(new RealmList<StringValueEntity>());
                        }
                        // Donees, children and vertexUrls are each cleared and then refilled from
                        // the incoming entity, so they end up mirroring it. An empty incoming list
                        // leaves them empty.
                        clearDonees(vertexEntity);
                        if (ObjectUtils.isNotEmpty(newEntity.realmGet$donees())) {
                            Stream.of(newEntity.realmGet$donees())
                                    .forEach(realmString -> vertexEntity.realmGet$donees()
                                            .add(realmString));
                        }
                        // version and updateTime are written in the same transaction as the list
                        // changes, so the row is committed with all of them together or not at
                        // all.
                        vertexEntity.realmSet$version(newEntity.realmGet$version());
                        vertexEntity.realmSet$updateTime(newEntity.realmGet$updateTime());
                        vertexEntity.realmSet$sharedTime(newEntity.realmGet$sharedTime());

                        if (vertexEntity.realmGet$children() == null) {
                            vertexEntity.realmSet$children(new RealmList<StringValueEntity>());
                        }
                        clearChildren(vertexEntity);
                        if (ObjectUtils.isNotEmpty(newEntity.realmGet$children())) {
                            Stream.of(newEntity.realmGet$children())
                                    .forEach(realmString -> vertexEntity.realmGet$children()
                                            .add(realmString));
                        }

                        if (vertexEntity.realmGet$vertexUrls() == null) {
                            vertexEntity.realmSet$vertexUrls(new RealmList<RealmVertexUrlEntity>());
                        }
                        clearUrlList(vertexEntity);
                        if (ObjectUtils.isNotEmpty(newEntity.realmGet$vertexUrls())) {
                            Stream.of(newEntity.realmGet$vertexUrls())
                                    .forEach(entity -> vertexEntity.realmGet$vertexUrls()
                                            .add(entity));
                        }

                        vertexEntity.realmSet$remark(newEntity.realmGet$remark());
                        vertexEntity.realmSet$remarkUpdateTime(newEntity.realmGet$remarkUpdateTime());

                        // Converted from the managed row after every write, so the entity added to
                        // the result reflects the merged state.
                        PureVertexEntity entity = generatePureVertexEntityInternal(vertexEntity);
                        realmVertexEntityList.add(entity);
                    } else {
                        PureVertexEntity vertexEntity2 = saveNewAndGeneratePureVertex(realm, newEntity);
                        realmVertexEntityList.add(vertexEntity2);
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "insertOrUpdateAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);

                callbackInsertOrUpdateResult(realm, callback, true, realmVertexEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "insertOrUpdateAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackInsertOrUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调插入的结果
     */
    @UiThread
    private void callbackInsertOrUpdateResult(@NonNull Realm realm, @Nullable InsertOrUpdateCallback callback, boolean success,
                                              @Nullable List<PureVertexEntity> pureVertexEntityList) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexEntityList);
        }
    }

    /**
     * Callback for both findAllAsync overloads and findAllParentAsync. The list is null on failure
     * and empty when nothing matched.
     */
    public interface FindAllCallback {
        /**
         * 查找的回调
         */
        @UiThread
        void onFindAll(boolean success, @Nullable List<PureVertexEntity> entities);
    }

    /**
     * find all posts in the realm database matching the query entity
     *
     * @param findIsolated 是否只返回没有父节点的孤立节点
     */
    public void findAllAsync(@Nullable RealmVertexEntity queryEntity,
                             boolean fuzzy,
                             boolean requireHasChildren,
                             boolean relevantToMe,
                             boolean onlyOwn,
                             boolean findIsolated,
                             @Nullable FindAllCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // Filled on the background thread inside execute and read in onSuccess after the
        // transaction has finished.
        List<PureVertexEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // All filters come straight from the arguments; see generateRealmQuery for how
                // each flag narrows the result.
                RealmQuery<RealmVertexEntity> realmQuery = generateRealmQuery(realm, queryEntity, fuzzy,
                        requireHasChildren, relevantToMe, onlyOwn, findIsolated);
                // copyFromRealm detaches the rows, so the conversions below work on plain objects
                // rather than live managed rows.
                List<RealmVertexEntity> all = realm.copyFromRealm(realmQuery.findAll());
                if (ObjectUtils.isNotEmpty(all)) {
                    Stream.of(all).forEach(entity -> {
                        // The query has already excluded vertices that have children or donees.
                        // The conversion force-refreshes the parent list (last flag true), and
                        // only vertices with no parent id are kept. A vertex listed in any
                        // parent's children is therefore dropped even if it has no children
                        // itself.
                        if (findIsolated) {
                            PureVertexEntity pureVertexEntity = generatePureVertexEntityInternal(entity,
                                    false, true, false, true);
                            if (ObjectUtils.isEmpty(pureVertexEntity.parentIdList)) {
                                resultList.add(pureVertexEntity);
                            }
                        } else {
                            // Children are always processed here. requireHasChildren also turns on
                            // childShallow2NexLevel, which expands each child's own children by
                            // one more level.
                            resultList.add(generatePureVertexEntityInternal(entity, false,
                                    false, requireHasChildren));
                        }
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                Log.d(TAG, "findAllAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackFindAllResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                Log.d(TAG, "findAllAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                callbackFindAllResult(realm, callback, false, null);
            }
        });
    }

    /**
     * find all posts in the realm database the user saved
     *
     * @param needFindParent 为true时只查找父节点
     */
    public void findAllAsync(@Nullable RealmVertexEntity vertexEntity,
                             boolean fuzzy,
                             boolean needFindChildren, boolean needFindParent,
                             boolean relevantToMe,
                             boolean onlyOwn,
                             boolean findIsolated,
                             @Nullable FindAllCallback callback) {
        // needFindParent takes precedence. In that branch fuzzy and all the other flags are
        // ignored.
        if (needFindParent) {
            findAllParentAsync(vertexEntity, callback);
            return;
        }

        findAllAsync(vertexEntity,fuzzy, needFindChildren,
                relevantToMe, onlyOwn, findIsolated, callback);
    }

    /**
     * 查找该节点的所有父节点
     */
    public List<RealmVertexEntity> findAllParent(@NonNull RealmVertexEntity entity) {
        // Opens its own instance. On a thread that already has the default Realm open, for example
        // inside a transaction, Realm returns that thread's instance, so the query sees earlier
        // writes of the running transaction.
        Realm realmInstance = Realm.getDefaultInstance();
        RealmQuery<RealmVertexEntity> realmQuery = generateRealmQueryForFindParent(realmInstance, entity);
        // Rows are copied out before close, because managed results become unusable once the
        // instance is closed.
        List<RealmVertexEntity> all = realmInstance.copyFromRealm(realmQuery.findAll());
        List<RealmVertexEntity> resultList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(all)) {
            Stream.of(all).forEach(parent -> {
                // The parent query matches children values that contain the id as a substring, so
                // id 12 would also match a child value 123. Only rows for which getTargetPosition
                // returns 0 or more are kept.
                int i = getTargetPosition(parent.realmGet$children(), entity.realmGet$id());
                if (i >= 0) {
                    PureVertexEntity parentEntity = VertexEntityHelper.generatePureVertexEntity(parent);
                    // Each confirmed parent is also refreshed in the cache as a side effect.
                    PureVertexManager.getInstance().updatePureVertexMap(parentEntity);

                    resultList.add(parent);
                }
            });
        }
        realmInstance.close();
        return resultList;
    }

    /**
     * 查找该节点的所有父节点
     */
    public void findAllParentAsync(@NonNull RealmVertexEntity queryEntity,
                                   @Nullable FindAllCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        List<PureVertexEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmVertexEntity> realmQuery = generateRealmQueryForFindParent(realm, queryEntity);
                List<RealmVertexEntity> all = realm.copyFromRealm(realmQuery.findAll());
                if (ObjectUtils.isNotEmpty(all)) {
                    Stream.of(all).forEach(parent -> {
                        // Same substring filtering as findAllParent, but the result collects pure
                        // vertices rather than detached Realm rows.
                        int i = getTargetPosition(parent.realmGet$children(), queryEntity.realmGet$id());
                        if (i >= 0) {
                            PureVertexEntity parentEntity = VertexEntityHelper.generatePureVertexEntity(parent);
                            PureVertexManager.getInstance().updatePureVertexMap(parentEntity);

                            resultList.add(parentEntity);
                        }
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "findAllParentAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackFindAllResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "findAllParentAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                callbackFindAllResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调查找的结果
     */
    @UiThread
    private void callbackFindAllResult(@NonNull Realm realm, @Nullable FindAllCallback callback, boolean success,
                                       @Nullable List<PureVertexEntity> pureVertexEntityList) {
        // Releases the calling thread's Realm before the callback runs, on both the success and
        // the error path.
        realm.close();
        if (callback != null) {
            callback.onFindAll(success, pureVertexEntityList);
        }
    }

    /**
     * 从data中的"s.2nd"列表里移除指定的子节点id
     */
    private void updateDataRemoveSubitem(RealmVertexEntity entity, String childId) {
        // With a blank typ or data there is nothing to parse, so the vertex is left unchanged.
        if(StringUtils.isBlank(entity.realmGet$typ()) ||
                StringUtils.isBlank(entity.realmGet$data())){
            return;
        }

        // Only vertices whose typ equals this literal have their data rewritten. For any other
        // typ, data stays as it is.
        if (entity.realmGet$typ().equals("fun setSecondary()")) {
            Map<String, Object> params = JSON.parseObject(entity.realmGet$data(), new TypeReference<Map<String, Object>>() {
            });

            // The unchecked cast treats the value stored under this key as a list of strings.
            List<String> list = (List<String>) params.get("s.2nd");
            int i = getTargetPosition(list, childId);
            // Removes the single entry at the returned index and re-serializes the map. Example:
            // [x, y] with childId y at index 1 becomes [x]. When no index is found, data is not
            // rewritten.
            if (i >= 0) {
                list.remove(i);

                params.put("s.2nd", list);
                entity.realmSet$data(JSON.toJSONString(params));
            }
        }
    }

    /**
     * Delegates with dealWithParent false, so the parent ids are always looked up and filled.
     */
    private EdgeEntity generateEdgeEntityInternal(RealmVertexEntity entity) {
        return generateEdgeEntityInternal(entity, false);
    }

    /**
     * 内部接口，将Realm的 RealmVertexEntity 相关数据生成图结构的 EdgeEntity 中相关数据
     *
     * @param dealWithParent 为true时不处理父节点的相关数据
     */
    private EdgeEntity generateEdgeEntityInternal(@Nullable RealmVertexEntity entity, boolean dealWithParent) {
        // Edge and pure entities are built separately from the same row. Parent ids are appended
        // to both so that the two agree.
        EdgeEntity resultEdgeEntity = VertexEntityHelper.generateEdgeEntity(entity);
        PureVertexEntity pureVertexEntity = VertexEntityHelper.generatePureVertexEntity(entity);

        // Parents are looked up only when dealWithParent is false. With true, both entities keep
        // whatever parent ids VertexEntityHelper produced.
        if (!dealWithParent && entity != null) {
            List<RealmVertexEntity> parentList = findAllParent(entity);
            if (ObjectUtils.isNotEmpty(parentList)) {
                if (resultEdgeEntity.parentIdList == null) {
                    resultEdgeEntity.parentIdList = new ArrayList<>(parentList.size());
                }
                if (pureVertexEntity.parentIdList == null) {
                    pureVertexEntity.parentIdList = new ArrayList<>(parentList.size());
                }
                Stream.of(parentList)
                        .forEach(parent -> {
                            // Each parent is converted with parentShallow and childShallow set.
                            // This refreshes it in the cache without walking its children.
                            PureVertexEntity parentPureVertexEntity = generatePureVertexEntityInternal(parent, true, true);
                            resultEdgeEntity.parentIdList.add(parentPureVertexEntity.id);
                            pureVertexEntity.parentIdList.add(parentPureVertexEntity.id);
                        });
            }
        }

        // The pure entity goes into the cache; only the edge entity is returned to the caller.
        PureVertexManager.getInstance().updatePureVertexMap(pureVertexEntity);

        return resultEdgeEntity;
    }

    /**
     * 根据id制作一个带删除标记的空帖子
     */
    @NonNull
    private PureVertexEntity generateFakePureVertexEntityInternal(String id) {
        // Builds an entity holding only an id, the current user as owner, and a flag map in data.
        // Callers use it when a referenced child id has no row, so they still get a cache entry
        // for that id.
        PureVertexEntity vertexEntity = new PureVertexEntity();
        vertexEntity.id = id;
        // Owner comes from CacheManager's current uid, not from any related vertex.
        String uid = CacheManager.getInstance().getUid();
        vertexEntity.owner = uid;
        Map<String, Object> params = new HashMap<>();
        List<String> flag = new ArrayList<>();
        flag.add("vertex_status_delete_test");
        params.put("g.flag", flag);

        // data becomes a serialized map with one key whose value is a one-element list; every
        // other field keeps its default.
        vertexEntity.data = JSON.toJSONString(params);
        // Cached so that later lookups by this id return the flagged entity.
        PureVertexManager.getInstance().updatePureVertexMap(vertexEntity);
        return vertexEntity;
    }

    /**
     * Public default conversion, with full parent and child processing because both shallow flags
     * are false.
     */
    public PureVertexEntity generatePureVertexEntity(@NonNull RealmVertexEntity entity) {
        return generatePureVertexEntity(entity, false, false);
    }

    /**
     * 外部接口，从RealmVertexEntity生成PureVertexEntity
     *
     * @param parentShallow 是否处理parent，只处理一层
     * @param childShallow  是否处理child，只处理一层
     */
    public PureVertexEntity generatePureVertexEntity(@NonNull RealmVertexEntity entity,
                                                     boolean parentShallow,
                                                     boolean childShallow) {
        return generatePureVertexEntityInternal(entity, parentShallow, childShallow);
    }

    /**
     * 内部接口，从RealmVertexEntity生成PureVertexEntity
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexEntity entity) {
        // Each shorter overload in this chain passes false for the flags it omits and delegates to
        // the next longer one, ending at the six-argument version that does the work.
        return generatePureVertexEntityInternal(entity, false);
    }

    /**
     * 内部接口，从RealmVertexEntity生成PureVertexEntity
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexEntity entity,
                                                              boolean parentShallow) {
        return generatePureVertexEntityInternal(entity, parentShallow, false);
    }

    /**
     * 内部接口，从RealmVertexEntity生成PureVertexEntity
     *
     * @param parentShallow 是否处理parent，只处理一层
     * @param childShallow  是否处理child，只处理一层
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexEntity entity,
                                                              boolean parentShallow, boolean childShallow) {
        return generatePureVertexEntityInternal(entity, parentShallow, childShallow, false);
    }

    /**
     * 内部接口，从RealmVertexEntity生成PureVertexEntity
     *
     * @param parentShallow         是否处理parent，只处理一层
     * @param childShallow          是否处理child，只处理一层
     * @param childShallow2NexLevel 处理child时，是否再将子节点往下延伸一层
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexEntity entity,
                                                              boolean parentShallow, boolean childShallow,
                                                              boolean childShallow2NexLevel) {
        return generatePureVertexEntityInternal(entity, parentShallow, childShallow,
                childShallow2NexLevel, false);
    }

    /**
     * 内部接口，从RealmVertexEntity生成PureVertexEntity
     *
     * @param parentShallow         是否处理parent，只处理一层
     * @param childShallow          是否处理child，只处理一层
     * @param childShallow2NexLevel 处理child时，是否再将子节点往下延伸一层
     * @param parentForceRefresh    强制刷新parentList
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexEntity entity,
                                                              boolean parentShallow, boolean childShallow,
                                                              boolean childShallow2NexLevel,
                                                              boolean parentForceRefresh) {
        return generatePureVertexEntityInternal(entity, parentShallow, childShallow,
                childShallow2NexLevel, parentForceRefresh, false);
    }

    /**
     * 内部接口，从RealmVertexEntity生成PureVertexEntity
     *
     * @param parentShallow         是否处理parent，只处理一层
     * @param childShallow          是否处理child，只处理一层
     * @param childShallow2NexLevel 处理child时，是否再将子节点往下延伸一层
     * @param parentForceRefresh    强制刷新parentList
     * @param childForceRefresh     强制重新生成实体并刷新childList
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexEntity entity,
                                                              boolean parentShallow, boolean childShallow,
                                                              boolean childShallow2NexLevel,
                                                              boolean parentForceRefresh,
                                                              boolean childForceRefresh) {
        //先判断版本号是否有更新
        boolean needUpdate = PureVertexManager.getInstance()
                .checkNeedUpdate(entity.realmGet$id(), entity.realmGet$version());

        // Either rebuilt from the row, or taken from the cache and then mutated in place below
        // when no update is needed and no child refresh is forced.
        PureVertexEntity purevertexEntity;
        if (needUpdate || childForceRefresh) {
            purevertexEntity = VertexEntityHelper.generatePureVertexEntity(entity);
        } else {
            //如果没有新的版本，那么从缓存中拿
            purevertexEntity = PureVertexManager.getInstance()
                    .getPureVertexEntity(entity.realmGet$id());
            // A locally inserted vertex keeps isLocalNew until its first reuse from the cache. The
            // flag is then cleared and written back with updatePureVertexMap's second argument set
            // to true.
            if (purevertexEntity.isLocalNew) {
                purevertexEntity.isLocalNew = false;
                PureVertexManager.getInstance().updatePureVertexMap(purevertexEntity, true);
            }
        }

        // Parent lookup is skipped only when parentShallow is set and there is neither a new
        // version nor a forced parent refresh; in every other case findAllParent runs.
        if (parentShallow && !needUpdate && !parentForceRefresh) {
            //如果浅处理PureVertexEntity中的parent，且不存在新版本，则跳过此逻辑
        } else {
            if (needUpdate || parentForceRefresh) {
                // A new version or forced refresh starts parentIdList empty, so parents that no
                // longer link here are dropped. Otherwise the ids already present are kept, and
                // only missing ones are appended.
                purevertexEntity.parentIdList = new ArrayList<>();
            }

            //获取关联的parent集合
            List<RealmVertexEntity> vertexEntities =
                    findAllParent(entity);
            if (ObjectUtils.isNotEmpty(vertexEntities)) {
                if (purevertexEntity.parentIdList == null) {
                    purevertexEntity.parentIdList = new ArrayList<>(vertexEntities.size());
                }

                // Example: cached parentIdList [A] and findAllParent returning A and B. Only B
                // passes the filter, is converted and appended, giving [A, B].
                Set<String> parentIdSet = Stream.of(purevertexEntity.parentIdList)
                        .collect(Collectors.toSet());
                Stream.of(vertexEntities)
                        .filter(parentEntity -> !parentIdSet.contains(parentEntity.realmGet$id()))
                        .forEach(parentEntity -> {
                            // Parents are converted with both shallow flags set, so the walk goes
                            // upward only while a parent itself needs an update or a refresh, and
                            // never into a parent's children.
                            PureVertexEntity parentPureVertexEntity = generatePureVertexEntityInternal(parentEntity, true, true);
                            purevertexEntity.parentIdList.add(parentPureVertexEntity.id);
                        });
            }
        }

        // Children are processed unless childShallow is set without childForceRefresh.
        if (childShallow && !childForceRefresh) {
            //如果浅处理PureVertexEntity中的child，且不强制刷新，则跳过此逻辑
        } else {
            if (childForceRefresh) {
                // Only a forced child refresh clears the list. A cached or freshly generated
                // entity keeps its existing children, and any missing ids are appended below.
                purevertexEntity.children = new ArrayList<>();
            }

            //获取关联的children集合
            List<RealmVertexEntity> vertexEntities =
                    findAllChildren(entity);
            if (ObjectUtils.isNotEmpty(vertexEntities)) {
                // Maps the found child rows by id, so each id in this row's children list can be
                // matched to its row or found missing.
                Map<String, RealmVertexEntity> realmVertexEntityMap = Stream.of(vertexEntities)
                        .collect(Collectors.toMap(RealmVertexEntity::getId, realmVertexEntity -> realmVertexEntity));

                if (purevertexEntity.children == null) {
                    purevertexEntity.children = new ArrayList<>(vertexEntities.size());
                }

                Set<String> childIdSet = Stream.of(purevertexEntity.children)
                        .collect(Collectors.toSet());
                // Ids come from the row's own children list and keep its stored order, including
                // ids whose rows are gone. This whole block runs only when at least one child row
                // was found.
                if (ObjectUtils.isNotEmpty(entity.realmGet$children())) {
                    Stream.of(entity.realmGet$children())
                            .forEach(s -> {
                                if (!childIdSet.contains(s.realmGet$value())) {
                                    purevertexEntity.children.add(s.realmGet$value());
                                }
                                //更新下一层数据
                                RealmVertexEntity realmVertexEntity = realmVertexEntityMap.get(s.realmGet$value());
                                // Each child is refreshed in the cache with parentShallow true.
                                // With childShallow2NexLevel true, the child's own children are
                                // processed too, and that nested call passes the flag as false, so
                                // the walk stops there. Example: A with child B with child C
                                // refreshes B and C, but not C's children.
                                if (realmVertexEntity != null) {
                                    generatePureVertexEntityInternal(realmVertexEntity,
                                            true,
                                            !childShallow2NexLevel);
                                } else {
                                    generateFakePureVertexEntityInternal(s.realmGet$value());
                                }
                            });
                }
            }
        }
        //最后再更新一次缓存
        PureVertexManager.getInstance().updatePureVertexMap(purevertexEntity);
        return purevertexEntity;
    }

    @Nullable
    @WorkerThread
    public List<RealmVertexEntity> findAllChildren(@NonNull RealmVertexEntity entity) {
        // Matches rows whose id is among this entity's children values, limited to the entity's
        // owner when one is set. A vertex with no children yields an empty value array.
        Realm realmInstance = Realm.getDefaultInstance();
        RealmQuery<RealmVertexEntity> resultRealmQuery =
                generateRealmQueryForFindChildren(realmInstance, entity);

        // Detached before close so the returned list stays usable after the instance is closed.
        List<RealmVertexEntity> result = realmInstance.copyFromRealm(resultRealmQuery.findAll());
        realmInstance.close();
        return result;
    }


    /**
     * @param owner 为空时，不限定owner
     * @param byName 为true时按name匹配，否则按id匹配
     */
    @Nullable
    @WorkerThread
    public RealmResults<RealmVertexEntity> findAllChildren(
            @NonNull List<String> names,
            @Nullable String owner,
            boolean byName
    ) {
        // The delete paths call this with byName false, so the list is matched against ids under
        // the given owner.
        Realm realmInstance = Realm.getDefaultInstance();
        RealmQuery<RealmVertexEntity> resultRealmQuery =
                generateRealmQuery(realmInstance, names, owner, byName);

        RealmResults<RealmVertexEntity> result = resultRealmQuery.findAll();
        realmInstance.close();
        return result;
    }

    /**
     * Callback for the findAllIncludeChildren methods. Each edge entity's children are refreshed
     * in the cache as a side effect before it is delivered.
     */
    public interface FindAllIncludeChildrenCallback {
        /**
         * 查找的回调
         */
        @UiThread
        void onFindAll(boolean success, @Nullable List<EdgeEntity> entities);
    }

    /**
     * 查找所有匹配的帖子以及其子节点
     */
    public void findAllIncludeChildrenAsync(@NonNull RealmVertexEntity vertexEntity,
                                            boolean fuzzy,
                                            @Nullable FindAllIncludeChildrenCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        List<EdgeEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only fuzzy is forwarded; the has-children, relevance, only-mine and isolation
                // filters are all off.
                RealmQuery<RealmVertexEntity> realmQuery = generateRealmQuery(realm, vertexEntity, fuzzy);
                List<RealmVertexEntity> all = realm.copyFromRealm(realmQuery.findAll());
                if (ObjectUtils.isNotEmpty(all)) {
                    Stream.of(all).forEach(entity -> {
                        handleFindAllIncludeChildrenResult(entity, resultList);
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "findAllIncludeChildrenAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);

                callbackFindAllIncludeChildrenResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "findAllIncludeChildrenAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackFindAllIncludeChildrenResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 查找所有匹配的帖子以及其子节点，foreigner不为空时按用户关联查找
     */
    public void findAllIncludeChildrenAsync(
            @NonNull List<String> idList,
            @Nullable String foreigner,
            @Nullable String owner,
            boolean findByName,
            @Nullable FindAllIncludeChildrenCallback callback) {
        // A blank foreigner routes to the id or name lookup. Otherwise idList and findByName are
        // not used, and matching goes by the relation between the two users.
        if (StringUtils.isBlank(foreigner)) {
            findAllIncludeChildrenAsync(idList, owner, findByName, callback);
        } else {
            findAllIncludeChildrenByUserAsync(foreigner, owner, callback);
        }
    }

    /**
     * 处理查找的结果
     */
    private void handleFindAllIncludeChildrenResult(RealmVertexEntity entity, List<EdgeEntity> resultList) {
        // The edge entity's parent ids are filled through findAllParent, and the vertex itself is
        // refreshed in the cache.
        EdgeEntity edgeEntity = generateEdgeEntityInternal(entity);
        if (edgeEntity != null) {
            List<String> childIdList = edgeEntity.childIdList;
            Log.i(TAG, "handleFindAllIncludeChildrenResult: childIdList=" + childIdList + " edgeEntity.name=" + edgeEntity.name);
            if (ObjectUtils.isNotEmpty(childIdList)) {
                // Maps each found child row by id; sized to the number of child ids on the edge.
                Map<String, RealmVertexEntity> realmVertexEntityMap = new ArrayMap<>(childIdList.size());
                List<RealmVertexEntity> vertexEntities = findAllChildren(entity);
                if (ObjectUtils.isNotEmpty(vertexEntities)) {
                    Stream.of(vertexEntities)
                            .forEach(child -> realmVertexEntityMap.put(child.realmGet$id(), child));
                }

                // Iterates the edge's child ids rather than the found rows. Ids whose rows are
                // missing therefore still get a cache entry, built by
                // generateFakePureVertexEntityInternal.
                Stream.of(childIdList)
                        .forEach(cId -> {
                            RealmVertexEntity realmVertexEntity = realmVertexEntityMap.get(cId);
                            if (realmVertexEntity != null) {
                                // Existing children are refreshed with their own children expanded
                                // one further level (third flag true), and with full parent
                                // processing.
                                generatePureVertexEntityInternal(realmVertexEntity, false, false, true);
                            } else {
                                //子节点已不存在时，生成一个带删除标记的空帖子
                                generateFakePureVertexEntityInternal(cId);
                            }
                        });
            }

            // The edge is added after its children are refreshed, so the cache is already updated
            // when the callback reads it.
            resultList.add(edgeEntity);
        }
    }

    /**
     * 查找所有匹配id或name的元素，以及这些元素的子元素
     *
     * @param idList     按findByName决定匹配name或id
     * @param findByName 为true时按name匹配，否则按id匹配
     */
    public void findAllIncludeChildrenAsync(@NonNull List<String> idList,
                                            @Nullable String owner,
                                            boolean findByName,
                                            @Nullable FindAllIncludeChildrenCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        List<EdgeEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmVertexEntity> realmQuery =
                        generateRealmQuery(realm, idList, owner, findByName);
                List<RealmVertexEntity> all = realm.copyFromRealm(realmQuery.findAll());
                if (ObjectUtils.isNotEmpty(all)) {
                    // Results follow the order of idList, not the order the query returned rows
                    // in.
                    if (findByName) {
                        // Several vertices can share a name, so each name maps to a list of rows.
                        // in() on name matches exactly, so only listed names appear.
                        Map<String, List<RealmVertexEntity>> realmVertexEntityMap = new ArrayMap<>();

                        Stream.of(all)
                                .forEach(entity -> {
                                    List<RealmVertexEntity> entities;
                                    if (realmVertexEntityMap.containsKey(entity.realmGet$name())) {
                                        entities = realmVertexEntityMap.get(entity.realmGet$name());
                                    } else {
                                        entities = new ArrayList<>();
                                        realmVertexEntityMap.put(entity.realmGet$name(), entities);
                                    }
                                    entities.add(entity);
                                });

                        // Example: idList [n2, n1] with row r1 named n1, and rows r2 and r3 named
                        // n2, yields edges for r2, r3, then r1. A name listed twice is handled
                        // twice.
                        Stream.of(idList)
                                .forEach(id -> {
                                    List<RealmVertexEntity> matchedList = realmVertexEntityMap.get(id);
                                    if (ObjectUtils.isNotEmpty(matchedList)) {
                                        Stream.of(matchedList)
                                                .forEach(entity -> {
                                                    handleFindAllIncludeChildrenResult(entity, resultList);
                                                });
                                    }
                                });
                    } else {
                        // Keyed by id, one row per id; put replaces an earlier row stored under
                        // the same key.
                        Map<String, RealmVertexEntity> realmVertexEntityMap =
                                new ArrayMap<>(all.size());
                        Stream.of(all)
                                .forEach(entity ->
                                        realmVertexEntityMap.put(entity.realmGet$id(), entity));

                        Stream.of(idList)
                                .forEach(id -> {
                                    RealmVertexEntity entity = realmVertexEntityMap.get(id);
                                    handleFindAllIncludeChildrenResult(entity, resultList);
                                });
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "findAllIncludeChildrenAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);

                callbackFindAllIncludeChildrenResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "findAllIncludeChildrenAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackFindAllIncludeChildrenResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 查找foreigner与owner之间相互关联的所有帖子以及其子节点
     *
     * @param foreigner 用于查询关联空间
     * @param owner     用于查询限定用户
     */
    public void findAllIncludeChildrenByUserAsync(@NonNull String foreigner,
                                                  @NonNull String owner,
                                                  @Nullable FindAllIncludeChildrenCallback callback) {
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        List<EdgeEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches vertices the two users share with each other in either direction; see
                // the two-string generateRealmQuery overload.
                RealmQuery<RealmVertexEntity> RealmQuery =
                        generateRealmQuery(realm, foreigner, owner);
                List<RealmVertexEntity> all = realm.copyFromRealm(RealmQuery.findAll());
                if (ObjectUtils.isNotEmpty(all)) {
                    Stream.of(all).forEach(entity -> {
                        handleFindAllIncludeChildrenResult(entity, resultList);
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "findAllIncludeChildrenByUserAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);

                callbackFindAllIncludeChildrenResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "findAllIncludeChildrenByUserAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackFindAllIncludeChildrenResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调查找的结果
     */
    @UiThread
    private void callbackFindAllIncludeChildrenResult(@NonNull Realm realm,
                                                      @Nullable FindAllIncludeChildrenCallback callback, boolean success,
                                                      @Nullable List<EdgeEntity> edgeEntityList) {
        realm.close();
        if (callback != null) {
            callback.onFindAll(success, edgeEntityList);
        }
    }

    /**
     * generate the Realm query to insert
     *
     * @param fuzzy 是否模糊查询
     */
    private RealmQuery<RealmVertexEntity> generateRealmQuery(@NonNull Realm realm,
                                                             @NonNull RealmVertexEntity entity,
                                                             boolean fuzzy) {
        // Convenience form used for the insert, update and delete lookups, with every extra filter
        // off.
        return generateRealmQuery(realm, entity, fuzzy, false,
                false, false, false);
    }

    /**
     * generate the Realm query to insert
     *
     * @param entity         作为查询条件的Vertex实体
     * @param fuzzy          是否进行模糊查询
     * @param onlyHasChild   仅针对于查询，查询结果是否要求一定要有子节点
     * @param relevantToMe   针对于查询owner,是否查询和“我”相关的空间，比如creator=me或donees包含me
     * @param onlyMine       是否是“我”自己的空间
     * @param findIsolated   是否只查找没有子节点也没有donees的节点
     */
    private RealmQuery<RealmVertexEntity> generateRealmQuery(@NonNull Realm realm,
                                                             @NonNull RealmVertexEntity entity,
                                                             boolean fuzzy,
                                                             boolean onlyHasChild,
                                                             boolean relevantToMe,
                                                             boolean onlyMine,
                                                             boolean findIsolated) {
        // Starts from all vertices and adds one AND-ed condition for each non-blank field. A query
        // entity with every field blank therefore matches every row, and findFirst returns the
        // first row of the table.
        RealmQuery<RealmVertexEntity> resultRealmQuery = realm.where(RealmVertexEntity.class);
        if (!StringUtils.isBlank(entity.realmGet$id())) {
            // fuzzy turns each field into a substring match. Example: id abc in fuzzy mode also
            // matches abcd and xabc; in exact mode it matches only abc.
            if (fuzzy) {
                resultRealmQuery = resultRealmQuery.contains("id", entity.realmGet$id());
            } else {
                resultRealmQuery = resultRealmQuery.equalTo("id", entity.realmGet$id());
            }
        }

        // With relevantToMe, the owner field is read as the current user instead of a plain owner
        // filter. A blank owner then adds no owner condition at all.
        if(relevantToMe){
            if (!StringUtils.isBlank(entity.realmGet$owner())){
                if(onlyMine){
                    // onlyMine keeps only rows in which that user is both creator and owner.
                    resultRealmQuery = resultRealmQuery.equalTo("creator", entity.realmGet$owner())
                            .equalTo("owner", entity.realmGet$owner());
                }else{
                    // The group keeps the or() from joining the conditions added after it. One
                    // branch requires creator and owner equal to the user; the other requires a
                    // donee value containing the user and owner equal to the user.
                    resultRealmQuery.beginGroup();
                    resultRealmQuery = resultRealmQuery.equalTo("creator", entity.realmGet$owner())
                            .equalTo("owner", entity.realmGet$owner()).or()
                            .contains("donees.value", entity.realmGet$owner())
                            .equalTo("owner", entity.realmGet$owner());
                    resultRealmQuery.endGroup();
                }
            }
        }else{
            if (!StringUtils.isBlank(entity.realmGet$owner())) {
                if (fuzzy) {
                    resultRealmQuery = resultRealmQuery.contains("owner", entity.realmGet$owner());
                } else {
                    resultRealmQuery = resultRealmQuery.equalTo("owner", entity.realmGet$owner());
                }
            }
        }

        if (!StringUtils.isBlank(entity.realmGet$creator())) {
            if (fuzzy) {
                resultRealmQuery = resultRealmQuery.contains("creator", entity.realmGet$creator());
            } else {
                resultRealmQuery = resultRealmQuery.equalTo("creator", entity.realmGet$creator());
            }
        }
        if (!StringUtils.isBlank(entity.realmGet$env())) {
            if (fuzzy) {
                resultRealmQuery = resultRealmQuery.contains("env", entity.realmGet$env());
            } else {
                resultRealmQuery = resultRealmQuery.equalTo("env", entity.realmGet$env());
            }
        }
        // name is the only field compared without regard to case, and that applies to the exact
        // branch as well.
        if (!StringUtils.isBlank(entity.realmGet$name())) {
            if (fuzzy) {
                //不区分大小写的查询条件
                resultRealmQuery = resultRealmQuery.contains("name", entity.realmGet$name(), Case.INSENSITIVE);
            } else {
                resultRealmQuery = resultRealmQuery.equalTo("name", entity.realmGet$name(), Case.INSENSITIVE);
            }
        }
        if (!StringUtils.isBlank(entity.realmGet$typ())) {
            if (fuzzy) {
                resultRealmQuery = resultRealmQuery.contains("typ", entity.realmGet$typ());
            } else {
                resultRealmQuery = resultRealmQuery.equalTo("typ", entity.realmGet$typ());
            }
        }

        // onlyHasChild requires a non-empty children list.
        if (onlyHasChild) {
            resultRealmQuery = resultRealmQuery.isNotEmpty("children");
        }

        // Requires both children and donees to be empty. Combined with onlyHasChild, the two
        // children conditions contradict each other and no row can match.
        if (findIsolated) {
            resultRealmQuery = resultRealmQuery.isEmpty("children").isEmpty("donees");
        }
        return resultRealmQuery;
    }

    /**
     * 生成查找父节点的查询：children中包含该节点id
     */
    private RealmQuery<RealmVertexEntity> generateRealmQueryForFindParent(
            @NonNull Realm realm,
            @NonNull RealmVertexEntity entity
    ) {
        // A blank id leaves only the owner condition. contains on children.value matches
        // substrings, which findAllParent and findAllParentAsync then filter with
        // getTargetPosition.
        RealmQuery<RealmVertexEntity> resultRealmQuery = realm.where(RealmVertexEntity.class);
        if (!StringUtils.isBlank(entity.realmGet$id())) {
            resultRealmQuery = resultRealmQuery.contains("children.value", entity.realmGet$id());
        }

        if (!StringUtils.isBlank(entity.realmGet$owner())) {
            resultRealmQuery = resultRealmQuery.equalTo("owner", entity.realmGet$owner());
        }
        return resultRealmQuery;
    }

    /**
     * 生成查找子节点的查询：id在该节点的children中
     */
    private RealmQuery<RealmVertexEntity> generateRealmQueryForFindChildren(
            @NonNull Realm realm,
            @NonNull RealmVertexEntity entity
    ) {
        // Child ids are taken from the StringValueEntity values and passed to in() as a String
        // array.
        RealmQuery<RealmVertexEntity> resultRealmQuery = realm.where(RealmVertexEntity.class)
                .in("id",
                        ObjectUtils.isNotEmpty(entity.realmGet$children()) ?
                                Stream.of(entity.realmGet$children()).map(StringValueEntity::realmGet$value)
                                        .collect(Collectors.toList()).toArray(new String[0])
                                : new String[0]
                );
        if (!StringUtils.isBlank(entity.realmGet$owner())) {
            resultRealmQuery = resultRealmQuery.equalTo("owner", entity.realmGet$owner());
        }
        return resultRealmQuery;
    }

    /**
     * @param ids        要匹配的id或name列表
     * @param owner      为空时，不限定owner
     * @param findByName 为true时按name匹配，否则按id匹配
     */
    private RealmQuery<RealmVertexEntity> generateRealmQuery(@NonNull Realm realm,
                                                             @Nullable List<String> ids,
                                                             @Nullable String owner,
                                                             boolean findByName) {
        // Matches name or id with in() against the list. A null or empty list becomes an empty
        // array.
        RealmQuery<RealmVertexEntity> resultRealmQuery = realm.where(RealmVertexEntity.class);
        resultRealmQuery = (findByName ?
                resultRealmQuery.in("name", (ObjectUtils.isNotEmpty(ids) ?
                        ids.toArray(new String[0]) : new String[0])) :
                resultRealmQuery.in("id", (ObjectUtils.isNotEmpty(ids) ?
                        ids.toArray(new String[0]) : new String[0]))
        );

        if (!StringUtils.isBlank(owner)) {
            resultRealmQuery = resultRealmQuery.equalTo("owner", owner);
        }
        return resultRealmQuery;
    }

    private RealmQuery<RealmVertexEntity> generateRealmQuery(@NonNull Realm realm,
                                                             @NonNull String foreignName,
                                                             @NonNull String usrName) {
        // Two condition runs joined by or(). The first is foreignName as creator, usrName among
        // the donees, and usrName as owner; the second is usrName as creator with foreignName
        // among the donees. contains on donees.value matches substrings of any donee value.
        RealmQuery<RealmVertexEntity> resultRealmQuery =
                //foreignName创建且共享给usrName的，或usrName创建且共享给foreignName的
                realm.where(RealmVertexEntity.class)
                        .equalTo("creator", foreignName)
                        .contains("donees.value", usrName)
                        .equalTo("owner", usrName)
                        .or()
                        .equalTo("creator", usrName)
                        .contains("donees.value", foreignName);

        return resultRealmQuery;
    }


    private void updateParentUpdateTime(@NonNull Realm realm,
                                        @NonNull RealmVertexEntity entity,
                                        final long updateTime) {
        RealmQuery<RealmVertexEntity> realmQuery =
                generateRealmQueryForFindParent(realm, entity);

        //同步更新关联的parent版本号
        RealmResults<RealmVertexEntity> all = realmQuery.findAll();
        Log.i(TAG, "updateParentUpdateTime: id=" + entity.realmGet$id() + " all=" + all);
        if (all != null && all.size() > 0) {
            for (RealmVertexEntity vertexEntity : all) {
                Log.v(TAG, "updateParentUpdateTime: vertexEntity=" + vertexEntity);

                vertexEntity.realmSet$version(updateTime);
                vertexEntity.realmSet$updateTime(updateTime);

                PureVertexEntity parentEntity = VertexEntityHelper.generatePureVertexEntity(vertexEntity);
                PureVertexManager.getInstance().updatePureVertexMap(parentEntity);
            }
        }
    }

    /**
     * Callback for both updateAsync overloads and updateAllAsync paths. The entity is null when no
     * row matched, even when success is true.
     */
    public interface UpdateSingleCallback {
        /**
         * 更新回调
         */
        @UiThread
        void onUpdate(boolean success, @Nullable PureVertexEntity pureVertexEntity);
    }

    /**
     * 更新节点的数据，以及children、donees、vertexUrls
     *
     * @param replaceChildren   true 则先清空原有的children
     * @param removeDonees      true 则从donees中移除传入的节点，否则追加
     * @param replaceVertexUrls true 则先清空原有的vertexUrls
     */
    public void updateAsync(@NonNull RealmVertexEntity targetRealmVertexEntity,
                            final boolean replaceChildren,
                            final boolean removeDonees,
                            final boolean replaceVertexUrls,
                            @Nullable UpdateSingleCallback callback) {
        Log.i(TAG, "updateAsync: id=" + targetRealmVertexEntity.realmGet$id());

        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Despite its name, this lookup entity is the target itself, matched exactly on
                // id, owner and creator.
                RealmVertexEntity parentEntity = new RealmVertexEntity();
                parentEntity.realmSet$id(targetRealmVertexEntity.realmGet$id());
                parentEntity.realmSet$owner(targetRealmVertexEntity.realmGet$owner());
                parentEntity.realmSet$creator(targetRealmVertexEntity.realmGet$creator());

                RealmQuery<RealmVertexEntity> realmQuery =
                        generateRealmQuery(realm, parentEntity, false
                        );
                RealmVertexEntity vertexEntity = realmQuery.findFirst();
                Log.d(TAG, "updateAsync SearchTime：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                // With no match, the result stays null and the transaction still succeeds, so the
                // callback reports success with a null entity.
                if (vertexEntity != null) {

                    // name changes only when non-blank, while typ and data change whenever
                    // non-null. An empty string can therefore clear typ or data but not name.
                    if(!StringUtils.isBlank(targetRealmVertexEntity.realmGet$name())){
                        vertexEntity.realmSet$name(targetRealmVertexEntity.realmGet$name());
                    }
                    if (targetRealmVertexEntity.realmGet$typ() != null) {
                        vertexEntity.realmSet$typ(targetRealmVertexEntity.realmGet$typ());
                    }
                    if (targetRealmVertexEntity.realmGet$data() != null) {
                        vertexEntity.realmSet$data(targetRealmVertexEntity.realmGet$data());
                    }

                    // A positive caller-supplied updateTime takes precedence; 0 or a negative
                    // value falls back to the current clock. version is set to the same value.
                    long updateTime = System.currentTimeMillis();
                    if(targetRealmVertexEntity.realmGet$updateTime()>0){
                        updateTime = targetRealmVertexEntity.realmGet$updateTime();
                    }

                    vertexEntity.realmSet$version(updateTime);
                    vertexEntity.realmSet$updateTime(updateTime);

                    if (vertexEntity.realmGet$children() == null) {
                        vertexEntity.realmSet$children(new RealmList<StringValueEntity>());
                    }
                    // Without replaceChildren, incoming children are appended after the existing
                    // ones with no duplicate check. Example: [a, b] plus [b] gives [a, b, b].
                    if (replaceChildren) {
                        //直接清空
                        clearChildren(vertexEntity);
                    }
                    if (ObjectUtils.isNotEmpty(targetRealmVertexEntity.realmGet$children())) {
                        Stream.of(targetRealmVertexEntity.realmGet$children())
                                .forEach(realmString -> vertexEntity.realmGet$children()
                                        .add(realmString));
                    }

                    if (vertexEntity.realmGet$donees() == null) {
                        vertexEntity.realmSet$donees(new RealmList<StringValueEntity>());
                    }
                    // removeDonees rebuilds the list without the incoming values. Example: donees
                    // [u1, u2, u3] with incoming [u2] becomes [u1, u3]. An empty incoming list
                    // removes nothing.
                    if (removeDonees) {
                        //移除不需要的内容
                        if (ObjectUtils.isNotEmpty(targetRealmVertexEntity.realmGet$donees())) {
                            Set<String> realmStringSet =
                                    Stream.of(targetRealmVertexEntity.realmGet$donees())
                                    .map(StringValueEntity::realmGet$value)
                                    .collect(Collectors.toSet());
                            RealmList<StringValueEntity> realmStringList = new RealmList<>();
                            Stream.of(vertexEntity.realmGet$donees())
                                    .filter(s -> !realmStringSet.contains(s.realmGet$value()))
                                    .forEach(s -> realmStringList.add(s));
                            vertexEntity.realmSet$donees(realmStringList);
                        }
                    } else {
                        // Without removeDonees, incoming donees are appended with no duplicate
                        // check.
                        if (ObjectUtils.isNotEmpty(targetRealmVertexEntity.realmGet$donees())) {
                            Stream.of(targetRealmVertexEntity.realmGet$donees())
                                    .forEach(realmString -> vertexEntity.realmGet$donees()
                                            .add(realmString));
                        }
                    }

                    if (vertexEntity.realmGet$vertexUrls() == null) {
                        vertexEntity.realmSet$vertexUrls(new RealmList<RealmVertexUrlEntity>());
                    }
                    // replaceVertexUrls works like replaceChildren: clear first, otherwise append.
                    if (replaceVertexUrls) {
                        clearUrlList(vertexEntity);
                    }
                    if (ObjectUtils.isNotEmpty(targetRealmVertexEntity.realmGet$vertexUrls())) {
                        Stream.of(targetRealmVertexEntity.realmGet$vertexUrls())
                                .forEach(entity -> vertexEntity.realmGet$vertexUrls()
                                        .add(entity));
                    }

                    // remark changes when non-null, and remarkUpdateTime only when positive.
                    if(targetRealmVertexEntity.realmGet$remark()!=null){
                        vertexEntity.realmSet$remark(targetRealmVertexEntity.realmGet$remark());
                    }
                    if(targetRealmVertexEntity.realmGet$remarkUpdateTime()>0){
                        vertexEntity.realmSet$remarkUpdateTime(targetRealmVertexEntity.realmGet$remarkUpdateTime());
                    }

                    // Converted from the managed row after all writes, so the result and the cache
                    // see the new version.
                    pureVertexEntity[0] = generatePureVertexEntityInternal(vertexEntity);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "updateAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackUpdateResult(realm, callback, true, pureVertexEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "updateAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 给父节点添加一个子节点，nextBrotherId存在时插入到它的前面，否则追加到末尾
     */
    public void updateAsync(@Nullable String parentId,
                            @Nullable String childId,
                            @Nullable String owner,
                            @Nullable String nextBrotherId,
                            @Nullable UpdateSingleCallback callback) {
        Log.i(TAG, "updateAsync: parentId="+parentId+" childId="+childId+" owner="+owner);

        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // owner is used as both owner and creator in the parent lookup.
                RealmVertexEntity parentEntity = new RealmVertexEntity();
                parentEntity.realmSet$id(parentId);
                parentEntity.realmSet$owner(owner);
                parentEntity.realmSet$creator(owner);

                RealmQuery<RealmVertexEntity> realmQuery =
                        generateRealmQuery(realm, parentEntity, false
                        );
                RealmVertexEntity vertexEntity = realmQuery.findFirst();
                Log.d(TAG, "updateAsync SearchTime：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                if (vertexEntity != null) {
                    if (vertexEntity.realmGet$children() == null) {
                        vertexEntity.realmSet$children(new RealmList<StringValueEntity>());
                    }

                    // Example: children [a, b, c] with nextBrotherId b at index 1 become [a,
                    // child, b, c]. When no index is found, the child is appended at the end.
                    int nextBrotherIndex = getTargetPosition(vertexEntity.realmGet$children(), nextBrotherId);
                    if (nextBrotherIndex >= 0) {
                        vertexEntity.realmGet$children().add(nextBrotherIndex, new StringValueEntity(childId));
                    } else {
                        vertexEntity.realmGet$children().add(new StringValueEntity(childId));
                    }

                    // version and updateTime get the same clock reading.
                    long updateTime = System.currentTimeMillis();

                    vertexEntity.realmSet$version(updateTime);
                    vertexEntity.realmSet$updateTime(updateTime);
                    pureVertexEntity[0] = generatePureVertexEntityInternal(vertexEntity);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "updateAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackUpdateResult(realm, callback, true, pureVertexEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "updateAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调更新的结果
     */
    @UiThread
    private void callbackUpdateResult(@NonNull Realm realm, @Nullable UpdateSingleCallback callback, boolean success,
                                      @Nullable PureVertexEntity pureVertexEntity) {
        realm.close();
        if (callback != null) {
            callback.onUpdate(success, pureVertexEntity);
        }
    }

    /**
     * Callback for updateAllAsync, reporting the updated parent or null when no parent matched.
     */
    public interface UpdateAllCallback {
        /**
         * 更新回调
         */
        @UiThread
        void onUpdate(boolean success, @Nullable PureVertexEntity pureVertexEntity);
    }

    /**
     * 给父节点添加多个子节点，nextBrotherId存在时依次插入到它的前面，否则追加到末尾
     */
    public void updateAllAsync(@Nullable String parentId,
                               @Nullable List<String> childIdList,
                               @Nullable String owner,
                               @Nullable String nextBrotherId,
                               @Nullable UpdateAllCallback callback) {
        Log.i(TAG, "updateAllAsync: parentId="+parentId+" childIdList="+childIdList+" owner="+ owner);

        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmVertexEntity parentEntity = new RealmVertexEntity();
                parentEntity.realmSet$id(parentId);
                parentEntity.realmSet$owner(owner);
                parentEntity.realmSet$creator(owner);

                RealmQuery<RealmVertexEntity> realmQuery =
                        generateRealmQuery(realm, parentEntity, false
                        );
                RealmVertexEntity vertexEntity = realmQuery.findFirst();
                Log.d(TAG, "updateAllAsync SearchTime：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                if (vertexEntity != null) {
                    if (vertexEntity.realmGet$children() == null) {
                        vertexEntity.realmSet$children(new RealmList<StringValueEntity>());
                    }

                    // Inserting at nextBrotherIndex + i keeps childIdList order. Example: children
                    // [a, b] with nextBrotherId b and ids [x, y] become [a, x, y, b].
                    int nextBrotherIndex = getTargetPosition(vertexEntity.realmGet$children(), nextBrotherId);
                    if (nextBrotherIndex >= 0) {
                        for(int i=0;i<childIdList.size();i++){
                            vertexEntity.realmGet$children().add(nextBrotherIndex+i,
                                    new StringValueEntity(childIdList.get(i)));
                        }
                    } else {
                        Stream.of(childIdList)
                                .forEach(s -> vertexEntity.realmGet$children()
                                        .add(new StringValueEntity(s)));
                    }

                    long updateTime = System.currentTimeMillis();

                    vertexEntity.realmSet$version(updateTime);
                    vertexEntity.realmSet$updateTime(updateTime);
                    pureVertexEntity[0] = generatePureVertexEntityInternal(vertexEntity);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "updateAllAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackUpdateResult(realm, callback, true, pureVertexEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "updateAllAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调更新的结果
     */
    @UiThread
    private void callbackUpdateResult(@NonNull Realm realm, @Nullable UpdateAllCallback callback, boolean success,
                                      @Nullable PureVertexEntity pureVertexEntity) {
        realm.close();
        if (callback != null) {
            callback.onUpdate(success, pureVertexEntity);
        }
    }

    /**
     * Callback for removeInSpecifiedParentAsync. pureVertexEntity is the unlinked child, and cList
     * receives the updated parents, which from that method is at most one entry.
     */
    public interface RemoveSingleCallback {
        /**
         * 移除回调
         */
        @UiThread
        void onRemove(boolean success, @Nullable PureVertexEntity pureVertexEntity, @Nullable List<PureVertexEntity> cList);
    }

    /**
     * 移除一个节点的子节点，不删除这个子节点
     *
     * @param parentId 父节点id
     * @param id       要移除的子节点id
     */
    public void removeInSpecifiedParentAsync(@NonNull String parentId, @NonNull String parentName,
                                             @NonNull String id, @Nullable String owner,
                                             @Nullable RemoveSingleCallback callback) {
        Log.i(TAG, "removeInSpecifiedParentAsync: parentId=" + parentId +
                " parentName=" + parentName +
                " id=" + id +
                " owner=" + owner
        );
        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<PureVertexEntity> parentList = new ArrayList<>();
        final PureVertexEntity[] child = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                //移除父节点中对子节点的引用
                RealmVertexEntity bEntity = new RealmVertexEntity();
                // The parent is matched exactly on id, name (ignoring case) and owner; a blank
                // field adds no condition.
                bEntity.realmSet$id(parentId);
                bEntity.realmSet$name(parentName);
                bEntity.realmSet$owner(owner);

                RealmQuery<RealmVertexEntity> realmQuery =
                        generateRealmQuery(realm, bEntity, false
                        );
                RealmVertexEntity bRealmVertexEntity = realmQuery.findFirst();

                // One timestamp is shared by parent and child, so both receive the same version.
                long updateTime = System.currentTimeMillis();

                if (bRealmVertexEntity != null) {
                    int nextBrotherIndex = getTargetPosition(bRealmVertexEntity.realmGet$children(), id);
                    // Only the first entry equal to id is unlinked, and the unlinked StringValueEntity
                    // row is deleted, since removing it from the list leaves the row in place.
                    if (nextBrotherIndex >= 0) {
                        //从父节点的children中移除该子节点
                        StringValueEntity realmString =
                                bRealmVertexEntity.realmGet$children().remove(nextBrotherIndex);
                        realmString.deleteFromRealm();
                    }

                    // Also runs updateDataRemoveSubitem, so the id is dropped from the parent's
                    // data list where that applies.
                    updateDataRemoveSubitem(
                            bRealmVertexEntity,
                            id
                    );

                    // The parent's version is bumped whether or not the id was found in its
                    // children list.
                    bRealmVertexEntity.realmSet$version(updateTime);
                    bRealmVertexEntity.realmSet$updateTime(updateTime);

                    PureVertexEntity parentPureVertexEntity = VertexEntityHelper.generatePureVertexEntity(bRealmVertexEntity);
                    PureVertexManager.getInstance().updatePureVertexMap(parentPureVertexEntity);

                    parentList.add(parentPureVertexEntity);
                }


                // The child is matched only on id and owner.
                RealmVertexEntity childQueryEntity = new RealmVertexEntity();
                childQueryEntity.realmSet$id(id);
                childQueryEntity.realmSet$owner(owner);

                RealmQuery<RealmVertexEntity> cRealmQuery =
                        generateRealmQuery(realm, childQueryEntity, false
                        );
                RealmVertexEntity cRealmVertexEntity = cRealmQuery.findFirst();
                Log.d(TAG, "removeInSpecifiedParentAsync SearchTime：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                if (cRealmVertexEntity != null) {
                    //未找到父节点时，清空该节点的children
                    if(ObjectUtils.isEmpty(parentList)){
                        clearChildren(cRealmVertexEntity);
                        cRealmVertexEntity.realmSet$children(new RealmList<StringValueEntity>());
                    }

                    cRealmVertexEntity.realmSet$version(updateTime);
                    cRealmVertexEntity.realmSet$updateTime(updateTime);

                    // The child is converted after its version bump, so the cached entity is
                    // rebuilt rather than reused.
                    child[0] = generatePureVertexEntityInternal(cRealmVertexEntity);
                } else {
                    // A missing child row still yields an entity, so the callback never receives a
                    // null child on success.
                    child[0] = generateFakePureVertexEntityInternal(id);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "removeInSpecifiedParentAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);

                // child[0] is passed as the main entity, and parentList goes in the cList
                // position.
                callbackRemoveResult(realm, callback, true, child[0], parentList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "removeInSpecifiedParentAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();

                callbackRemoveResult(realm, callback, false, null, null);
            }
        });

    }

    /**
     * 释放Realm数据库的资源，并回调移除的结果
     */
    @UiThread
    private void callbackRemoveResult(@NonNull Realm realm, @Nullable RemoveSingleCallback callback, boolean success,
                                      @Nullable PureVertexEntity pureVertexEntity,
                                      @Nullable List<PureVertexEntity> cList) {
        realm.close();
        if (callback != null) {
            callback.onRemove(success, pureVertexEntity, cList);
        }
    }

    private void deleteInternalAsync(@NonNull List<String> nameList, @Nullable String owner,
                                     @Nullable DeleteAllCallback callback) {
        Log.i(TAG, "deleteInternalAsync: nameList="+nameList+" owner="+owner);

        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<List<PureVertexEntity>> parentList = new ArrayList<>(nameList.size());
        final List<List<PureVertexEntity>> cList = new ArrayList<>(nameList.size());
        final List<PureVertexEntity> current = new ArrayList<>(nameList.size());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(nameList).forEach(name -> {
                    RealmVertexEntity aEntity = new RealmVertexEntity();
                    aEntity.realmSet$name(name);
                    aEntity.realmSet$owner(owner);

                    RealmQuery<RealmVertexEntity> realmQuery =
                            generateRealmQueryForFindParent(realm, aEntity
                            );
                    RealmResults<RealmVertexEntity> realmVertexEntityList = realmQuery.findAll();
                    long updateTime = System.currentTimeMillis();

                    if (realmVertexEntityList != null && realmVertexEntityList.size() > 0) {
                        List<PureVertexEntity> pList = new ArrayList<>();

                        for (RealmVertexEntity vertexEntity : realmVertexEntityList) {
                            int nextBrotherIndex = getTargetPosition(vertexEntity.realmGet$children(), name);
                            if (nextBrotherIndex >= 0) {
                                //从父节点的children中移除该子节点
                                StringValueEntity realmString =
                                        vertexEntity.realmGet$children().remove(nextBrotherIndex);
                                realmString.deleteFromRealm();
                            }

                            updateDataRemoveSubitem(
                                    vertexEntity,
                                    name
                            );

                            vertexEntity.realmSet$version(updateTime);
                            vertexEntity.realmSet$updateTime(updateTime);

                            PureVertexEntity parentPureVertexEntity = VertexEntityHelper.generatePureVertexEntity(vertexEntity);
                            PureVertexManager.getInstance().updatePureVertexMap(parentPureVertexEntity);
                            pList.add(parentPureVertexEntity);
                        }

                        parentList.add(pList);
                    }

                    RealmQuery<RealmVertexEntity> cRealmQuery =
                            generateRealmQuery(realm, aEntity, false);
                    RealmVertexEntity cRealmVertexEntity = cRealmQuery.findFirst();
                    Log.d(TAG, "deleteInternalAsync SearchTime：" + PADDING_STR +
                            (System.nanoTime() - startTime) / 1000000000);
                    if (cRealmVertexEntity != null) {
                        //这里保存的是被删除节点先前的实体
                        PureVertexEntity pureVertexEntity = generatePureVertexEntityInternal(cRealmVertexEntity);

                        PureVertexManager.getInstance().expungePureVertexMap(pureVertexEntity);
                        current.add(pureVertexEntity);

                        clearDonees(cRealmVertexEntity);
                        clearUrlList(cRealmVertexEntity);
                        cRealmVertexEntity.deleteFromRealm();

                        List<String> cIdList = pureVertexEntity.children;
                        if (ObjectUtils.isNotEmpty(cIdList)
                        ) {
                            List<PureVertexEntity> cpList = new ArrayList<>();
                            RealmResults<RealmVertexEntity> cpRealmVertexEntityList =
                                    findAllChildren(cIdList, owner, false);
                            if (ObjectUtils.isNotEmpty(cpRealmVertexEntityList)) {
                                Stream.of(cpRealmVertexEntityList)
                                        .filter(childEntity -> ObjectUtils.isEmpty(childEntity.realmGet$children())
                                                && ObjectUtils.isEmpty(childEntity.realmGet$donees())
                                        )
                                        .forEach(childEntity -> {
                                            RealmVertexEntity pRealmVertexEntity;
                                            RealmVertexEntity pSearchRealmVertexEntity = new RealmVertexEntity();
                                            pSearchRealmVertexEntity.realmSet$id(childEntity.realmGet$id());
                                            pSearchRealmVertexEntity.realmSet$owner(childEntity.realmGet$owner());
                                            List<RealmVertexEntity> parentRealmVertexEntityList = findAllParent(pSearchRealmVertexEntity);
                                            if (ObjectUtils.isEmpty(parentRealmVertexEntityList)) {
                                                pRealmVertexEntity = childEntity;
                                            } else {
                                                //说明有其余父节点，此处不删除
                                                return;
                                            }

                                            PureVertexEntity vertexEntity = generatePureVertexEntityInternal(pRealmVertexEntity, true, true);
                                            PureVertexManager.getInstance().expungePureVertexMap(vertexEntity);
                                            cpList.add(vertexEntity);

                                            clearVertex(childEntity);

                                            childEntity.deleteFromRealm();
                                        });
                            }

                            cList.add(cpList);
                        }
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "deleteInternalAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackDeleteResult(realm, callback, true, current, parentList, cList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "deleteInternalAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                callbackDeleteResult(realm, callback, false, null, null, null);
            }
        });
    }

    /**
     * On deleteAsync success, pureVertexEntityList holds the pre-deletion snapshots. parentList
     * gets one inner list per id that had candidate parents, and cList one per deleted vertex with
     * child ids, so inner lists do not line up with the ids by index.
     */
    public interface DeleteAllCallback {
        /**
         * 删除回调
         */
        @UiThread
        void onDelete(boolean success, @Nullable List<PureVertexEntity> pureVertexEntityList,
                      @Nullable List<List<PureVertexEntity>> parentList,
                      @Nullable List<List<PureVertexEntity>> cList);
    }

    /**
     * Defaults: parents are unlinked, the version becomes the current time, and isolated children
     * are deleted.
     */
    public void deleteAsync(@Nullable List<String> idList, @Nullable String owner,
                            @Nullable DeleteAllCallback callback) {
        deleteAsync(idList, owner, false, -1, callback);
    }

    /**
     * 删除节点，只有updateToVersion比本地版本新时才删除
     */
    public void deleteAsync(@Nullable List<String> idList, @Nullable String owner,
                            boolean isForeign, long updateToVersion,
                            @Nullable DeleteAllCallback callback) {
        // Deletes isolated children by default.
        deleteAsync(idList, owner, isForeign, updateToVersion, true, callback);
    }

    /**
     * 删除节点，只有updateToVersion比本地版本新时才删除
     *
     * @param isForeign           为true时不处理父节点中对该节点的引用
     * @param updateToVersion     小于0时使用当前时间
     * @param forceDeleteIsolated 是否同时删除不再被引用的孤立子节点
     */
    public void deleteAsync(@Nullable List<String> idList, @Nullable String owner,
                            boolean isForeign, long updateToVersion,
                            boolean forceDeleteIsolated,
                            @Nullable DeleteAllCallback callback) {
        Log.i(TAG, "deleteAsync: idList="+idList+" owner="+owner +" isForeign="
        +isForeign +" updateToVersion="+updateToVersion+" forceDeleteIsolated="+forceDeleteIsolated);

        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // A null idList gives zero capacities and an early return in execute, so the callback gets
        // empty lists with success true.
        final int idCount = idList == null ? 0 : idList.size();
        final List<List<PureVertexEntity>> parentList = new ArrayList<>(idCount);
        final List<List<PureVertexEntity>> cList = new ArrayList<>(idCount);
        final List<PureVertexEntity> current = new ArrayList<>(idCount);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (idList == null) {
                    return;
                }

                Stream.of(idList).forEach(id -> {
                    // Computed per id. With updateToVersion below 0, each id gets its own clock
                    // reading; for example, -1 becomes System.currentTimeMillis().
                    long updateTime = updateToVersion < 0 ? System.currentTimeMillis() : updateToVersion;

                    RealmVertexEntity aEntity = new RealmVertexEntity();
                    aEntity.realmSet$id(id);
                    aEntity.realmSet$owner(owner);

                    // isForeign skips unlinking the id from its parents entirely.
                    if (!isForeign) {
                        RealmQuery<RealmVertexEntity> realmQuery =
                                generateRealmQueryForFindParent(realm, aEntity
                                );
                        RealmResults<RealmVertexEntity> realmVertexEntityList = realmQuery.findAll();
                        if (realmVertexEntityList != null && realmVertexEntityList.size() > 0) {

                            List<PureVertexEntity> pList = new ArrayList<>();
                            for (RealmVertexEntity vertexEntity : realmVertexEntityList) {
                                Log.v(TAG, "deleteAsync 00" +
                                        " version=" + updateTime +
                                        " vertexEntity.version=" + vertexEntity.realmGet$version() +
                                        " vertexEntity.name=" + vertexEntity.realmGet$name() +
                                        " a=" + id
                                );
                                // Each parent is changed only when updateTime is strictly newer
                                // than its version. Example: parent version 500 and updateTime 500
                                // leaves that parent untouched while other parents may still
                                // change.
                                if (!(updateTime > vertexEntity.realmGet$version())) {
                                    Log.w(TAG, "deleteAsync 00 vertexEntity.name=" + vertexEntity.realmGet$name() + " a=" + id + " no new version exists");
                                    continue;
                                }

                                // Only the first entry equal to id is unlinked. Removing an object
                                // from a RealmList only drops the link, so the StringValueEntity row is
                                // deleted explicitly.
                                int nextBrotherIndex = getTargetPosition(vertexEntity.realmGet$children(), id);
                                if (nextBrotherIndex >= 0) {
                                    //从父节点的children中移除该子节点
                                    StringValueEntity realmString =
                                            vertexEntity.realmGet$children().remove(nextBrotherIndex);
                                    realmString.deleteFromRealm();
                                }

                                updateDataRemoveSubitem(
                                        vertexEntity,
                                        id
                                );

                                vertexEntity.realmSet$version(updateTime);
                                vertexEntity.realmSet$updateTime(updateTime);

                                PureVertexEntity parentPureVertexEntity = VertexEntityHelper.generatePureVertexEntity(vertexEntity);
                                PureVertexManager.getInstance().updatePureVertexMap(parentPureVertexEntity);
                                pList.add(parentPureVertexEntity);
                            }

                            // Added whenever candidate parents were found, even if every one was
                            // skipped, in which case pList is empty.
                            parentList.add(pList);
                        }
                    }


                    // The target itself is looked up exactly by id and owner.
                    RealmQuery<RealmVertexEntity> cRealmQuery =
                            generateRealmQuery(realm, aEntity, false);
                    RealmVertexEntity cRealmVertexEntity = cRealmQuery.findFirst();
                    Log.d(TAG, "deleteAsync SearchTime：" + PADDING_STR +
                            (System.nanoTime() - startTime) / 1000000000);

                    if (cRealmVertexEntity != null) {
                        Log.v(TAG, "deleteAsync 11" +
                                " version=" + updateTime +
                                " realmVertexEntity.version=" + cRealmVertexEntity.realmGet$version() +
                                " realmVertexEntity.name=" + cRealmVertexEntity.realmGet$name() +
                                " a=" + id
                        );
                        // The target must also be strictly older, or this id is skipped. The
                        // return ends only this id's lambda, and its parents may already have been
                        // unlinked above.
                        if (!(updateTime > cRealmVertexEntity.realmGet$version())) {
                            Log.w(TAG, "deleteAsync 11 realmVertexEntity.name=" + cRealmVertexEntity.realmGet$name() + " a=" + id + " no new version exists");
                            return;
                        }

                        //这里保存的是被删除节点先前的实体
                        PureVertexEntity pureVertexEntity = generatePureVertexEntityInternal(cRealmVertexEntity);
                        // Removed from the cache before the row is deleted; the snapshot built
                        // just above is what the callback receives.
                        PureVertexManager.getInstance().expungePureVertexMap(pureVertexEntity);
                        current.add(pureVertexEntity);

                        // Donees and URLs are cleared before deleteFromRealm, but children are
                        // not; the child ids used below come from the snapshot.
                        clearDonees(cRealmVertexEntity);
                        clearUrlList(cRealmVertexEntity);
                        cRealmVertexEntity.deleteFromRealm();

                        if(forceDeleteIsolated){
                            //删除不再被其他节点引用的孤立子节点
                            List<String> cIdList = pureVertexEntity.children;

                            // Children are fetched by id under the same owner. Only those with no
                            // children and no donees of their own are candidates for deletion.
                            if (ObjectUtils.isNotEmpty(cIdList)
                            ) {
                                List<PureVertexEntity> cpList = new ArrayList<>();
                                RealmResults<RealmVertexEntity> cpRealmVertexEntityList =
                                        findAllChildren(cIdList, owner, false);
                                if (ObjectUtils.isNotEmpty(cpRealmVertexEntityList)) {
                                    Stream.of(cpRealmVertexEntityList)
                                            .filter(childEntity -> ObjectUtils.isEmpty(childEntity.realmGet$children())
                                                    && ObjectUtils.isEmpty(childEntity.realmGet$donees())
                                            )
                                            .forEach(childEntity -> {
                                                RealmVertexEntity pRealmVertexEntity;
                                                RealmVertexEntity pSearchRealmVertexEntity = new RealmVertexEntity();
                                                pSearchRealmVertexEntity.realmSet$id(childEntity.realmGet$id());
                                                pSearchRealmVertexEntity.realmSet$owner(childEntity.realmGet$owner());
                                                // The deleted row no longer links to this child, so
                                                // any parent found here is a different one. The
                                                // return skips just this child and keeps it.
                                                List<RealmVertexEntity> parentRealmVertexEntityList = findAllParent(pSearchRealmVertexEntity);
                                                if (ObjectUtils.isEmpty(parentRealmVertexEntityList)) {
                                                    pRealmVertexEntity = childEntity;
                                                } else {
                                                    //说明有其余父节点，此处不删除
                                                    return;
                                                }

                                                // Snapshot taken with shallow parent and child
                                                // processing, then expunged from the cache before
                                                // the row's lists are cleared and the row is
                                                // deleted.
                                                PureVertexEntity vertexEntity = generatePureVertexEntityInternal(pRealmVertexEntity, true, true);
                                                PureVertexManager.getInstance().expungePureVertexMap(vertexEntity);
                                                cpList.add(vertexEntity);

                                                clearVertex(childEntity);

                                                Log.v(TAG, "deleteAsync 22 b.name=" + childEntity.realmGet$name());
                                                childEntity.deleteFromRealm();
                                            });
                                }

                                // Added for every deleted vertex that had child ids, even when no
                                // child qualified and cpList is empty.
                                cList.add(cpList);
                            }
                        }
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "deleteAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackDeleteResult(realm, callback, true, current, parentList, cList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "deleteAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                callbackDeleteResult(realm, callback, false, null, null, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调删除的结果
     */
    @UiThread
    private void callbackDeleteResult(@NonNull Realm realm, @Nullable DeleteAllCallback callback, boolean success,
                                      @Nullable List<PureVertexEntity> pureVertexEntityList,
                                      @Nullable List<List<PureVertexEntity>> parentList,
                                      @Nullable List<List<PureVertexEntity>> cList) {
        realm.close();
        if (callback != null) {
            callback.onDelete(success, pureVertexEntityList, parentList, cList);
        }
    }

    /**
     * Callback for fakeDeleteAsync. On success the two nested lists are empty, and only
     * pureVertexEntityList carries results.
     */
    public interface FakeDeleteAllCallback {
        /**
         * 假删除的回调
         */
        @UiThread
        void onFakeDelete(boolean success, @Nullable List<PureVertexEntity> pureVertexEntityList,
                          @Nullable List<List<PureVertexEntity>> parentList,
                          @Nullable List<List<PureVertexEntity>> cList);
    }

    public void fakeDeleteAsync(@Nullable List<String> idList, @Nullable String owner,
                                @Nullable FakeDeleteAllCallback callback) {
        Log.i(TAG, "fakeDeleteAsync: idList="+idList+" owner="+owner);

        final long startTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // parentList and cList are created empty and are never filled by this method.
        final List<List<PureVertexEntity>> parentList = new ArrayList<>(idList.size());
        final List<List<PureVertexEntity>> cList = new ArrayList<>(idList.size());
        final List<PureVertexEntity> current = new ArrayList<>(idList.size());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(idList).forEach(id -> {
                    RealmVertexEntity aEntity = new RealmVertexEntity();
                    aEntity.realmSet$id(id);
                    aEntity.realmSet$owner(owner);

                    RealmQuery<RealmVertexEntity> cRealmQuery =
                            generateRealmQuery(realm, aEntity, false);
                    RealmVertexEntity cRealmVertexEntity = cRealmQuery.findFirst();
                    Log.d(TAG, "fakeDeleteAsync SearchTime：" + PADDING_STR +
                            (System.nanoTime() - startTime) / 1000000000);
                    // Replaces data entirely with the single-key flag map. The row stays in Realm
                    // with its children, donees, URLs and version unchanged.
                    if (cRealmVertexEntity != null) {
                        Map<String, Object> params = new HashMap<>();
                        List<String> flag = new ArrayList<>();
                        flag.add("vertex_status_delete_test");
                        params.put("g.flag", flag);

                        cRealmVertexEntity.realmSet$data(JSON.toJSONString(params));

                        // Only found ids produce an entry, so the list can be shorter than idList.
                        current.add(generatePureVertexEntityInternal(cRealmVertexEntity));
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                //当Transaction成功并返回结果
                // 处理保存/更新的结果
                Log.d(TAG, "fakeDeleteAsync onSuccess：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                callbackFakeDeleteResult(realm, callback, true, current, parentList, cList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //当Transaction中抛出异常时返回error
                // 处理保存/更新的错误
                Log.d(TAG, "fakeDeleteAsync onError：" + PADDING_STR +
                        (System.nanoTime() - startTime) / 1000000000);
                error.printStackTrace();
                callbackFakeDeleteResult(realm, callback, false, null, null, null);
            }
        });
    }

    /**
     * 释放Realm数据库的资源，并回调假删除的结果
     */
    @UiThread
    private void callbackFakeDeleteResult(@NonNull Realm realm, @Nullable FakeDeleteAllCallback callback, boolean success,
                                          @Nullable List<PureVertexEntity> pureVertexEntityList,
                                          @Nullable List<List<PureVertexEntity>> parentList,
                                          @Nullable List<List<PureVertexEntity>> cList) {
        realm.close();
        if (callback != null) {
            callback.onFakeDelete(success, pureVertexEntityList, parentList, cList);
        }
    }

    /**
     * Each of these clear helpers hands one of the vertex's lists to
     * RealmHelper.clearRealmObjectList.
     */
    private void clearDonees(RealmVertexEntity entity) {
        RealmHelper.clearRealmObjectList(entity.realmGet$donees());
    }

    private void clearChildren(RealmVertexEntity entity) {
        RealmHelper.clearRealmObjectList(entity.realmGet$children());
    }

    private void clearUrlList(RealmVertexEntity entity) {
        RealmHelper.clearRealmObjectList(entity.realmGet$vertexUrls());
    }

    /**
     * Applies all three clears. The delete paths call it on an isolated child just before
     * deleteFromRealm.
     */
    private void clearVertex(RealmVertexEntity entity) {
        clearDonees(entity);
        clearChildren(entity);
        clearUrlList(entity);
    }

    /**
     * RealmList of StringValueEntity goes to RealmHelper and plain string lists go to
     * StringListUtils. Callers treat a negative result as not found.
     */
    private int getTargetPosition(RealmList<StringValueEntity> list, String targetId) {
        return RealmHelper.getTargetPosition(list, targetId);
    }

    private int getTargetPosition(List<String> list, String targetId) {
        return StringListUtils.getTargetPosition(list, targetId);
    }


}
