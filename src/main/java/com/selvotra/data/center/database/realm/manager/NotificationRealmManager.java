/*
 * Stores, looks up, updates and deletes notification records in the default Realm database through
 * a lazily created singleton, with each data operation run as an asynchronous Realm transaction.
 * Each operation opens a Realm instance on the calling thread and fills a result holder inside the
 * background transaction. That holder is a one-element array or a list. From OnSuccess or OnError
 * it then passes the holder to a matching private helper, which closes the opened Realm before
 * notifying the caller's listener. Records are matched by id and owner through the shared
 * generateRealmQuery builder. Results reach callers as NotificationEntity objects produced by
 * NotificationEntityHelper.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.Log;

import com.annimon.stream.Stream;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import com.selvotra.utils.StringListUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ThreadUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call fields; each operation's state lives in locals captured by its anonymous
 * transaction and callback classes, so concurrent calls do not share result holders.
 */
public class NotificationRealmManager {
    private static final String PADDING_STR = "===";
    private static final String TAG = "NotificationRealmManager";
    /**
     * Declared volatile so that a thread passing the unsynchronized null check in getInstance sees
     * a fully constructed instance.
     */
    private static volatile NotificationRealmManager sInstance;

    /**
     * Double-checked locking: the outer check avoids taking the class lock once the instance
     * exists, and the inner check stops two threads that both saw null from creating two
     * instances.
     */
    public static NotificationRealmManager getInstance() {
        if (null == sInstance) {
            synchronized (NotificationRealmManager.class) {
                if (null == sInstance) {
                    sInstance = new NotificationRealmManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private NotificationRealmManager() {
    }

    /**
     * 异步插入数据, 已存在则跳过插入. 执行结果回调onInsert(), 参数为插入结果(success)和消息实体(notificationEntity)
     */
    public void insertAsync(final RealmNotificationEntity realmNotificationEntity, final InsertSingleCallback callback) {
        // Start time in nanoseconds for the elapsed-time logs, which divide by 1000000000L with
        // integer division: 1,500,000,000 ns logs as 1, and anything under a second logs as 0.
        final long currentTime = System.nanoTime();
        // Opened on the calling thread and kept open until callbackInsertResult closes it; the
        // transaction itself works with the separate Realm passed into execute.
        final Realm realm = Realm.getDefaultInstance();
        // A one-element array because anonymous classes can only capture effectively final locals;
        // execute writes the slot, and onSuccess reads it after the transaction has finished.
        final NotificationEntity[] notificationEntity = new NotificationEntity[1];

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A fresh probe entity carrying only id and owner, so the lookup ignores every
                // other field of the incoming record.
                RealmNotificationEntity queryRealmNotificationEntity = new RealmNotificationEntity();
                queryRealmNotificationEntity.realmSet$id(realmNotificationEntity.realmGet$id());
                queryRealmNotificationEntity.realmSet$owner(realmNotificationEntity.realmGet$owner());
                // With fuzzy=false this is equalTo on id and owner, and a blank id or owner drops
                // that condition; findFirst returns the newest match by createTime, or null.
                RealmNotificationEntity existRealmNotificationEntity = generateRealmQuery(realm,
                        queryRealmNotificationEntity, false).findFirst();
                if (null != existRealmNotificationEntity) { //如果存在, 跳过插入
                    Log.w(TAG, "insertAsync exist already：===" + (System.nanoTime() - currentTime) / 1000000000L);
                    // The stored record is returned rather than the incoming one, so the caller
                    // sees what is actually in the database.
                    notificationEntity[0] = generateNotificationEntityInternal(existRealmNotificationEntity);
                    return;
                }

                //不存在, 执行插入
                realm.copyToRealm(realmNotificationEntity);
                // Converts the caller's unmanaged object, not the managed copy returned by
                // copyToRealm.
                notificationEntity[0] = NotificationEntityHelper.generateNotificationEntity(realmNotificationEntity);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "insertAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);

                Log.v(TAG, "insertAsync: xx==" + ThreadUtils.getThreadInfo());
                // Passes true even when the record already existed, because success only means the
                // transaction committed; the entity shows which record is stored.
                callbackInsertResult(realm, callback, true, notificationEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "insertAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();

                // On failure the entity is null, so listeners must check success before using it.
                callbackInsertResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened by the caller first, so the instance is released even if the
     * listener throws; overloaded by callback type alongside the list version below.
     */
    private void callbackInsertResult(final Realm realm, final InsertSingleCallback callback, boolean success,
                                      final NotificationEntity notificationEntity) {
        realm.close();

        if (null != callback) {
            callback.onInsert(success, notificationEntity);
        }
    }

    /**
     * Listener for insertAsync; it receives the stored entity on success and null on failure.
     */
    public interface InsertSingleCallback {
        void onInsert(boolean success, final NotificationEntity notificationEntity);
    }

    /**
     * 异步插入数据, 已存在的跳过插入. 执行结果回调onInsert(), 参数为插入结果(success)和消息实体列表(notificationEntityList)
     */
    public void insertAllAsync(final List<RealmNotificationEntity> realmNotificationEntityList, final InsertAllCallback callback) {
        final long currentTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // Filled in input order inside the transaction, with one entry per input element whether
        // that element was inserted or already present.
        final List<NotificationEntity> resultList = new ArrayList<>();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each element is looked up separately. If the list holds two elements with the
                // same id and owner, the second finds the copy made for the first earlier in this
                // same transaction and is skipped.
                Stream.of(realmNotificationEntityList).forEach(realmNotificationEntity -> {
                    RealmNotificationEntity queryRealmNotificationEntity = new RealmNotificationEntity();
                    queryRealmNotificationEntity.realmSet$id(realmNotificationEntity.realmGet$id());
                    queryRealmNotificationEntity.realmSet$owner(realmNotificationEntity.realmGet$owner());
                    RealmNotificationEntity existRealmNotificationEntity = generateRealmQuery(realm,
                            queryRealmNotificationEntity, false).findFirst();
                    if (null != existRealmNotificationEntity) {
                        LogUtils.vTag(TAG, "insertAllAsync 00 existedNotificationEntity=" + existRealmNotificationEntity);
                        Log.w(TAG, "insertAllAsync 00 exist already：===" + (System.nanoTime() - currentTime) / 1000000000L); //如果存在, 跳过插入

                        // For an existing record the stored version goes into the results, so the
                        // list can mix stored data with incoming data.
                        resultList.add(generateNotificationEntityInternal(existRealmNotificationEntity));
                        return;
                    }

                    //不存在, 执行插入
                    realm.copyToRealm(realmNotificationEntity);
                    resultList.add(NotificationEntityHelper.generateNotificationEntity(realmNotificationEntity));
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "insertAllAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                // resultList is read here only after the transaction has finished writing it.
                callbackInsertResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "insertAllAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // On error, null is passed instead of whatever partial list was built before the
                // failure.
                callbackInsertResult(realm, callback, false, null);
            }
        });
    }

    /**
     * List overload of the insert helper, with the same close-then-notify order.
     */
    private void callbackInsertResult(final Realm realm, final InsertAllCallback callback, boolean success,
                                      final List<NotificationEntity> notificationEntityList) {
        realm.close();

        if (null != callback) {
            callback.onInsert(success, notificationEntityList);
        }
    }


    /**
     * Listener for insertAllAsync; it receives one entry per input element on success and null on
     * failure.
     */
    public interface InsertAllCallback {
        void onInsert(boolean success, final List<NotificationEntity> notificationEntityList);
    }

    /**
     * 异步插入或修改数据, 已存在的执行修改. 执行结果回调onInsert(), 参数为执行结果(success)和消息实体列表(notificationEntityList)
     */
    public void insertOrUpdateAsync(final List<RealmNotificationEntity> realmNotificationEntityList, final InsertOrUpdateCallback callback) {
        final long currentTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // One entry per input element, holding the updated stored record or the newly inserted
        // one.
        final List<NotificationEntity> resultList = new ArrayList<>();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each element is matched on id and owner alone; a match is overwritten in place,
                // and no match is inserted as a new record.
                Stream.of(realmNotificationEntityList).forEach(realmNotificationEntity -> {
                    RealmNotificationEntity queryRealmNotificationEntity = new RealmNotificationEntity();
                    queryRealmNotificationEntity.realmSet$id(realmNotificationEntity.realmGet$id());
                    queryRealmNotificationEntity.realmSet$owner(realmNotificationEntity.realmGet$owner());
                    RealmNotificationEntity existRealmNotificationEntity = generateRealmQuery(realm,
                            queryRealmNotificationEntity, false).findFirst();
                    if (null != existRealmNotificationEntity) { //如果存在, 执行修改
                        Log.w(TAG, "insertOrUpdateAsync exist already：===" + (System.nanoTime() - currentTime) / 1000000000L);

                        // Every mutable field is overwritten, including null or zero values, while
                        // id and owner keep their stored values.
                        existRealmNotificationEntity.realmSet$type(realmNotificationEntity.realmGet$type());
                        existRealmNotificationEntity.realmSet$title(realmNotificationEntity.realmGet$title());
                        existRealmNotificationEntity.realmSet$msg(realmNotificationEntity.realmGet$msg());
                        existRealmNotificationEntity.realmSet$unread(realmNotificationEntity.realmGet$unread());
                        existRealmNotificationEntity.realmSet$ack(realmNotificationEntity.realmGet$ack());
                        existRealmNotificationEntity.realmSet$extras(realmNotificationEntity.realmGet$extras());
                        existRealmNotificationEntity.realmSet$version(realmNotificationEntity.realmGet$version());
                        existRealmNotificationEntity.realmSet$createTime(realmNotificationEntity.realmGet$createTime());
                        existRealmNotificationEntity.realmSet$updateTime(realmNotificationEntity.realmGet$updateTime());

                        // Converted after the overwrite, so the entity carries the new values.
                        resultList.add(generateNotificationEntityInternal(existRealmNotificationEntity));
                        return;
                    }

                    //不存在, 执行插入
                    realm.copyToRealm(realmNotificationEntity);
                    resultList.add(NotificationEntityHelper.generateNotificationEntity(realmNotificationEntity));
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "insertOrUpdateAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                // Reports true for any committed batch, whether the elements were inserted,
                // updated or both.
                callbackInsertOrUpdateResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "insertOrUpdateAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // On error, null is passed instead of any partial results.
                callbackInsertOrUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened in insertOrUpdateAsync before notifying the listener.
     */
    private void callbackInsertOrUpdateResult(final Realm realm, final InsertOrUpdateCallback callback, boolean success,
                                              final List<NotificationEntity> notificationEntityList) {
        realm.close();

        if (null != callback) {
            callback.onInsert(success, notificationEntityList);
        }
    }


    /**
     * Listener for insertOrUpdateAsync; its single method reports both inserts and updates.
     */
    public interface InsertOrUpdateCallback {
        void onInsert(boolean success, final List<NotificationEntity> notificationEntityList);
    }

    /**
     * 查询未读(unread==true)的数量
     * fuzzy表示模糊匹配, 值为true时, 表示为contains匹配; 值为false时, 为equalTo匹配.
     */
    public void getUnreadCountAsync(final RealmNotificationEntity queryRealmNotificationEntity, final List<String> typeList,
                                    final boolean fuzzy, final GetUnreadCountCallback callback) {
        final long currentTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // One-element holder written inside the transaction and read in onSuccess.
        final int[] count = new int[1];

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The count-specific builder filters on owner, types and unread but never on id,
                // so an id set on the query entity has no effect. requireUnread is fixed to true,
                // and the sort it adds does not change the count.
                RealmQuery<RealmNotificationEntity> realmQuery = generateRealmQueryForCount(realm,
                        queryRealmNotificationEntity, typeList, true, fuzzy);
                // count() returns a long, which is narrowed to int here.
                count[0] = (int) realmQuery.count();
                Log.i(TAG, "getUnreadCountAsync execute: count[0]=" + count[0]);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "getUnreadCountAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                callbackGetUnreadCountResult(realm, callback, true, count[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "getUnreadCountAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // Passes -1 on failure, which cannot be confused with a real count of 0.
                callbackGetUnreadCountResult(realm, callback, false, -1);
            }
        });
    }

    /**
     * Closes the Realm before passing the count to the listener.
     */
    private void callbackGetUnreadCountResult(final Realm realm, final GetUnreadCountCallback callback, boolean success, int count) {
        realm.close();

        if (null != callback) {
            callback.onGetUnreadCount(success, count);
        }
    }

    /**
     * Listener for getUnreadCountAsync; the count is -1 when success is false.
     */
    public interface GetUnreadCountCallback {
        void onGetUnreadCount(boolean success, int count);
    }

    /**
     * 异步分页查询数据, 执行结果回调onFindAll(), 参数为查询结果(success)和消息实体列表. requireUnread表示是否只查询未读.
     * fuzzy表示模糊匹配, 值为true时, 表示为contains匹配; 值为false时, 为equalTo匹配.
     */
    public void findAllAsync(final RealmNotificationEntity queryRealmNotificationEntity, final List<String> typeList,
                             final boolean requireUnread, final boolean fuzzy, int pageNo, int pageSize,
                             final FindAllCallback callback) {
        final long currentTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<NotificationEntity> resultList = new ArrayList<>();
        // Page numbers are 1-based: pageNo of 0 or less falls back to 1, and a non-positive
        // pageSize falls back to 1. For example, pageNo=0 with pageSize=-5 returns only the newest
        // match.
        final int finalPageNo = pageNo > 0 ? pageNo : 1;
        final int finalPageSize = pageSize > 0 ? pageSize : 1;

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Returns every match sorted by newest createTime first; paging is applied
                // afterwards in memory.
                List<RealmNotificationEntity> managedRealmResults = generateRealmQuery(realm, queryRealmNotificationEntity,
                        typeList, requireUnread, fuzzy).findAll();
                // copyFromRealm detaches all matches into plain objects, so the whole result set
                // is loaded before paging, even when only one page is needed.
                List<RealmNotificationEntity> allRealmNotificationEntities = realm.copyFromRealm(managedRealmResults);
                // No matches leaves resultList empty, and the call still reports success.
                if (ObjectUtils.isNotEmpty(allRealmNotificationEntities)) {
                    // Example: pageNo=3 with pageSize=20 skips 40 rows and takes at most 20; a
                    // page past the end yields an empty list, not a failure.
                    final int skipCount = (finalPageNo - 1) * finalPageSize;
                    Stream.of(allRealmNotificationEntities).skip(skipCount).limit(finalPageSize).forEach(realmNotificationEntity -> {
                        resultList.add(generateNotificationEntityInternal(realmNotificationEntity));
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "findAllAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                // The list holds only the requested page, not the total number of matches.
                callbackFindAllResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "findAllAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // On error, null is passed instead of an empty list.
                callbackFindAllResult(realm, callback, false, null);
            }
        });
    }

    private void callbackFindAllResult(final Realm realm, final FindAllCallback callback, boolean success,
                                       final List<NotificationEntity> notificationEntityList) {
        realm.close();

        if (null != callback) {
            callback.onFindAll(success, notificationEntityList);
        }
    }

    /**
     * Listener for findAllAsync; the list is empty when nothing matches and null on failure.
     */
    public interface FindAllCallback {
        void onFindAll(boolean success, final List<NotificationEntity> notificationEntityList);
    }

    /** 消息实体数据库对象 ==> 消息实体业务对象 */
    private NotificationEntity generateNotificationEntityInternal(RealmNotificationEntity realmNotificationEntity) {
        // Single conversion point from a stored record to the business entity, used for records
        // read back from the database.
        return NotificationEntityHelper.generateNotificationEntity(realmNotificationEntity);
    }

    /* 按id和owner查询, 不限类别和未读状态 */
    private RealmQuery<RealmNotificationEntity> generateRealmQuery(Realm realm, RealmNotificationEntity queryRealmNotificationEntity,
                                                                   boolean fuzzy) {
        // Delegates with no type filter and no unread filter, leaving only the id and owner
        // conditions.
        return generateRealmQuery(realm, queryRealmNotificationEntity, null, false, fuzzy);
    }

    /**
     * Each condition is added only when its input is present. A probe with a blank id, a blank
     * owner, an empty typeList and requireUnread=false therefore matches every record.
     */
    private RealmQuery<RealmNotificationEntity> generateRealmQuery(Realm realm, RealmNotificationEntity queryRealmNotificationEntity,
                                                                   List<String> typeList, boolean requireUnread, boolean fuzzy) {
        RealmQuery<RealmNotificationEntity> realmQuery = realm.where(RealmNotificationEntity.class);

        // isBlank skips null and whitespace-only ids. fuzzy selects a substring match through
        // contains, so id "12" also matches "3124".
        if (!StringUtils.isBlank(queryRealmNotificationEntity.realmGet$id())) {
            if (fuzzy) { //模糊匹配
                realmQuery = realmQuery.contains("id", queryRealmNotificationEntity.realmGet$id());
            } else { //精确匹配
                realmQuery = realmQuery.equalTo("id", queryRealmNotificationEntity.realmGet$id());
            }
        }

        // Owner follows the same rules as id: skipped when blank, substring match when fuzzy and
        // exact match otherwise.
        if (!StringUtils.isBlank(queryRealmNotificationEntity.realmGet$owner())) {
            if (fuzzy) { //模糊匹配
                realmQuery = realmQuery.contains("owner", queryRealmNotificationEntity.realmGet$owner());
            } else { //精确匹配
                realmQuery = realmQuery.equalTo("owner", queryRealmNotificationEntity.realmGet$owner());
            }
        }

        // in() matches any of the listed types; a null or empty list means no type filter.
        if (ObjectUtils.isNotEmpty(typeList)) {
            realmQuery = realmQuery.in("type", typeList.toArray(new String[0]));
        }

        // When requireUnread is false, read and unread records are both included.
        if (requireUnread) {
            realmQuery = realmQuery.equalTo("unread", true);
        }

        // Sorting newest first makes findFirst return the latest record when several match, and
        // fixes the page order used by findAllAsync.
        return realmQuery.sort("createTime", Sort.DESCENDING);
    }

    /**
     * Same as generateRealmQuery but without the id condition; getUnreadCountAsync is its one
     * caller.
     */
    private RealmQuery<RealmNotificationEntity> generateRealmQueryForCount(Realm realm, RealmNotificationEntity queryRealmNotificationEntity,
                                                                           List<String> typeList, boolean requireUnread, boolean fuzzy) {
        RealmQuery<RealmNotificationEntity> realmQuery = realm.where(RealmNotificationEntity.class);

        if (!StringUtils.isBlank(queryRealmNotificationEntity.realmGet$owner())) {
            if (fuzzy) { //模糊匹配
                realmQuery = realmQuery.contains("owner", queryRealmNotificationEntity.realmGet$owner());
            } else { //精确匹配
                realmQuery = realmQuery.equalTo("owner", queryRealmNotificationEntity.realmGet$owner());
            }
        }

        if (ObjectUtils.isNotEmpty(typeList)) {
            realmQuery = realmQuery.in("type", typeList.toArray(new String[0]));
        }

        if (requireUnread) {
            realmQuery = realmQuery.equalTo("unread", true);
        }

        return realmQuery.sort("createTime", Sort.DESCENDING);
    }

    /**
     * 修改数据: 必须传id和owner.
     * 禁止修改的字段: 禁止修改id, owner.
     */
    public void updateAsync(RealmNotificationEntity targetRealmNotificationEntity, UpdateSingleCallback callback) {
        // Dereferences the target before any other work, so a null target throws on the calling
        // thread rather than inside the transaction.
        Log.i(TAG, "updateAsync: id=" + targetRealmNotificationEntity.realmGet$id());
        // Not declared final but never reassigned, so the anonymous classes can still capture it.
        long currentTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        final NotificationEntity[] notificationEntity = new NotificationEntity[1];

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmNotificationEntity queryRealmNotificationEntity = new RealmNotificationEntity();
                queryRealmNotificationEntity.realmSet$id(targetRealmNotificationEntity.realmGet$id());
                queryRealmNotificationEntity.realmSet$owner(targetRealmNotificationEntity.realmGet$owner());
                // Exact lookup by id and owner; if either is blank, the match rests on the other
                // alone.
                RealmNotificationEntity existRealmNotificationEntity = generateRealmQuery(realm, queryRealmNotificationEntity, false).findFirst();
                Log.d(TAG, "updateAsync SearchTime：===" + (System.nanoTime() - currentTime) / 1000000000L);

                // When nothing matches, nothing is written and notificationEntity[0] stays null,
                // yet onSuccess still reports true. Callers must check the entity for null to know
                // whether a record was updated.
                if (null != existRealmNotificationEntity) { //如果存在, 执行修改
                    //禁止修改的字段: 禁止修改id, owner
                    if (!StringUtils.isBlank(targetRealmNotificationEntity.realmGet$type())) {
                        // type must be non-blank to replace the stored value, while title, msg,
                        // ack and extras below only need to be non-null, so an empty string does
                        // overwrite them.
                        existRealmNotificationEntity.realmSet$type(targetRealmNotificationEntity.realmGet$type());
                    }

                    if (null != targetRealmNotificationEntity.realmGet$title()) {
                        existRealmNotificationEntity.realmSet$title(targetRealmNotificationEntity.realmGet$title());
                    }

                    if (null != targetRealmNotificationEntity.realmGet$msg()) {
                        existRealmNotificationEntity.realmSet$msg(targetRealmNotificationEntity.realmGet$msg());
                    }

                    // unread and version are copied unconditionally, so the target must carry the
                    // intended values for both, not defaults.
                    existRealmNotificationEntity.realmSet$unread(targetRealmNotificationEntity.realmGet$unread());

                    if (null != targetRealmNotificationEntity.realmGet$ack()) {
                        existRealmNotificationEntity.realmSet$ack(targetRealmNotificationEntity.realmGet$ack());
                    }

                    if (null != targetRealmNotificationEntity.realmGet$extras()) {
                        existRealmNotificationEntity.realmSet$extras(targetRealmNotificationEntity.realmGet$extras());
                    }

                    existRealmNotificationEntity.realmSet$version(targetRealmNotificationEntity.realmGet$version());

                    // A createTime of 0 or less leaves the stored creation time in place.
                    if (targetRealmNotificationEntity.realmGet$createTime() > 0) {
                        existRealmNotificationEntity.realmSet$createTime(targetRealmNotificationEntity.realmGet$createTime());
                    }

                    long nowTime = System.currentTimeMillis();
                    // When the target's updateTime is 0 or less, the current wall-clock millis are
                    // used, so an update without its own time is stamped with now.
                    existRealmNotificationEntity.realmSet$updateTime(targetRealmNotificationEntity.realmGet$updateTime() > 0
                            ? targetRealmNotificationEntity.realmGet$updateTime() : nowTime);

                    // Converted after the field writes, so the entity reflects the updated record.
                    notificationEntity[0] = generateNotificationEntityInternal(existRealmNotificationEntity);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "updateAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                // The entity may be null here even though success is true, when no record matched.
                callbackUpdateResult(realm, callback, true, notificationEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "updateAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // On error the entity is null, and since Realm cancels the failed transaction, the
                // stored record keeps its previous values.
                callbackUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened in updateAsync before notifying the listener.
     */
    private void callbackUpdateResult(final Realm realm, final UpdateSingleCallback callback, boolean success,
                                      NotificationEntity notificationEntity) {
        realm.close();

        if (null != callback) {
            callback.onUpdate(success, notificationEntity);
        }
    }

    /**
     * Listener for updateAsync; a null entity with success true means no record matched.
     */
    public interface UpdateSingleCallback {
        void onUpdate(boolean success, NotificationEntity notificationEntity);
    }

    /**
     * Delegates the lookup of host within hostList to StringListUtils.
     */
    private int getTargetPosition(List<String> hostList, String host) {
        return StringListUtils.getTargetPosition(hostList, host);
    }

    /**
     * 异步删除数据, 参数分别为: 需要删除的id列表, 指定用户. 执行结果回调接口: onDelete(), 参数为回调结果(success)和删除的消息实体列表(notificationEntityList)
     */
    public void deleteAsync(final List<String> idList, final String owner, final DeleteAllCallback callback) {
        Log.i(TAG, "deleteAsync: idList=" + idList + " owner=" + owner);

        final long currentTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // Capacity is sized for the case where every id is found; idList must not be null, because
        // its size is read here on the calling thread.
        final List<NotificationEntity> notificationEntityList = new ArrayList<>(idList.size());

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(idList).forEach(id -> {
                    // A blank id would leave only the owner condition, so it is skipped.
                    if (StringUtils.isBlank(id)) {
                        return;
                    }
                    RealmNotificationEntity queryRealmNotificationEntity = new RealmNotificationEntity();
                    queryRealmNotificationEntity.realmSet$id(id);
                    // The same owner applies to every id; a blank owner drops the owner condition,
                    // so the match rests on id alone.
                    queryRealmNotificationEntity.realmSet$owner(owner);
                    RealmNotificationEntity existRealmNotificationEntity = generateRealmQuery(realm,
                            queryRealmNotificationEntity, false).findFirst();
                    Log.d(TAG, "deleteAsync SearchTime：===" + (System.nanoTime() - currentTime) / 1000000000L);

                    if (null != existRealmNotificationEntity) { //如果存在, 执行删除
                        // Converted before deleteFromRealm, because a managed object becomes
                        // invalid once deleted and its fields can no longer be read.
                        notificationEntityList.add(generateNotificationEntityInternal(existRealmNotificationEntity));
                        existRealmNotificationEntity.deleteFromRealm();
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "deleteAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                // Only ids that were found appear in the list, and missing ids are skipped without
                // error. A list where every id is missing gives success with an empty list.
                callbackDeleteResult(realm, callback, true, notificationEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "deleteAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // On error, null is passed; the transaction is cancelled, so no record from this
                // call is deleted.
                callbackDeleteResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened in deleteAsync before handing over the removed entities.
     */
    private void callbackDeleteResult(final Realm realm, final DeleteAllCallback callback, boolean success,
                                      final List<NotificationEntity> notificationEntityList) {
        realm.close();

        if (null != callback) {
            callback.onDelete(success, notificationEntityList);
        }
    }

    /**
     * 查询id列表中带指定owner的已存在数据, 不执行删除. 执行结果回调接口: onFakeDelete()
     */
    public void fakeDeleteAsync(final List<String> idList, final String owner, final FakeDeleteAllCallback callback) {
        Log.i(TAG, "fakeDeleteAsync: idList=" + idList + " owner=" + owner);

        final long currentTime = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // Collects matching records in idList order; idList must not be null.
        final List<NotificationEntity> notificationEntityList = new ArrayList<>(idList.size());

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Runs the same id and owner lookup for each id but only reads, reporting the
                // matching records without removing them.
                Stream.of(idList).forEach(id -> {
                    RealmNotificationEntity queryRealmNotificationEntity = new RealmNotificationEntity();
                    queryRealmNotificationEntity.realmSet$id(id);
                    queryRealmNotificationEntity.realmSet$owner(owner);
                    RealmNotificationEntity existRealmNotificationEntity = generateRealmQuery(realm,
                            queryRealmNotificationEntity, false).findFirst();
                    Log.d(TAG, "fakeDeleteAsync SearchTime：===" + (System.nanoTime() - currentTime) / 1000000000L);

                    if (null != existRealmNotificationEntity) { //如果存在, 加入结果列表
                        notificationEntityList.add(generateNotificationEntityInternal(existRealmNotificationEntity));
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "fakeDeleteAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                // Reports success with only the ids that matched; unmatched ids leave no entry.
                callbackFakeDeleteResult(realm, callback, true, notificationEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "fakeDeleteAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                // On error, null is passed instead of any partial results.
                callbackFakeDeleteResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened in fakeDeleteAsync before notifying the listener.
     */
    private void callbackFakeDeleteResult(final Realm realm, final FakeDeleteAllCallback callback, boolean success,
                                          final List<NotificationEntity> notificationEntityList) {
        realm.close();

        if (null != callback) {
            callback.onFakeDelete(success, notificationEntityList);
        }
    }

    /**
     * Listener for deleteAsync; it receives the entities that were removed, or null on failure.
     */
    public interface DeleteAllCallback {
        void onDelete(boolean success, final List<NotificationEntity> notificationEntityList);
    }

    /**
     * Listener for fakeDeleteAsync; it receives the entities found for the given ids and owner, or
     * null on failure.
     */
    public interface FakeDeleteAllCallback {
        void onFakeDelete(boolean success, final List<NotificationEntity> notificationEntityList);
    }
}
