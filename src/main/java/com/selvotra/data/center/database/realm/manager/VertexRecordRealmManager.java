/*
 * Keeps vertex records in the default Realm and inserts, finds, updates and deletes them through
 * asynchronous write transactions. Each public operation opens its own Realm instance and builds
 * its filter with generateRealmQuery. Inside the transaction it turns the matching managed objects
 * into PureVertexRecordEntity snapshots, then hands them to a callback from OnSuccess or OnError.
 * The matching callback helper closes that Realm instance before calling back, so each opened
 * instance is closed once, whichever way the transaction ends. The class holds no state besides
 * its lazily created singleton, so calls may overlap while Realm runs their write transactions one
 * after another.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.Log;

import com.annimon.stream.Stream;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.database.realm.utils.RealmHelper;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.data.center.record.vertex.utils.VertexRecordEntityHelper;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VertexRecordRealmManager {


    private static final String TAG = VertexRecordRealmManager.class.getSimpleName();

    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees a fully
     * constructed instance, which double-checked locking in getInstance relies on.
     */
    private static volatile VertexRecordRealmManager sInstance;

    public static VertexRecordRealmManager getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (VertexRecordRealmManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexRecordRealmManager();
                }
            }
        }
        return sInstance;
    }



    private VertexRecordRealmManager() {

    }



    public void insertAsync(RealmVertexRecordEntity realmVertexRecordEntity, final InsertSingleCallback callback) {
        // Start time used only for the log lines; dividing by 1000000000L truncates to whole
        // seconds, so 1,800,000,000 ns logs 1 and anything under a second logs 0.
        long currentTime = System.nanoTime();
        // This instance must stay open until OnSuccess or OnError runs, where callbackInsertResult
        // closes it.
        Realm realm = Realm.getDefaultInstance();
        // One-element holder so the anonymous transaction, which runs on a background thread, can
        // pass its snapshot to onSuccess; it stays null if the transaction fails.
        final PureVertexRecordEntity[] pureVertexRecordEntity = new PureVertexRecordEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTrans) {
                // Unmanaged probe with only recordId set, so the lookup is an exact recordId match
                // that ignores owner and entityId.
                RealmVertexRecordEntity realmParam = new RealmVertexRecordEntity();
                realmParam.recordId = realmVertexRecordEntity.recordId;
                // a record with the same recordId is reused instead of being inserted again
                RealmVertexRecordEntity realmResult = generateRealmQuery(realmTrans, realmParam, false, false).findFirst();
                if (realmResult != null) {
                    Log.w(TAG, "insertAsync exist already：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                    // The snapshot comes from the stored record, so the callback sees the stored
                    // values, not the other fields of the entity passed in.
                    pureVertexRecordEntity[0] = VertexRecordEntityHelper.generatePureVertexRecordEntity(realmResult);
                } else {
                    // copyToRealm stores a managed copy; the snapshot on the next line is built
                    // from the caller's unmanaged object, which carries the same field values.
                    realmTrans.copyToRealm(realmVertexRecordEntity);
                    pureVertexRecordEntity[0] = VertexRecordEntityHelper.generatePureVertexRecordEntity(realmVertexRecordEntity);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "insertAsync onSuccess：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                // Success is true both for a new insert and for a reused record, so the flag alone
                // does not tell the caller which one happened.
                callbackInsertResult(realm, callback, true, pureVertexRecordEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "insertAsync onError：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                callbackInsertResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Shared end point for both insert outcomes: it closes the Realm opened by insertAsync first,
     * then calls back, and a null callback is allowed.
     */
    private void callbackInsertResult(Realm realm,
                                      final InsertSingleCallback callback,
                                      boolean success,
                                      PureVertexRecordEntity pureVertexRecordEntity) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexRecordEntity);
        }
    }

    public interface InsertSingleCallback {

        /**
         * @param success : insert result
         * @param pureVertexRecordEntity : on success the inserted entity, or the already existing one with the same recordId;
         *                               on failure this will be null
         */
        void onInsert(boolean success, PureVertexRecordEntity pureVertexRecordEntity);
    }


    /**
     * Collects the records of owner whose entityId equals one of idList, or contains it in fuzzy
     * mode; with isUpdate set, records whose children hold a value containing the id also match.
     */
    public void findAllAsync(String owner, List<String> idList, boolean isUpdate, boolean isFindByFuzzyMatchingMode, FindAllCallback callback) {
        long currentTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        // Filled on the background thread and read in onSuccess; on success it may be empty, and
        // on error it is not passed at all.
        List<PureVertexRecordEntity> pureVertexRecordEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTrans) {
                // Spans all ids, so a record matched by several ids appears once, at the position
                // of the first id that matched it.
                Set<String> resultRecordIdSet = new HashSet<>();
                Stream.of(idList).forEach(currentId -> {
                    RealmVertexRecordEntity queriedEntity = new RealmVertexRecordEntity();
                    // Only entityId and owner are set, so recordId never filters this search.
                    queriedEntity.entityId = currentId;
                    queriedEntity.owner = owner;
                    List<RealmVertexRecordEntity> queryResultList =
                            realmTrans.copyFromRealm(generateRealmQuery(realmTrans, queriedEntity, isUpdate,isFindByFuzzyMatchingMode).findAll());
                    if (ObjectUtils.isNotEmpty(queryResultList)) {
                        Stream.of(queryResultList).forEach(currentRealmVertexRecordEntity -> {
                            // Example: with isUpdate true and ids "a" and "b", a record with
                            // entityId "a" and a child "b" matches both ids but is added only
                            // once.
                            if (!resultRecordIdSet.contains(currentRealmVertexRecordEntity.recordId)) {
                                resultRecordIdSet.add(currentRealmVertexRecordEntity.recordId);
                                pureVertexRecordEntityList.add(VertexRecordEntityHelper.generatePureVertexRecordEntity(currentRealmVertexRecordEntity));
                            }
                        });
                    }
                });
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "findAllAsync onSuccess：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                callbackFindAllResult(realm, callback, true, pureVertexRecordEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "findAllAsync onError：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                callbackFindAllResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened by findAllAsync before calling back; the list is null when the
     * transaction failed.
     */
    private void callbackFindAllResult(Realm realm,
                                       final FindAllCallback callback,
                                       boolean success,
                                       List<PureVertexRecordEntity> pureVertexRecordEntityList) {
        realm.close();
        if (callback != null) {
            callback.onFindAll(success, pureVertexRecordEntityList);
        }
    }

    /**
     * Reports success and a list of snapshots, which may be empty on success and is null on
     * failure.
     */
    public interface FindAllCallback {

        void onFindAll(boolean success, List<PureVertexRecordEntity> result);
    }


    /**
     * Builds a query on RealmVertexRecordEntity from the non-blank fields of realmParam, joining
     * them with AND; a blank field adds no condition, so a probe with every field blank matches
     * every stored record.
     */
    private RealmQuery<RealmVertexRecordEntity> generateRealmQuery(Realm realmTrans, RealmVertexRecordEntity realmParam, boolean isForUpdate, boolean isFindByFuzzyMatchingMode) {
        RealmQuery<RealmVertexRecordEntity> query = realmTrans.where(RealmVertexRecordEntity.class);

        if (!StringUtils.isBlank(realmParam.recordId)) {
            // Fuzzy mode uses contains, so a value matches any record whose field holds it as a
            // substring, for example "12" matching "a123"; otherwise values must be equal.
            if (isFindByFuzzyMatchingMode) {
                query = query.contains("recordId", realmParam.recordId);
            } else {
                query = query.equalTo("recordId", realmParam.recordId);
            }
        }
        if (!StringUtils.isBlank(realmParam.owner)) {
            if (isFindByFuzzyMatchingMode) {
                query = query.contains("owner", realmParam.owner);
            } else {
                query = query.equalTo("owner", realmParam.owner);
            }
        }
        if (!StringUtils.isBlank(realmParam.entityId)) {
            if (isForUpdate) {
                // Example: owner "u1" and entityId "p" with isForUpdate give owner == "u1" AND
                // (entityId == "p" OR children.value contains "p"), so the owner condition also
                // applies to the children branch.
                query = query.beginGroup();
            }
            if (isFindByFuzzyMatchingMode) {
                query = query.contains("entityId", realmParam.entityId);
            } else {
                query = query.equalTo("entityId", realmParam.entityId);
            }
            // Only when isForUpdate is true and entityId is set, an or() branch also accepts
            // records whose children hold a value containing entityId. This branch always matches
            // substrings, even outside fuzzy mode, and it is grouped with the entityId condition.
            if (isForUpdate) {
                // search up parent entityId into children, to search parent-children relation
                query = query.or().contains("children.value", realmParam.entityId).endGroup();
            }
        }
        return query;
    }


    /**
     * Passes the record's children list to RealmHelper.clearRealmObjectList; callers run it before
     * replacing a record's children and before deleting a record.
     */
    private void clearChildren(RealmVertexRecordEntity realmVertexRecordEntity) {
        RealmHelper.clearRealmObjectList(realmVertexRecordEntity.children);
    }


    /**
     * Replaces the children of every record of owner whose entityId equals parentEntityId exactly,
     * and reports a snapshot of each changed record.
     */
    public void updateAsync(String parentEntityId, String owner, List<String> newChildren, UpdateBatchCallback callback) {
        Log.i(TAG,  "updateAsync: parentId=" + parentEntityId + " owner=" + owner);
        long currentTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        List<PureVertexRecordEntity> pureVertexRecordEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTrans) {
                RealmResults<RealmVertexRecordEntity> realmResult;
                RealmVertexRecordEntity realmParam = new RealmVertexRecordEntity();
                realmParam.entityId = parentEntityId;
                realmParam.owner = owner;
                // Exact match on entityId and owner only; the children branch is off because
                // isForUpdate is false.
                realmResult = generateRealmQuery(realmTrans, realmParam, false,false).findAll();
                Log.d(TAG, "updateAsync SearchTime：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);

                // When no record matches, nothing is written and the callback still reports
                // success with an empty list.
                if (ObjectUtils.isNotEmpty(realmResult)) {
                    Stream.of(realmResult).forEach(currentRealmVertexRecordEntity -> {
                        // children are replaced as a whole: clear the old list, then add the new ones
                        clearChildren(currentRealmVertexRecordEntity);
                        currentRealmVertexRecordEntity.children = new RealmList<>();
                        // A null or empty newChildren leaves the record with no children;
                        // duplicate values are stored as separate entries.
                        if (ObjectUtils.isNotEmpty(newChildren)) {
                            Stream.of(newChildren).forEach(newChild -> currentRealmVertexRecordEntity.children.add(new StringValueEntity(newChild)));
                        }
                        // Wall-clock milliseconds, unlike the nanoTime used only for logging.
                        currentRealmVertexRecordEntity.updateTime = System.currentTimeMillis();
                        // The snapshot is taken after the change, so it reflects the new children
                        // and updateTime.
                        pureVertexRecordEntityList.add(VertexRecordEntityHelper.generatePureVertexRecordEntity(currentRealmVertexRecordEntity));
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "updateAsync onSuccess：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                callbackUpdateResult(realm, callback, true, pureVertexRecordEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "updateAsync onError：" + "===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                callbackUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened by the batch updateAsync before calling back; the list is null on
     * failure.
     */
    private void callbackUpdateResult(Realm realm,
                                      final UpdateBatchCallback callback,
                                      boolean success,
                                      List<PureVertexRecordEntity> vertexRecordEntities) {
        realm.close();
        if (callback != null) {
            callback.onUpdate(success, vertexRecordEntities);
        }
    }

    /**
     * Called with all changed records on success, possibly none, or with null on failure.
     */
    public interface UpdateBatchCallback {

        void onUpdate(boolean success, List<PureVertexRecordEntity> vertexRecordEntities);
    }





    /**
     * Separator placed between the label and the elapsed seconds in several log lines.
     */
    private static final String PADDING_STR = "===";

    /**
     * Replaces the children of the first record that matches recordId, entityId and owner exactly;
     * any blank argument adds no condition for its field.
     */
    public void updateAsync(String recordId, String entityId, String owner, List<String> newChildren, UpdateSingleCallback callback) {
        Log.i(TAG, "updateAsync: recordId=" + recordId + " parentId=" + entityId + " owner=" + owner);
        long currentTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        final PureVertexRecordEntity[] pureVertexRecordEntity = new PureVertexRecordEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTrans) {
                RealmVertexRecordEntity realmResult;
                RealmVertexRecordEntity realmParam = new RealmVertexRecordEntity();
                realmParam.recordId = recordId;
                realmParam.entityId = entityId;
                realmParam.owner = owner;
                // findFirst touches at most one record, even when more than one matches.
                realmResult = generateRealmQuery(realmTrans, realmParam, false,false).findFirst();
                Log.d(TAG, "updateAsync SearchTime：" + PADDING_STR + (System.nanoTime() - currentTime) / 1000000000L);

                // When no record matches, nothing is written and success is still reported, with a
                // null entity.
                if (realmResult != null) {
                    // children are replaced as a whole: clear the old list, then add the new ones
                    clearChildren(realmResult);
                    realmResult.children = new RealmList<>();
                    if (ObjectUtils.isNotEmpty(newChildren)) {
                        Stream.of(newChildren).forEach(newChild -> realmResult.children.add(new StringValueEntity(newChild)));
                    }
                    // Set after the children change, so the snapshot below carries the new time.
                    realmResult.updateTime = System.currentTimeMillis();
                    pureVertexRecordEntity[0] = VertexRecordEntityHelper.generatePureVertexRecordEntity(realmResult);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "updateAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                callbackUpdateResult(realm, callback, true, pureVertexRecordEntity[0]);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "updateAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                callbackUpdateResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Overload chosen by the callback type: closes the Realm opened by the single-record
     * updateAsync, then reports one entity or null.
     */
    private void callbackUpdateResult(Realm realm,
                                      final UpdateSingleCallback callback,
                                      boolean success,
                                      PureVertexRecordEntity realmPureVertexRecordEntity) {
        realm.close();
        if (callback != null) {
            callback.onUpdate(success, realmPureVertexRecordEntity);
        }
    }

    public interface UpdateSingleCallback {

        /**
         * @param success : update result
         * @param pureVertexRecordEntity : the updated entity; null on failure or when no record matched
         */
        void onUpdate(boolean success, PureVertexRecordEntity pureVertexRecordEntity);
    }




    /**
     * Deletes the owner's records whose entityId equals one of entityIdsToDel, and reports
     * snapshots of what was removed.
     */
    public void deleteAsync(List<String> entityIdsToDel, String owner, DeleteAllCallback callback) {
        Log.i(TAG, "deleteAsync: idList=" + entityIdsToDel + " owner=" + owner);
        long currentTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        List<PureVertexRecordEntity> pureVertexRecordEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTrans) {
                // A null list deletes every record of the owner, while an empty list deletes
                // nothing. A blank id in the list would add no entityId condition, so it is
                // skipped.
                if (entityIdsToDel != null) {
                    // Every id is handled in the same transaction, so one failing step rolls back
                    // all deletions and the callback gets false and null.
                    Stream.of(entityIdsToDel).forEach(currentEntityId -> {
                        if (StringUtils.isBlank(currentEntityId)) {
                            return;
                        }
                        RealmVertexRecordEntity realmParam = new RealmVertexRecordEntity();
                        realmParam.entityId = currentEntityId;
                        realmParam.owner = owner;
                        // A repeated id finds nothing the second time, since the transaction
                        // already sees its earlier deletions, so no record is reported twice.
                        RealmResults<RealmVertexRecordEntity> realmResult = generateRealmQuery(realmTrans, realmParam, false,false).findAll();
                        Log.d(TAG, "deleteAsync SearchTime：" + PADDING_STR + (System.nanoTime() - currentTime) / 1000000000L);
                        if (realmResult != null) {
                            Stream.of(realmResult).forEach(currentRealmVertexRecordEntity -> {
                                // The snapshot is built before clearChildren and deletion, so it
                                // is taken from the record as it was before any change.
                                pureVertexRecordEntityList.add(VertexRecordEntityHelper.generatePureVertexRecordEntity(currentRealmVertexRecordEntity));
                                clearChildren(currentRealmVertexRecordEntity);
                            });
                            // Deletion comes after the loop, so the objects read while building
                            // snapshots are still valid when they are read.
                            realmResult.deleteAllFromRealm();
                        }
                    });
                } else {
                    // no id list: delete every record of the owner
                    RealmVertexRecordEntity realmParam = new RealmVertexRecordEntity();
                    realmParam.owner = owner;
                    // With only owner set, the query matches every record of that owner; if owner
                    // is blank as well, it matches every stored record.
                    RealmResults<RealmVertexRecordEntity> realmResult = generateRealmQuery(realmTrans, realmParam, false,false).findAll();
                    if (realmResult != null) {
                        Stream.of(realmResult).forEach(currentRealmVertexRecordEntity -> {
                            pureVertexRecordEntityList.add(VertexRecordEntityHelper.generatePureVertexRecordEntity(currentRealmVertexRecordEntity));
                            clearChildren(currentRealmVertexRecordEntity);
                        });
                        realmResult.deleteAllFromRealm();
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "deleteAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                callbackDeleteResult(realm, callback, true, pureVertexRecordEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "deleteAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                callbackDeleteResult(realm, callback, false, null);
            }
        });
    }

    /**
     * Closes the Realm opened by the delete method and calls back; the list is null when the
     * transaction failed.
     */
    private void callbackDeleteResult(Realm realm,
                                      final DeleteAllCallback callback,
                                      boolean success,
                                      List<PureVertexRecordEntity> deletedVertexRecordEntities) {
        realm.close();
        if (callback != null) {
            callback.onDelete(success, deletedVertexRecordEntities);
        }
    }

    /**
     * Reports the deleted records as snapshots taken before deletion; the list may be empty on
     * success and is null on failure.
     */
    public interface DeleteAllCallback {

        void onDelete(boolean success, List<PureVertexRecordEntity> deletedVertexRecordEntities);
    }


    /**
     * Deletes the owner's records by exact recordId; unlike deleteAsync, a null list deletes
     * nothing and the callback reports success with an empty list.
     */
    private void deleteInternalAsync(List<String> recordIdsToDel, String owner, DeleteAllCallback callback) {
        Log.i(TAG, "deleteInternalAsync: recordIdList=" + recordIdsToDel + " owner=" + owner);
        long currentTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        List<PureVertexRecordEntity> pureVertexRecordEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTrans) {
                if (recordIdsToDel != null) {
                    Stream.of(recordIdsToDel).forEach(currentRecordId -> {
                        RealmVertexRecordEntity realmParam = new RealmVertexRecordEntity();
                        realmParam.recordId = currentRecordId;
                        realmParam.owner = owner;
                        // recordId and owner are the only conditions, so entityId plays no part in
                        // this deletion.
                        RealmResults<RealmVertexRecordEntity> realmResult = generateRealmQuery(realmTrans, realmParam, false,false).findAll();
                        Log.d(TAG, "deleteInternalAsync SearchTime：" + PADDING_STR + (System.nanoTime() - currentTime) / 1000000000L);
                        if (realmResult != null) {
                            Stream.of(realmResult).forEach(currentRealmVertexRecordEntity -> {
                                pureVertexRecordEntityList.add(VertexRecordEntityHelper.generatePureVertexRecordEntity(currentRealmVertexRecordEntity));
                                // As in deleteAsync, the snapshot is taken before the children are
                                // cleared and the results are deleted after the loop.
                                clearChildren(currentRealmVertexRecordEntity);
                            });
                            realmResult.deleteAllFromRealm();
                        }
                    });
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "deleteInternalAsync onSuccess：===" + (System.nanoTime() - currentTime) / 1000000000L);
                callbackDeleteResult(realm, callback, true, pureVertexRecordEntityList);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "deleteInternalAsync onError：===" + (System.nanoTime() - currentTime) / 1000000000L);
                error.printStackTrace();
                callbackDeleteResult(realm, callback, false, null);
            }
        });
    }




}
