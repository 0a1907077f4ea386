/*
 * Stores command records in the default Realm through one shared instance, with asynchronous batch
 * insert, owner-filtered lookup and batch delete by id. Each public method opens a Realm on the
 * calling thread and runs its work in executeTransactionAsync on a background Realm. The work
 * fills a list of CommandEntity built by CommandEntityHelper. On success or error a private helper
 * closes the opening Realm and then calls the caller's callback, with the list or with null.
 * Record lookups go through the two generateRealmQuery overloads.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.Log;

import com.annimon.stream.Stream;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.data.center.command.utils.CommandEntityHelper;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * CommandRealmManager
 * 命令存储
 */
public class CommandRealmManager {
    private static final String TAG = CommandRealmManager.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile CommandRealmManager sInstance = null;

    private static final String PADDING_STR = "===";

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each building one.
     */
    public static CommandRealmManager getInstance() {
        if (sInstance == null) {
            synchronized (CommandRealmManager.class) {
                if (sInstance == null) {
                    sInstance = new CommandRealmManager();
                }
            }
        }
        return sInstance;
    }

    private CommandRealmManager() {
    }

    /**
     * 批量插入命令, 如果存在则不再次添加
     */
    public void insertAllAsync(List<RealmCommandEntity> entityList, InsertAllCallback callback) {
        long startTimeNanos = System.nanoTime();
        // Opened on the calling thread and kept open until callbackInsertResult closes it; the
        // transaction body works on its own background Realm through the shadowing parameter, and
        // Realm instances stay on their own thread.
        Realm realm = Realm.getDefaultInstance();
        // Filled on the transaction thread and read in onSuccess, which runs after the commit; on
        // error this partly filled list is dropped and null is passed instead.
        final List<CommandEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(entityList).forEach(commandEntity -> {
                    RealmCommandEntity query = new RealmCommandEntity();
                    query.id = commandEntity.id;
                    // Exact id match because like is false. An id that is already stored is not
                    // copied again, and the stored record is what goes into the result, so the
                    // result has one entry per input entity in input order.
                    RealmCommandEntity findResult = generateRealmQuery(realm, query, false).findFirst();
                    if (findResult != null) {
                        // Elapsed time is whole seconds by integer division: 1,800,000,000 ns logs
                        // as 1, and anything under a second logs as 0.
                        Log.w(TAG, "insertAllAsync exist already：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                        Log.w(TAG, "insertAllAsync exist already：id=" + commandEntity.id);
                        resultList.add(CommandEntityHelper.generateCommandEntity(findResult));
                    } else {
                        realm.copyToRealm(commandEntity);
                        resultList.add(CommandEntityHelper.generateCommandEntity(commandEntity));
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "insertAllAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                // 关闭连接
                callbackInsertResult(realm, callback, true, resultList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "insertAllAsync onError：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                error.printStackTrace();
                // 关闭连接
                callbackInsertResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm that the public method opened before it notifies the caller; a null
     * callback simply drops the result.
     */
    private void callbackInsertResult(Realm realm, InsertAllCallback insertAllCallback, boolean success, List<CommandEntity> result) {
        // 关闭连接
        realm.close();

        if (insertAllCallback != null) {
            insertAllCallback.onInsert(success, result);
        }
    }

    /**
     * 遍历查询
     */
    public void findAllAsync(String owner, long limit, FindAllCallback findAllCallback) {
        long startTimeNanos = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        final List<CommandEntity> resultList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyFromRealm detaches the matches so the converted entities stay usable after
                // this background Realm closes. With owner "a" and limit 20, at most 20 of that
                // owner's records come back; with a blank owner and limit 0, every record does.
                List<RealmCommandEntity> tempList = realm.copyFromRealm(generateRealmQuery(realm, owner, limit).findAll());
                if (ObjectUtils.isNotEmpty(tempList)) {
                    Stream.of(tempList).forEach(item -> resultList.add(CommandEntityHelper.generateCommandEntity(item)));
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

    private void callbackFindAllResult(Realm realm, FindAllCallback findAllCallback, boolean success, List<CommandEntity> result) {
        // 关闭连接
        realm.close();

        if (findAllCallback != null) {
            findAllCallback.onFindAll(success, result);
        }
    }

    /**
     * Filters only by id, with contains when like is true and equalTo otherwise; both calls in
     * this class pass false. A blank id adds no condition, so the query matches every record and
     * findFirst returns the first stored one.
     */
    private RealmQuery<RealmCommandEntity> generateRealmQuery(Realm realm, RealmCommandEntity query, boolean like) {
        RealmQuery<RealmCommandEntity> realmQuery = realm.where(RealmCommandEntity.class);

        if (!StringUtils.isBlank(query.id)) {
            if (like) {
                realmQuery = realmQuery.contains("id", query.id);
            } else {
                realmQuery = realmQuery.equalTo("id", query.id);
            }
        }

        return realmQuery;
    }

    /**
     * Adds an owner equality only for a non-blank owner and a row cap only for a positive limit,
     * so a limit of 0 or below means no cap.
     */
    private RealmQuery<RealmCommandEntity> generateRealmQuery(Realm realm, String owner, long limit) {
        RealmQuery<RealmCommandEntity> realmQuery = realm.where(RealmCommandEntity.class);

        if (!StringUtils.isBlank(owner)) {
            realmQuery = realmQuery.equalTo("owner", owner);
        }

        if (limit > 0L) {
            realmQuery = realmQuery.limit(limit);
        }

        return realmQuery;
    }

    /**
     * 按ID批量删除命令
     */
    public void deleteAsync(List<String> idList, DeleteAllCallback deleteAllCallback) {
        Log.i(TAG, "deleteAsync: idList=" + idList);
        long startTimeNanos = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        // idList must be non-null, because its size is read here on the calling thread before the
        // transaction starts.
        List<CommandEntity> commandEntityList = new ArrayList<>(idList.size());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Stream.of(idList).forEach(id -> {
                    // A blank id would add no id condition, so it is skipped.
                    if (StringUtils.isBlank(id)) {
                        return;
                    }
                    RealmCommandEntity query = new RealmCommandEntity();
                    query.id = id;
                    RealmCommandEntity findResult = generateRealmQuery(realm, query, false).findFirst();
                    Log.d(TAG, "deleteAsync SearchTime：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                    if (findResult != null) {
                        // Converted before deleteFromRealm because a deleted Realm object can no
                        // longer be read; only ids that match a record add an entry, so the result
                        // can be shorter than idList.
                        commandEntityList.add(CommandEntityHelper.generateCommandEntity(findResult));
                        findResult.deleteFromRealm();
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "deleteAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTimeNanos) / 1000000000);
                // 关闭连接
                callbackDeleteResult(realm, deleteAllCallback, true, commandEntityList);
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

    private void callbackDeleteResult(Realm realm, DeleteAllCallback deleteAllCallback, boolean success, List<CommandEntity> result) {
        // 关闭连接
        realm.close();

        if (deleteAllCallback != null) {
            deleteAllCallback.onDelete(success, result);
        }
    }

    /**
     * For all three callbacks, success true comes with the built list and false comes with null.
     */
    public interface InsertAllCallback {
        void onInsert(boolean success, List<CommandEntity> result);
    }

    public interface FindAllCallback {
        void onFindAll(boolean success, List<CommandEntity> result);
    }

    public interface DeleteAllCallback {
        void onDelete(boolean success, List<CommandEntity> result);
    }
}
