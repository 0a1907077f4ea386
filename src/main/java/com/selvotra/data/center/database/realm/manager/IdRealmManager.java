/*
 * Stores plain id strings in the default Realm through one shared instance, with asynchronous
 * batch insert, read-all and batch delete. Each public method opens a Realm on the calling thread
 * and does its work inside executeTransactionAsync on a background Realm, gathering ids into a
 * result list. A private helper then closes the opening Realm and gives the caller's callback
 * either true with the list or false with null. Every lookup goes through generateRealmQuery,
 * which filters by exact id or by nothing at all.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.Log;

import com.annimon.stream.Stream;
import com.selvotra.data.center.id.model.entity.RealmIdEntity;
import app.util2.StringUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * IdRealmManager
 */
public class IdRealmManager {
    private static final String TAG = IdRealmManager.class.getSimpleName();

    private static volatile IdRealmManager sInstance = null;

    private static final String PADDING_STR = "===";

    /**
     * Creates the shared instance lazily with double-checked locking on the volatile sInstance.
     */
    public static IdRealmManager getInstance() {
        if (sInstance == null) {
            synchronized (IdRealmManager.class) {
                if (sInstance == null) {
                    sInstance = new IdRealmManager();
                }
            }
        }
        return sInstance;
    }

    private IdRealmManager() {
    }

    /**
     * 批量插入ID到数据库, 如果存在则不再次添加
     */
    public void insertAllAsync(List<String> idList, InsertAllCallback insertAllCallback) {
        long startTimeNanos = System.nanoTime();
        // Stays open until callbackInsertResult closes it; the transaction body uses the separate
        // background Realm that arrives as its parameter.
        Realm realm = Realm.getDefaultInstance();
        final List<String> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(idList).forEach(id -> {
                    RealmIdEntity query = new RealmIdEntity();
                    query.realmSet$id(id);
                    // Exact id match; an id already stored is only logged and is not written
                    // again.
                    RealmIdEntity findResult = generateRealmQuery(realm, query).findFirst();
                    if (findResult != null) {
                        Log.w(TAG, "insertAllAsync exist already：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                    } else {
                        RealmIdEntity insertEntity = new RealmIdEntity();
                        insertEntity.realmSet$id(id);
                        realm.copyToRealm(insertEntity);
                    }
                    // Every input id is added whether it was written or was already there, so the
                    // result matches idList in order and length, duplicates included. For example,
                    // ["a","a"] on an empty store writes one record, because the second lookup
                    // sees the uncommitted first write, and still returns both entries.
                    resultList.add(id);
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "insertAllAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                // 关闭连接
                callbackInsertResult(realm, insertAllCallback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "insertAllAsync onError：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                error.printStackTrace();
                // 关闭连接
                callbackInsertResult(realm, insertAllCallback, false, null);
            }
        });
    }

    /**
     * Closes the opening Realm first, then notifies the callback if it is not null.
     */
    private void callbackInsertResult(Realm realm, InsertAllCallback insertAllCallback, boolean success, List<String> result) {
        // 关闭连接
        realm.close();

        if (insertAllCallback != null) {
            insertAllCallback.onInsert(success, result);
        }
    }

    /**
     * 遍历查询
     */
    public void findAllAsync(FindAllCallback findAllCallback) {
        long startTimeNanos = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        final List<String> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A null query applies no filter, so every stored id is read; the strings are
                // taken out here because the managed objects can't be read once this background
                // Realm closes.
                RealmResults<RealmIdEntity> tempList = generateRealmQuery(realm, null).findAll();
                if (tempList != null) {
                    Stream.of(tempList).forEach(item -> resultList.add(item.realmGet$id()));
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "findAllAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                // 关闭连接
                callbackFindAllResult(realm, findAllCallback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "findAllAsync onError：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                error.printStackTrace();
                // 关闭连接
                callbackFindAllResult(realm, findAllCallback, false, null);
            }
        });
    }

    private void callbackFindAllResult(Realm realm, FindAllCallback findAllCallback, boolean success, List<String> result) {
        // 关闭连接
        realm.close();

        if (findAllCallback != null) {
            findAllCallback.onFindAll(success, result);
        }
    }

    /**
     * A null query or a blank id adds no condition, so the resulting query matches every record.
     */
    private RealmQuery<RealmIdEntity> generateRealmQuery(Realm realm, RealmIdEntity query) {
        RealmQuery<RealmIdEntity> realmQuery = realm.where(RealmIdEntity.class);

        if (query != null) {
            if (!StringUtils.isBlank(query.realmGet$id())) {
                realmQuery = realmQuery.equalTo("id", query.realmGet$id());
            }
        }

        return realmQuery;
    }

    /**
     * 批量删除ID，如果idList为null，则删除所有ID
     */
    public void deleteAsync(List<String> idList, DeleteAllCallback deleteAllCallback) {
        Log.i(TAG, "deleteAsync: idList=" + idList);
        long startTimeNanos = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        final List<String> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A null idList deletes every record, while an empty list deletes nothing and
                // still reports success with an empty result.
                if (idList != null) {
                    Stream.of(idList).forEach(id -> {
                        // A blank id would add no id condition, so it is skipped.
                        if (StringUtils.isBlank(id)) {
                            return;
                        }
                        RealmIdEntity query = new RealmIdEntity();
                        query.realmSet$id(id);
                        RealmIdEntity findResult = generateRealmQuery(realm, query).findFirst();
                        Log.d(TAG, "deleteAsync SearchTime：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                        if (findResult != null) {
                            findResult.deleteFromRealm();
                            // Only ids that matched a stored record are added, so blank or unknown
                            // ids leave no entry; a repeated id deletes a second record only if
                            // another one with that id remains.
                            resultList.add(id);
                        }
                    });
                } else {
                    RealmResults<RealmIdEntity> tempList = generateRealmQuery(realm, null).findAll();
                    if (tempList != null) {
                        // The ids are read before deleteAllFromRealm because the deleted objects
                        // can't be read afterwards.
                        Stream.of(tempList).forEach(item -> resultList.add(item.realmGet$id()));
                        tempList.deleteAllFromRealm();
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "deleteAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                // 关闭连接
                callbackDeleteResult(realm, deleteAllCallback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "deleteAsync onError：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                error.printStackTrace();
                // 关闭连接
                callbackDeleteResult(realm, deleteAllCallback, false, null);
            }
        });
    }

    private void callbackDeleteResult(Realm realm, DeleteAllCallback deleteAllCallback, boolean success, List<String> result) {
        // 关闭连接
        realm.close();

        if (deleteAllCallback != null) {
            deleteAllCallback.onDelete(success, result);
        }
    }

    /**
     * For all three callbacks, success true comes with the id list and false comes with null.
     */
    public interface InsertAllCallback {
        void onInsert(boolean success, List<String> result);
    }

    public interface FindAllCallback {
        void onFindAll(boolean success, List<String> result);
    }

    public interface DeleteAllCallback {
        void onDelete(boolean success, List<String> result);
    }
}
