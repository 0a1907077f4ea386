/*
 * Stores and reads vertex history rows in the default Realm, and updates
 * PureVertexHistoryManager's in-memory vertex map whenever it writes, reads or deletes a row. Each
 * public async method opens a Realm reference and runs one executeTransactionAsync block on a
 * background Realm. It gathers results into holders captured by anonymous classes, then passes
 * them to a callback helper that closes the reference before notifying the caller. Rows link to
 * each other through a children list of id strings: parents are found by searching that list,
 * children by an id-list query. The generatePureVertexEntityInternal overloads turn rows into
 * PureVertexEntity objects and follow these links a bounded number of levels.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import app.cache.disk.CacheManager;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.database.realm.utils.RealmHelper;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.history.utils.PureVertexHistoryManager;
import com.selvotra.data.center.vertex.history.utils.VertexHistoryEntityHelper;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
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
 * A process-wide singleton with no instance fields. All state it reads or changes lives in the
 * Realm database or in the PureVertexHistoryManager singleton, so calls from different threads
 * share no fields here. Each async method needs its own Realm reference on the calling thread.
 */
public class VertexHistoryRealmManager {

    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG = "VertexHistoryRealmManager";
    /**
     * Separator placed between a log message and the elapsed whole seconds that every timing log
     * appends.
     */
    private static final String PADDING_STR = "===";

    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a non-null reference to an object whose construction it cannot yet see.
     */
    private static volatile VertexHistoryRealmManager sInstance;

    /**
     * Double-checked locking: the unsynchronized null test keeps the common path lock-free. The
     * second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static VertexHistoryRealmManager getInstance() {
        if (sInstance == null) {
            synchronized (VertexHistoryRealmManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexHistoryRealmManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private VertexHistoryRealmManager() {
    }

    /**
     * Must be called inside a write transaction, because copyToRealm writes a new row. Returns a
     * PureVertexEntity built from the entity passed in, marked as locally new, and already stored
     * in the PureVertexHistoryManager map. insertAsync, insertAllAsync and insertOrUpdateAsync use
     * it for rows that have no existing match.
     */
    public PureVertexEntity saveNewAndGeneratePureVertex(Realm realm, RealmVertexHistoryEntity realmVertexHistoryEntity) {
        // The managed copy returned by copyToRealm is not kept. Later steps read from the
        // argument, which remains the caller's own object.
        realm.copyToRealm(realmVertexHistoryEntity);
        // Built from the argument rather than from a stored row, so the result matches exactly
        // what was just written. It also avoids the parent and child walks that
        // generatePureVertexEntityInternal would run.
        PureVertexEntity pureVertexEntity = VertexHistoryEntityHelper.generatePureVertexEntity(realmVertexHistoryEntity);
        // generatePureVertexEntityInternal clears this flag the next time it serves this vertex
        // from the manager's map instead of rebuilding it.
        pureVertexEntity.isLocalNew = true;
        PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
        return pureVertexEntity;
    }

    /**
     * success true comes with the existing or newly saved vertex. success false, reported from
     * onError, comes with null.
     */
    public interface InsertSingleCallback {
        void onInsert(boolean success, PureVertexEntity pureVertexEntity);
    }

    /**
     * Inserts one vertex unless a row already matches on creator, owner, env and name. On a match
     * it returns the stored row's vertex and writes nothing. The check and the insert run in the
     * same transaction, so no other write can slip between them.
     */
    public void insertAsync(final RealmVertexHistoryEntity realmVertexHistoryEntity,
                            final InsertSingleCallback callback) {
        // Start time for the timing logs. The logs divide the nanosecond difference by
        // 1_000_000_000 with integer division, so 2,500,000,000 ns is logged as 2 and anything
        // under one second as 0.
        final long time1 = System.nanoTime();
        // This reference stays open until callbackInsertResult closes it in onSuccess or onError.
        // Closing it earlier could keep the Realm async callbacks from being delivered.
        final Realm realm = Realm.getDefaultInstance();
        // The anonymous Transaction cannot assign a captured local, so a one-element array carries
        // the result from the background block to onSuccess.
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // A probe holding only the four match fields.
                                              // generateRealmQuery skips blank fields, and id is
                                              // left unset, so ids play no part in the match. The
                                              // name test ignores case, so an existing "Home"
                                              // matches an incoming "home".
                                              RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                              vertexHistoryEntity.realmSet$creator(realmVertexHistoryEntity.realmGet$creator());
                                              vertexHistoryEntity.realmSet$owner(realmVertexHistoryEntity.realmGet$owner());
                                              vertexHistoryEntity.realmSet$env(realmVertexHistoryEntity.realmGet$env());
                                              vertexHistoryEntity.realmSet$name(realmVertexHistoryEntity.realmGet$name());
                                              RealmVertexHistoryEntity realmVertexHistoryEntityResult = generateRealmQuery(bgRealm, vertexHistoryEntity, false)
                                                      .findFirst();
                                              // On a match nothing is written. The caller still
                                              // receives a PureVertexEntity, built through the
                                              // full parent and child walk of
                                              // generatePureVertexEntityInternal.
                                              if (realmVertexHistoryEntityResult != null) {
                                                  final long time2 = System.nanoTime();
                                                  Log.w(TAG, "insertAsync exist already：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                  pureVertexEntity[0] = generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                              } else {
                                                  // No match: the caller's entity itself is copied
                                                  // into Realm, with every field it carries, not just
                                                  // the four probe fields.
                                                  pureVertexEntity[0] = saveNewAndGeneratePureVertex(bgRealm, realmVertexHistoryEntity);
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    // Realm delivers onSuccess and onError on the thread that called
                    // executeTransactionAsync, after the background transaction has committed or
                    // been cancelled.
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "insertAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackInsertResult(realm, callback, true, pureVertexEntity[0]);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "insertAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        // On failure the transaction is cancelled. Nothing from the block is kept
                        // in Realm, and the callback receives false and null.
                        error.printStackTrace();
                        callbackInsertResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Closes the reference opened by insertAsync before notifying the caller, so the Realm is
     * closed even when callback is null.
     */
    private void callbackInsertResult(Realm realm, InsertSingleCallback callback, boolean success, PureVertexEntity pureVertexEntity) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexEntity);
        }
    }

    /**
     * On success the list holds one vertex per input entity, in input order, with the parent
     * vertex at index 0 when a parent was given. On failure the list is null.
     */
    public interface InsertAllCallback {
        void onInsert(boolean success, List<PureVertexEntity> pureVertexEntityList);
    }

    /**
     * Inserts or reuses each child entity, then links all of their ids into the parent's children
     * list, inserting the parent if it is not stored yet. Everything runs in one transaction, so
     * either all children and the parent link are written or none are.
     */
    public void insertAllAsync(final RealmVertexHistoryEntity parent,
                               final List<RealmVertexHistoryEntity> realmVertexHistoryEntityList,
                               final InsertAllCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // Ids of every child, whether reused or new, in input order. The parent step uses this
        // list to extend its children list.
        final List<String> idList = new ArrayList<>();
        final List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              Stream.of(realmVertexHistoryEntityList)
                                                      .forEach(realmVertexHistoryEntity -> {
                                                          // Unlike insertAsync, this probe also sets id, so an
                                                          // existing row must match on id as well as on
                                                          // creator, owner, env and name.
                                                          RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                                          vertexHistoryEntity.realmSet$creator(realmVertexHistoryEntity.realmGet$creator());
                                                          vertexHistoryEntity.realmSet$owner(realmVertexHistoryEntity.realmGet$owner());
                                                          vertexHistoryEntity.realmSet$env(realmVertexHistoryEntity.realmGet$env());
                                                          vertexHistoryEntity.realmSet$name(realmVertexHistoryEntity.realmGet$name());
                                                          vertexHistoryEntity.realmSet$id(realmVertexHistoryEntity.realmGet$id());
                                                          RealmVertexHistoryEntity realmVertexHistoryEntity1 =
                                                                  generateRealmQuery(bgRealm, vertexHistoryEntity, false)
                                                                          .findFirst();
                                                          if (realmVertexHistoryEntity1 != null) {
                                                              final long time2 = System.nanoTime();
                                                              Log.w(TAG, "insertAllAsync 00 exist already：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                              // Reused child: its stored id is recorded, so the
                                                              // parent links to the row that is actually present.
                                                              pureVertexEntityList.add(generatePureVertexEntityInternal(realmVertexHistoryEntity1));
                                                              idList.add(realmVertexHistoryEntity1.realmGet$id());
                                                          } else {
                                                              // New child: the id comes from the vertex built from
                                                              // the input entity, which is the same entity just
                                                              // copied into Realm.
                                                              PureVertexEntity pureVertexEntity =
                                                                      saveNewAndGeneratePureVertex(bgRealm, realmVertexHistoryEntity);
                                                              pureVertexEntityList.add(pureVertexEntity);
                                                              idList.add(pureVertexEntity.id);
                                                          }
                                                      });
                                              // Runs after the loop, so idList already holds every
                                              // child id when the parent's list is extended. A
                                              // null parent simply inserts the children without
                                              // linking them.
                                              if (parent != null) {
                                                  // The parent is matched on all five fields: creator,
                                                  // owner, env, name and id.
                                                  RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                                  vertexHistoryEntity.realmSet$creator(parent.realmGet$creator());
                                                  vertexHistoryEntity.realmSet$owner(parent.realmGet$owner());
                                                  vertexHistoryEntity.realmSet$env(parent.realmGet$env());
                                                  vertexHistoryEntity.realmSet$name(parent.realmGet$name());
                                                  vertexHistoryEntity.realmSet$id(parent.realmGet$id());
                                                  RealmVertexHistoryEntity realmVertexHistoryEntity =
                                                          generateRealmQuery(bgRealm, vertexHistoryEntity, false)
                                                                  .findFirst();
                                                  if (realmVertexHistoryEntity != null) {
                                                      final long time2 = System.nanoTime();
                                                      Log.w(TAG, "insertAllAsync 11 exist already：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                      // A stored row can have a null list. Replacing it
                                                      // with an empty RealmList lets the add calls below
                                                      // work.
                                                      if (realmVertexHistoryEntity.realmGet$children() == null) {
                                                          realmVertexHistoryEntity.realmSet$children(new RealmList<>());
                                                      }
                                                      // Ids already present in the parent's list. Adding
                                                      // only ids outside this set keeps repeated inserts
                                                      // from duplicating entries. For example, existing
                                                      // [c1] with idList [c1, c2] appends only c2.
                                                      Set<String> existSet =
                                                              Stream.of(realmVertexHistoryEntity.realmGet$children())
                                                                      .map(realmString -> realmString.realmGet$value())
                                                                      .collect(Collectors.toSet());
                                                      // Missing ids are appended in idList order. Each is
                                                      // wrapped in a new StringValueEntity, which the
                                                      // managed RealmList copies into Realm as it is
                                                      // added.
                                                      if (ObjectUtils.isNotEmpty(idList)) {
                                                          Stream.of(idList)
                                                                  .filter(id -> !existSet.contains(id))
                                                                  .forEach(id -> realmVertexHistoryEntity.realmGet$children().add(new StringValueEntity(id)));
                                                      }
                                                      // Built after the children list has changed, so the
                                                      // parent vertex that is returned already includes
                                                      // the new links.
                                                      PureVertexEntity pureVertexEntity =
                                                              generatePureVertexEntityInternal(realmVertexHistoryEntity);
                                                      // The parent goes first, ahead of the children added
                                                      // during the loop. Callers can therefore read the
                                                      // parent at index 0.
                                                      pureVertexEntityList.add(0, pureVertexEntity);
                                                  } else {
                                                      // The parent is not stored yet. The children list of
                                                      // the caller's own object is extended before the
                                                      // save, so the row is written once with its links
                                                      // already in place.
                                                      if (parent.realmGet$children() == null) {
                                                          parent.realmSet$children(new RealmList<>());
                                                      }
                                                      Set<String> existSet =
                                                              Stream.of(parent.realmGet$children())
                                                                      .map(realmString -> realmString.realmGet$value())
                                                                      .collect(Collectors.toSet());
                                                      if (ObjectUtils.isNotEmpty(idList)) {
                                                          Stream.of(idList)
                                                                  .filter(id -> !existSet.contains(id))
                                                                  .forEach(id -> parent.realmGet$children().add(new StringValueEntity(id)));
                                                      }
                                                      // Saving the parent marks it as locally new and puts
                                                      // it into the manager map, the same as for new
                                                      // children.
                                                      PureVertexEntity pureVertexEntity =
                                                              saveNewAndGeneratePureVertex(bgRealm, parent);
                                                      pureVertexEntityList.add(0, pureVertexEntity);
                                                  }
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "insertAllAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackInsertResult(realm, callback, true, pureVertexEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "insertAllAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackInsertResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Same close-then-notify order as the single insert, for insertAllAsync results.
     */
    private void callbackInsertResult(Realm realm, InsertAllCallback callback, boolean success, List<PureVertexEntity> pureVertexEntityList) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexEntityList);
        }
    }

    /**
     * The three clear helpers each pass one embedded list to RealmHelper.clearRealmObjectList.
     * They must run inside a write transaction because they change stored lists.
     */
    private void clearDonees(RealmVertexHistoryEntity e) {
        RealmHelper.clearRealmObjectList(e.realmGet$donees());
    }

    private void clearChildren(RealmVertexHistoryEntity e) {
        RealmHelper.clearRealmObjectList(e.realmGet$children());
    }

    private void clearUrlList(RealmVertexHistoryEntity e) {
        RealmHelper.clearRealmObjectList(e.realmGet$vertexUrls());
    }

    /**
     * Clears donees, children and vertexUrls in that order. deleteInternalAsync and the cascade in
     * deleteAsync call it just before deleteFromRealm on the same row.
     */
    private void clearVertexHistory(RealmVertexHistoryEntity e) {
        clearDonees(e);
        clearChildren(e);
        clearUrlList(e);
    }

    /**
     * The list holds only vertices that were inserted or whose stored version was older. Entities
     * skipped by the version check are missing from it, so it can be shorter than the input.
     */
    public interface InsertOrUpdateCallback {
        void onInsert(boolean success, List<PureVertexEntity> pureVertexEntityList);
    }

    /**
     * Syncs a batch of entities. Each input is matched by id, owner and env. An entity with no
     * match is inserted whole. An entity with a match overwrites the stored row only when its
     * version is strictly newer.
     */
    public void insertOrUpdateAsync(final List<RealmVertexHistoryEntity> newEntityList,
                                    final InsertOrUpdateCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              Stream.of(newEntityList)
                                                      .forEach(newEntity -> {
                                                          // Name and creator are left unset, so a renamed
                                                          // vertex still matches its stored row by id, owner
                                                          // and env.
                                                          RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                                          vertexHistoryEntity.realmSet$id(newEntity.realmGet$id());
                                                          vertexHistoryEntity.realmSet$owner(newEntity.realmGet$owner());
                                                          vertexHistoryEntity.realmSet$env(newEntity.realmGet$env());
                                                          RealmVertexHistoryEntity realmVertexHistoryEntity =
                                                                  generateRealmQuery(bgRealm, vertexHistoryEntity, false)
                                                                          .findFirst();
                                                          if (realmVertexHistoryEntity != null) {
                                                              final long time2 = System.nanoTime();
                                                              Log.i(TAG, "insertOrUpdateAsync exist already：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                              Log.v(TAG, "insertOrUpdateAsync a.version=" + newEntity.realmGet$version()
                                                                      + " vertexHistoryEntity.version=" + realmVertexHistoryEntity.realmGet$version()
                                                                      + "  a.name=" + newEntity.realmGet$name());
                                                              // Only a strictly newer version replaces stored
                                                              // data. For example, stored 100 and incoming 100 are
                                                              // skipped and logged, while incoming 101 overwrites.
                                                              // This makes replaying the same batch harmless.
                                                              if (newEntity.realmGet$version() <= realmVertexHistoryEntity
                                                                      .realmGet$version()) {
                                                                  Log.w(TAG, "insertOrUpdateAsync a.name=" + newEntity.realmGet$name()
                                                                          + " no new version exists");
                                                              } else {
                                                                  // The scalar fields are copied over unconditionally,
                                                                  // so a null name, typ or data in the new entity
                                                                  // replaces the stored value with null.
                                                                  realmVertexHistoryEntity.realmSet$name(newEntity.realmGet$name());
                                                                  realmVertexHistoryEntity.realmSet$typ(newEntity.realmGet$typ());
                                                                  realmVertexHistoryEntity.realmSet$data(newEntity.realmGet$data());
                                                                  realmVertexHistoryEntity.realmSet$sharedCount(newEntity.realmGet$sharedCount());

                                                                  // Donees are replaced, not merged. The list is made
                                                                  // non-null, emptied, then refilled from the new
                                                                  // entity. An empty or null incoming list leaves it
                                                                  // empty.
                                                                  if (realmVertexHistoryEntity.realmGet$donees() == null) {
                                                                      realmVertexHistoryEntity.realmSet$donees(new RealmList<>());
                                                                  }
                                                                  clearDonees(realmVertexHistoryEntity);
                                                                  if (ObjectUtils.isNotEmpty(newEntity.realmGet$donees())) {
                                                                      // Adding the new entity's StringValueEntity items to
                                                                      // a managed RealmList copies unmanaged items into
                                                                      // Realm.
                                                                      Stream.of(newEntity.realmGet$donees())
                                                                              .forEach(realmString -> realmVertexHistoryEntity.realmGet$donees().add(realmString));
                                                                  }
                                                                  // Written with the other fields in the same
                                                                  // transaction, so the next run with the same batch
                                                                  // sees this version and skips the entity.
                                                                  realmVertexHistoryEntity.realmSet$version(newEntity.realmGet$version());
                                                                  realmVertexHistoryEntity.realmSet$updateTime(newEntity.realmGet$updateTime());
                                                                  realmVertexHistoryEntity.realmSet$sharedTime(newEntity.realmGet$sharedTime());

                                                                  // Children follow the same empty-then-refill rule as
                                                                  // donees, so the stored order becomes the incoming
                                                                  // order.
                                                                  if (realmVertexHistoryEntity.realmGet$children() == null) {
                                                                      realmVertexHistoryEntity.realmSet$children(new RealmList<>());
                                                                  }
                                                                  clearChildren(realmVertexHistoryEntity);
                                                                  if (ObjectUtils.isNotEmpty(newEntity.realmGet$children())) {
                                                                      Stream.of(newEntity.realmGet$children())
                                                                              .forEach(realmString -> realmVertexHistoryEntity.realmGet$children().add(realmString));
                                                                  }
                                                                  // vertexUrls are replaced the same way.
                                                                  if (realmVertexHistoryEntity.realmGet$vertexUrls() == null) {
                                                                      realmVertexHistoryEntity.realmSet$vertexUrls(new RealmList<>());
                                                                  }
                                                                  clearUrlList(realmVertexHistoryEntity);
                                                                  if (ObjectUtils.isNotEmpty(newEntity.realmGet$vertexUrls())) {
                                                                      Stream.of(newEntity.realmGet$vertexUrls())
                                                                              .forEach(e -> realmVertexHistoryEntity.realmGet$vertexUrls().add(e));
                                                                  }

                                                                  // Remark and its time are copied even when they are
                                                                  // null or zero, unlike updateAsync, which keeps the
                                                                  // stored remark in that case.
                                                                  realmVertexHistoryEntity.realmSet$remark(newEntity.realmGet$remark());
                                                                  realmVertexHistoryEntity.realmSet$remarkUpdateTime(newEntity.realmGet$remarkUpdateTime());
                                                                  // Built after all fields are written, so the version
                                                                  // passed to checkNeedUpdate is the new one.
                                                                  PureVertexEntity pureVertexEntity =
                                                                          generatePureVertexEntityInternal(realmVertexHistoryEntity);
                                                                  pureVertexEntityList.add(pureVertexEntity);
                                                              }
                                                          } else {
                                                              // No stored row: the whole entity, lists included,
                                                              // is saved and marked as locally new.
                                                              PureVertexEntity pureVertexEntity =
                                                                      saveNewAndGeneratePureVertex(bgRealm, newEntity);
                                                              pureVertexEntityList.add(pureVertexEntity);
                                                          }
                                                      });
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "insertOrUpdateAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackInsertOrUpdateResult(realm, callback, true, pureVertexEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "insertOrUpdateAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackInsertOrUpdateResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Closes the insertOrUpdateAsync reference, then notifies; a null callback only closes.
     */
    private void callbackInsertOrUpdateResult(Realm realm, InsertOrUpdateCallback callback, boolean success, List<PureVertexEntity> pureVertexEntityList) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, pureVertexEntityList);
        }
    }

    /**
     * success false comes with a null list. success true comes with a list that may be empty.
     */
    public interface FindAllCallback {
        void onFindAll(boolean success, List<PureVertexEntity> pureVertexEntityList);
    }

    /**
     * Chooses between two searches. With findParent set, only the query's id and owner are used,
     * to find rows whose children list holds that id. Every other flag and idList is then ignored.
     */
    public void findAllAsync(final RealmVertexHistoryEntity realmVertexHistoryEntityquery,
                             final boolean fuzzy, boolean hasChildren, boolean findParent,
                             boolean findCreator, boolean findOrphan, boolean findIsolated, List<String> idList,
                             final FindAllCallback callback) {
        if (findParent) {
            findAllParentAsync(realmVertexHistoryEntityquery, callback);
        } else {
            findAllAsync(realmVertexHistoryEntityquery, fuzzy, hasChildren, findCreator, findOrphan, findIsolated, idList, callback);
        }
    }

    /**
     * Synchronous parent lookup, usable inside a running transaction. It opens and closes its own
     * default Realm reference. copyFromRealm gives back unmanaged copies, so the returned rows
     * stay readable after that reference is closed.
     */
    public List<RealmVertexHistoryEntity> findAllParent(final RealmVertexHistoryEntity realmVertexHistoryEntityfind) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RealmVertexHistoryEntity> realmQuery =
                generateRealmQueryForFindParent(realm, realmVertexHistoryEntityfind);
        // Detaching before the loop lets the caller read the rows after realm.close below.
        List<RealmVertexHistoryEntity> realmVertexHistoryEntityList = realm.copyFromRealm(realmQuery.findAll());
        List<RealmVertexHistoryEntity> parentList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(realmVertexHistoryEntityList)) {
            Stream.of(realmVertexHistoryEntityList)
                    .forEach(realmVertexHistoryEntity -> {
                        // The query's contains test is a substring match, so id "v1" also selects
                        // a row whose children include "v10". Each candidate is checked again with
                        // getTargetPosition, and only a non-negative result keeps it.
                        if (getTargetPosition(realmVertexHistoryEntity.realmGet$children(), realmVertexHistoryEntityfind.realmGet$id()) >= 0) {
                            PureVertexEntity pureVertexEntity = VertexHistoryEntityHelper.generatePureVertexEntity(realmVertexHistoryEntity);
                            // Each accepted parent is refreshed in the manager map with a shallow
                            // build that does no further parent or child walk.
                            PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
                            parentList.add(realmVertexHistoryEntity);
                        }
                    });
        }
        // Closed only after copyFromRealm, since results from a closed Realm cannot be read.
        realm.close();
        return parentList;
    }

    /**
     * Asynchronous form of findAllParent. It returns PureVertexEntity objects instead of rows and
     * applies the same substring re-check.
     */
    public void findAllParentAsync(final RealmVertexHistoryEntity queryEntity,
                                   final FindAllCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // copyFromRealm is needed because the list is read
                                              // after the background Realm is gone. The returned
                                              // entities no longer depend on that Realm.
                                              List<RealmVertexHistoryEntity> realmList = bgRealm.copyFromRealm(generateRealmQueryForFindParent(bgRealm, queryEntity)
                                                      .findAll());
                                              if (ObjectUtils.isNotEmpty(realmList)) {
                                                  Stream.of(realmList)
                                                          .forEach(realmVertexHistoryEntity -> {
                                                              // The same exact-membership re-check as
                                                              // findAllParent, for the same substring reason.
                                                              if (getTargetPosition(realmVertexHistoryEntity.realmGet$children(),
                                                                      queryEntity.realmGet$id()) >= 0) {
                                                                  PureVertexEntity pureVertexEntity =
                                                                          VertexHistoryEntityHelper.generatePureVertexEntity(realmVertexHistoryEntity);
                                                                  PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
                                                                  pureVertexEntityList.add(pureVertexEntity);
                                                              }
                                                          });
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllParentAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackFindAllResult(realm, callback, true, pureVertexEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllParentAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackFindAllResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Runs the filtered search built by generateRealmQuery and returns the matching vertices. The
     * hasChildren flag both filters rows and sets how deep children are loaded.
     */
    public void findAllAsync(final RealmVertexHistoryEntity queryEntity,
                             final boolean fuzzy, final boolean hasChildren, boolean findCreator,
                             boolean findOrphan, boolean findIsolated, List<String> idList,
                             final FindAllCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<PureVertexEntity> pureVertexEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // All rows are copied out first. The later per-row
                                              // builds query Realm again through findAllParent and
                                              // findAllChildren, and work on these detached rows.
                                              List<RealmVertexHistoryEntity> realmList =
                                                      bgRealm
                                                              .copyFromRealm(
                                                                      generateRealmQuery(
                                                                              bgRealm,
                                                                              queryEntity,
                                                                              fuzzy,
                                                                              hasChildren,
                                                                              findCreator,
                                                                              findOrphan,
                                                                              findIsolated,
                                                                              idList
                                                                      )
                                                                              .findAll()
                                                              );
                                              if (ObjectUtils.isNotEmpty(realmList)) {
                                                  Stream.of(realmList)
                                                          .forEach(realmVertexHistoryEntity -> {
                                                              // Isolated rows already have empty children and
                                                              // donees because of the query. Here the vertex is
                                                              // built with its parents and without children, and
                                                              // it is kept only if no parent was found.
                                                              if (findIsolated) {
                                                                  PureVertexEntity pureVertexEntity = generatePureVertexEntityInternal(
                                                                          realmVertexHistoryEntity, false, true);
                                                                  // So an isolated vertex is one with no children, no
                                                                  // donees and no row listing it as a child.
                                                                  if (ObjectUtils.isEmpty(pureVertexEntity.parentIdList)) {
                                                                      pureVertexEntityList.add(pureVertexEntity);
                                                                  }
                                                              } else {
                                                                  // hasChildren is passed as
                                                                  // stopFetchingGrandChildren. When true, each child
                                                                  // also loads its own children. When false, only
                                                                  // direct children are loaded.
                                                                  pureVertexEntityList.add(
                                                                          generatePureVertexEntityInternal(realmVertexHistoryEntity,
                                                                                  false, false, hasChildren));
                                                              }
                                                          });
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackFindAllResult(realm, callback, true, pureVertexEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackFindAllResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Closes the reference used by findAllAsync and findAllParentAsync, then notifies.
     */
    private void callbackFindAllResult(Realm realm, FindAllCallback callback, boolean success, List<PureVertexEntity> pureVertexEntityList) {
        realm.close();
        if (callback != null) {
            callback.onFindAll(success, pureVertexEntityList);
        }
    }

    /**
     * For a parent whose typ equals "fun setSecondary()", removes id from the list stored under
     * "s.2nd" in its JSON data. It runs alongside removal from the children list, so both
     * references to the child go away.
     */
    @SuppressWarnings("unchecked")
    private void updateDataRemoveSubitem(RealmVertexHistoryEntity parentRealmVertexHistoryEntity, final String id) {
        // Rows with another typ or with blank typ or data are left untouched. isBlank is checked
        // before equals, so a null typ never reaches equals.
        if (!StringUtils.isBlank(parentRealmVertexHistoryEntity.realmGet$typ())
                && !StringUtils.isBlank(parentRealmVertexHistoryEntity.realmGet$data())
                && parentRealmVertexHistoryEntity.realmGet$typ().equals("fun setSecondary()")) {
            // fastjson parses the data into a Map. A JSON array comes back as a List, which makes
            // the unchecked cast below work and explains the SuppressWarnings.
            Map<String, Object> data =
                    JSON.parseObject(parentRealmVertexHistoryEntity.realmGet$data(),
                            new TypeReference<Map<String, Object>>() {
                            });
            List<String> list = (List<String>) data.get("s.2nd");
            // Only the first matching position is removed, so an id listed twice keeps its second
            // entry.
            int position = getTargetPosition(list, id);
            if (position >= 0) {
                list.remove(position);
                // data is re-serialized only when something was removed. An unmatched id leaves
                // the stored string byte-for-byte unchanged.
                data.put("s.2nd", list);
                parentRealmVertexHistoryEntity.realmSet$data(JSON.toJSONString(data));
            }
        }
    }

    /**
     * Default overload: parents are always looked up.
     */
    private EdgeEntity generateEdgeEntityInternal(RealmVertexHistoryEntity realmVertexHistoryEntity) {
        return generateEdgeEntityInternal(realmVertexHistoryEntity, false);
    }

    /**
     * Builds an EdgeEntity and its PureVertexEntity from one row and fills both parentIdList
     * fields from the same findAllParent result. It stores the vertex in the manager map and
     * returns only the edge.
     */
    private EdgeEntity generateEdgeEntityInternal(RealmVertexHistoryEntity realmVertexHistoryEntity,
                                                  boolean stopFetchingParents) {
        EdgeEntity edgeEntity = VertexHistoryEntityHelper.generateEdgeEntity(realmVertexHistoryEntity);
        PureVertexEntity pureVertexEntity = VertexHistoryEntityHelper.generatePureVertexEntity(realmVertexHistoryEntity);
        // A null row skips the parent lookup, so the edge and the vertex keep whatever parent
        // lists the helper gave them.
        if (!stopFetchingParents && realmVertexHistoryEntity != null) {
            List<RealmVertexHistoryEntity> realmVertexHistoryEntityList =
                    findAllParent(realmVertexHistoryEntity);
            if (ObjectUtils.isNotEmpty(realmVertexHistoryEntityList)) {
                // Lists are created only when missing, so parent ids from the helper are kept and
                // the new ones are appended after them.
                if (edgeEntity.parentIdList == null) {
                    edgeEntity.parentIdList = new ArrayList<>(realmVertexHistoryEntityList.size());
                }
                if (pureVertexEntity.parentIdList == null) {
                    pureVertexEntity.parentIdList = new ArrayList<>(realmVertexHistoryEntityList.size());
                }
                Stream.of(realmVertexHistoryEntityList)
                        .forEach(e -> {
                            // Parents are built with both parent and child walks stopped. This
                            // refreshes them in the map without going further up the graph.
                            PureVertexEntity parentPureVertexEntity = generatePureVertexEntityInternal(e, true, true);
                            edgeEntity.parentIdList.add(parentPureVertexEntity.id);
                            pureVertexEntity.parentIdList.add(parentPureVertexEntity.id);
                        });
            }
        }
        // The vertex, with parents attached, is written to the map even though only the edge is
        // returned.
        PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
        return edgeEntity;
    }

    // Placeholder for a vertex missing locally, flagged as deleted
    private PureVertexEntity generateFakePureVertexEntityInternal(String id) {
        // The placeholder carries only id, owner and data. Everything else keeps its default
        // value.
        PureVertexEntity pureVertexEntity = new PureVertexEntity();
        pureVertexEntity.id = id;

        // The owner is taken from CacheManager's uid, not from any row, because no row exists for
        // this id.
        pureVertexEntity.owner = CacheManager.getInstance().getUid();

        // data is set to the JSON object {"g.flag":["vertex_status_delete_test"]}, the same shape
        // fakeDeleteAsync writes into stored rows.
        Map<String, List<String>> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("vertex_status_delete_test");
        map.put("g.flag", list);
        pureVertexEntity.data = JSON.toJSONString(map);

        // Stored in the map, so callers reading the map by this id find the placeholder.
        PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
        return pureVertexEntity;
    }

    /**
     * Public entry point. It walks parents and children, but not grandchildren.
     */
    public PureVertexEntity generatePureVertexEntity(RealmVertexHistoryEntity realmVertexHistoryEntity) {
        return generatePureVertexEntity(realmVertexHistoryEntity, false, false);
    }

    /**
     * Public form that lets the caller stop the parent or child walk. The grandchild setting falls
     * to its default of false.
     */
    public PureVertexEntity generatePureVertexEntity(RealmVertexHistoryEntity realmVertexHistoryEntity,
                                                     boolean stopFetchingParents,
                                                     boolean stopFetchingChildren) {
        return generatePureVertexEntityInternal(realmVertexHistoryEntity, stopFetchingParents, stopFetchingChildren);
    }

    /**
     * The three short overloads fill unset flags with false and delegate to the four-argument
     * form.
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexHistoryEntity realmVertexHistoryEntity) {
        return generatePureVertexEntityInternal(realmVertexHistoryEntity, false);
    }

    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexHistoryEntity realmVertexHistoryEntity,
                                                              boolean stopFetchingParents) {
        return generatePureVertexEntityInternal(realmVertexHistoryEntity, stopFetchingParents, false);
    }

    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexHistoryEntity realmVertexHistoryEntity,
                                                              boolean stopFetchingParents,
                                                              boolean stopFetchingChildren) {
        return generatePureVertexEntityInternal(realmVertexHistoryEntity, stopFetchingParents, stopFetchingChildren, false);
    }

    /**
     * Builds the vertex for one row and fills the manager map along the way. A fresh build is made
     * only when checkNeedUpdate reports the cached copy is stale; otherwise the cached copy is
     * reused. It then optionally adds parent ids and builds child vertices. Children are only put
     * in the map, not attached to the result.
     */
    private PureVertexEntity generatePureVertexEntityInternal(RealmVertexHistoryEntity realmVertexHistoryEntity,
                                                              boolean stopFetchingParents,
                                                              boolean stopFetchingChildren,
                                                              boolean stopFetchingGrandChildren) {
        PureVertexEntity pureVertexEntity;
        // The row's id and version are passed to checkNeedUpdate, and the result chooses between a
        // fresh build from the row and the cached entry.
        boolean shouldUpdate = PureVertexHistoryManager
                .getInstance()
                .checkNeedUpdate(realmVertexHistoryEntity.realmGet$id(),
                        realmVertexHistoryEntity.realmGet$version());
        if (shouldUpdate) {
            pureVertexEntity = VertexHistoryEntityHelper.generatePureVertexEntity(realmVertexHistoryEntity);
        } else {
            // Reused path: the cached object is returned, so the changes below edit the object the
            // map already holds.
            pureVertexEntity = PureVertexHistoryManager.getInstance().getPureVertexEntity(realmVertexHistoryEntity.realmGet$id());
            // Clears the flag that saveNewAndGeneratePureVertex set. The object is stored back
            // with the extra true argument, so a vertex is reported as locally new until the first
            // time it is served from the map.
            if (pureVertexEntity.isLocalNew) {
                pureVertexEntity.isLocalNew = false;
                PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity, true);
            }
        }
        // Parents are looked up when the caller allows it, or always after a fresh build. A fresh
        // build starts from the helper's parent list, so it could lack links that only the
        // database knows.
        if (!stopFetchingParents || shouldUpdate) {
            List<RealmVertexHistoryEntity> realmVertexHistoryEntityList =
                    findAllParent(realmVertexHistoryEntity);
            if (ObjectUtils.isNotEmpty(realmVertexHistoryEntityList)) {
                if (pureVertexEntity.parentIdList == null) {
                    pureVertexEntity.parentIdList = new ArrayList<>(realmVertexHistoryEntityList.size());
                }
                // Parent ids already on the vertex are skipped, so a reused cached vertex does not
                // gain duplicates on repeated calls.
                Set<String> existSet = Stream.of(pureVertexEntity.parentIdList)
                        .collect(Collectors.toSet());
                Stream.of(realmVertexHistoryEntityList)
                        .filter(e -> !existSet.contains(e.realmGet$id()))
                        .forEach(e -> {
                            // Each parent is built with both walks stopped. If that parent was
                            // stale, its own fresh build still walks its parents, so the walk goes
                            // up only through stale vertices.
                            PureVertexEntity pureVertexEntity1 =
                                    generatePureVertexEntityInternal(e, true, true);
                            pureVertexEntity.parentIdList.add(pureVertexEntity1.id);
                        });
            }
        }
        // Child lookup runs only when allowed. The children are built for their side effect on the
        // map and are not linked into this vertex.
        if (!stopFetchingChildren) {
            List<RealmVertexHistoryEntity> realmVertexHistoryEntityList =
                    findAllChildren(realmVertexHistoryEntity);
            if (ObjectUtils.isNotEmpty(realmVertexHistoryEntityList)) {
                // Indexes the fetched child rows by id, so the loop below can follow the parent's
                // own children order and notice ids with no stored row.
                Map<String, RealmVertexHistoryEntity> map = Stream.of(realmVertexHistoryEntityList)
                        .collect(Collectors
                                .toMap(RealmVertexHistoryEntity::getId,
                                        e -> e));
                if (ObjectUtils.isNotEmpty(realmVertexHistoryEntity.realmGet$children())) {
                    // Goes through the stored children in order; an id repeated in the list is
                    // built again each time it appears.
                    Stream.of(realmVertexHistoryEntity.realmGet$children())
                            .forEach(realmString -> {
                                RealmVertexHistoryEntity realmVertexHistoryEntity1 = map.get(realmString.realmGet$value());
                                if (realmVertexHistoryEntity1 != null) {
                                    // Children never walk parents. They load their own children
                                    // only when stopFetchingGrandChildren is true, because it is
                                    // passed in inverted. For example, (row, false, false, true)
                                    // builds children, and each child builds its children with the
                                    // default, which then stops.
                                    generatePureVertexEntityInternal(realmVertexHistoryEntity1,
                                            true, !stopFetchingGrandChildren);
                                } else {
                                    // A child id with no stored row for this owner gets a
                                    // placeholder vertex in the map.
                                    generateFakePureVertexEntityInternal(realmString.realmGet$value());
                                }
                            });
                }
            }
        }
        // The final state, parents included, is written back to the map whether it came from a
        // fresh build or the cache.
        PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
        return pureVertexEntity;
    }

    /**
     * Synchronous lookup of the rows listed in the entity's children, limited to the entity's
     * owner when it is not blank. The rows are copied out before the reference closes, and their
     * order follows the query, not the children list.
     */
    public List<RealmVertexHistoryEntity> findAllChildren(final RealmVertexHistoryEntity realmVertexHistoryEntityfind) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RealmVertexHistoryEntity> realmQuery =
                generateRealmQueryForFindChildren(realm, realmVertexHistoryEntityfind);
        List<RealmVertexHistoryEntity> realmVertexHistoryEntityList = realm.copyFromRealm(realmQuery.findAll());
        realm.close();
        return realmVertexHistoryEntityList;
    }

    /**
     * Returns live RealmResults for the given ids or names and owner. deleteAsync calls it inside
     * its transaction and deletes rows from these results in the same transaction.
     */
    public RealmResults<RealmVertexHistoryEntity> findAllChildren(final List<String> childIdList,
                                                                  final String owner,
                                                                  final boolean findByName) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RealmVertexHistoryEntity> realmQuery =
                generateRealmQuery(realm, childIdList, owner, findByName);
        RealmResults<RealmVertexHistoryEntity> realmVertexHistoryEntityList = realmQuery.findAll();
        realm.close();
        return realmVertexHistoryEntityList;
    }

    /**
     * On success the edges follow the lookup order of the method used. On failure the list is
     * null.
     */
    public interface FindAllIncludeChildrenCallback {
        void onFindAll(boolean success, List<EdgeEntity> edgeEntityList);
    }

    /**
     * Finds rows with generateRealmQuery's basic field filters and returns an edge for each. Child
     * vertices are loaded into the manager map along the way.
     */
    public void findAllIncludeChildrenAsync(final RealmVertexHistoryEntity realmVertexHistoryEntityquery,
                                            final boolean fuzzy,
                                            final FindAllIncludeChildrenCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<EdgeEntity> edgeEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // Rows are copied out so that the handler can run
                                              // further synchronous queries while reading them.
                                              List<RealmVertexHistoryEntity> realmList = bgRealm.copyFromRealm(generateRealmQuery(bgRealm, realmVertexHistoryEntityquery, fuzzy).findAll());
                                              if (ObjectUtils.isNotEmpty(realmList)) {
                                                  Stream.of(realmList)
                                                          .forEach(realmVertexHistoryEntity ->
                                                                  handleFindAllIncludeChildrenResult(realmVertexHistoryEntity,
                                                                          edgeEntityList));
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllIncludeChildrenAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackFindAllIncludeChildrenResult(realm, callback, true, edgeEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllIncludeChildrenAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackFindAllIncludeChildrenResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * A non-blank foreigner selects the sharing search between two users and ignores childIdList
     * and findByName. Otherwise the rows are looked up by id or name.
     */
    public void findAllIncludeChildrenAsync(final List<String> childIdList,
                                            final String foreigner,
                                            final String owner,
                                            final boolean findByName,
                                            final FindAllIncludeChildrenCallback callback) {
        if (StringUtils.isBlank(foreigner)) {
            findAllIncludeChildrenAsync(childIdList, owner, findByName, callback);
        } else {
            findAllIncludeChildrenByUserAsync(foreigner, owner, callback);
        }
    }

    /**
     * Turns one row into an edge with parent ids, preloads its children into the map, and appends
     * the edge. Children missing locally get placeholders, so every child id has a map entry
     * afterward.
     */
    private void handleFindAllIncludeChildrenResult(RealmVertexHistoryEntity realmVertexHistoryEntity,
                                                    List<EdgeEntity> edgeEntityList) {
        // May be given null when an id lookup found no row. Only a non-null edge is handled and
        // added.
        EdgeEntity edgeEntity = generateEdgeEntityInternal(realmVertexHistoryEntity);
        if (edgeEntity != null) {
            List<String> childIdList = edgeEntity.childIdList;
            Log.i(TAG, "handleFindAllIncludeChildrenResult: childIdList=" + childIdList + " edgeEntity.name=" + edgeEntity.name);
            if (ObjectUtils.isNotEmpty(childIdList)) {
                // Maps fetched child rows by id. A child absent here is one with no row under the
                // parent's owner, which leads to the placeholder branch.
                ArrayMap<String, RealmVertexHistoryEntity> arrayMap = new ArrayMap<>(childIdList.size());
                List<RealmVertexHistoryEntity> realmVertexHistoryEntityList =
                        findAllChildren(realmVertexHistoryEntity);
                if (ObjectUtils.isNotEmpty(realmVertexHistoryEntityList)) {
                    Stream.of(realmVertexHistoryEntityList)
                            .forEach(e -> arrayMap.put(e.realmGet$id(), e));
                }
                // Follows the edge's childIdList order, so placeholders and real children are
                // built in the order the edge lists them.
                Stream.of(childIdList)
                        .forEach(childId -> {
                            RealmVertexHistoryEntity childRealmVertexHistoryEntity = arrayMap.get(childId);
                            if (childRealmVertexHistoryEntity != null) {
                                // With stopFetchingGrandChildren true, the child walks its
                                // parents, its children and one more level below those.
                                generatePureVertexEntityInternal(childRealmVertexHistoryEntity, false, false, true);
                            } else {
                                // A missing child gets a placeholder, so the map holds an entry
                                // for every child id on the edge.
                                generateFakePureVertexEntityInternal(childId);
                            }
                        });
            }
            // The edge is appended whether or not it has children.
            edgeEntityList.add(edgeEntity);
        }
    }

    /**
     * Looks up rows whose id (or name, when findByName is set) is in childIdList, optionally for
     * one owner, and returns their edges in the order of childIdList.
     */
    public void findAllIncludeChildrenAsync(final List<String> childIdList,
                                            final String owner,
                                            final boolean findByName,
                                            final FindAllIncludeChildrenCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<EdgeEntity> edgeEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              List<RealmVertexHistoryEntity> realmList = bgRealm.copyFromRealm(generateRealmQuery(bgRealm, childIdList, owner, findByName).findAll());
                                              if (ObjectUtils.isNotEmpty(realmList)) {
                                                  // Names are not unique, so rows are grouped by name
                                                  // and every row sharing a requested name produces an
                                                  // edge.
                                                  if (findByName) {
                                                      ArrayMap<String, List<RealmVertexHistoryEntity>> arrayMap = new ArrayMap<>();
                                                      Stream.of(realmList)
                                                              .forEach(realmVertexHistoryEntity -> {
                                                                  List<RealmVertexHistoryEntity> resultList;
                                                                  if (arrayMap.containsKey(realmVertexHistoryEntity.realmGet$name())) {
                                                                      resultList = arrayMap.get(realmVertexHistoryEntity.realmGet$name());
                                                                  } else {
                                                                      resultList = new ArrayList<>();
                                                                      arrayMap.put(realmVertexHistoryEntity.realmGet$name(), resultList);
                                                                  }
                                                                  resultList.add(realmVertexHistoryEntity);
                                                              });
                                                      // Walks the requested names in input order. For
                                                      // example, ["A","B"] with rows A1 and A2 named "A"
                                                      // and B1 named "B" gives edges A1, A2, B1. A name
                                                      // requested twice produces its edges twice.
                                                      Stream.of(childIdList)
                                                              .forEach(name -> {
                                                                  List<RealmVertexHistoryEntity> resultList = arrayMap.get(name);
                                                                  if (ObjectUtils.isNotEmpty(resultList)) {
                                                                      Stream.of(resultList)
                                                                              .forEach(realmVertexHistoryEntity ->
                                                                                      handleFindAllIncludeChildrenResult(realmVertexHistoryEntity,
                                                                                              edgeEntityList));
                                                                  }
                                                              });
                                                  } else {
                                                      // Ids map to a single row each, so a plain id-to-row
                                                      // map is enough.
                                                      ArrayMap<String, RealmVertexHistoryEntity> arrayMap = new ArrayMap<>(realmList.size());
                                                      Stream.of(realmList)
                                                              .forEach(realmVertexHistoryEntity -> arrayMap.put(realmVertexHistoryEntity.realmGet$id(),
                                                                      realmVertexHistoryEntity));
                                                      Stream.of(childIdList)
                                                              .forEach(id -> {
                                                                  // An id with no row passes null to the handler,
                                                                  // which skips it, so the output can be shorter than
                                                                  // childIdList.
                                                                  RealmVertexHistoryEntity realmVertexHistoryEntity = arrayMap.get(id);
                                                                  handleFindAllIncludeChildrenResult(realmVertexHistoryEntity, edgeEntityList);
                                                              });
                                                  }
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllIncludeChildrenAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackFindAllIncludeChildrenResult(realm, callback, true, edgeEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllIncludeChildrenAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackFindAllIncludeChildrenResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Finds rows shared between two users: those created by foreigner, shared with owner and owned
     * by owner, plus those created by owner and shared with foreigner. Returns an edge for each.
     */
    public void findAllIncludeChildrenByUserAsync(final String foreigner,
                                                  final String owner,
                                                  final FindAllIncludeChildrenCallback callback) {
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<EdgeEntity> edgeEntityList = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // See the three-argument generateRealmQuery for how
                                              // the two alternatives are combined.
                                              List<RealmVertexHistoryEntity> realmList = bgRealm.copyFromRealm(generateRealmQuery(bgRealm, foreigner, owner).findAll());
                                              if (ObjectUtils.isNotEmpty(realmList)) {
                                                  Stream.of(realmList)
                                                          .forEach(realmVertexHistoryEntity -> handleFindAllIncludeChildrenResult(realmVertexHistoryEntity, edgeEntityList));
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllIncludeChildrenByUserAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackFindAllIncludeChildrenResult(realm, callback, true, edgeEntityList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "findAllIncludeChildrenByUserAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackFindAllIncludeChildrenResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Closes the reference used by the three include-children searches, then notifies.
     */
    private void callbackFindAllIncludeChildrenResult(Realm realm, FindAllIncludeChildrenCallback callback, boolean success, List<EdgeEntity> edgeEntityList) {
        realm.close();
        if (callback != null) {
            callback.onFindAll(success, edgeEntityList);
        }
    }

    /**
     * Basic match query: every extra flag is off and there is no id list. Each probe method in
     * this class relies on it, so adding a field to the probe narrows the match.
     */
    @SuppressWarnings("ConstantConditions")
    private RealmQuery<RealmVertexHistoryEntity> generateRealmQuery(Realm realm,
                                                                    final RealmVertexHistoryEntity realmVertexHistoryEntityquery,
                                                                    final boolean fuzzy) {
        return generateRealmQuery(realm, realmVertexHistoryEntityquery, fuzzy, false, false, false, false, null);
    }

    /**
     * Builds a query that combines with AND every non-blank field of the query entity, plus the
     * optional flags. A blank field adds no condition, so a fully blank entity with every flag off
     * matches every row, and findFirst then returns whichever row comes first.
     */
    @SuppressWarnings("ConstantConditions")
    private RealmQuery<RealmVertexHistoryEntity> generateRealmQuery(Realm realm,
                                                                    final RealmVertexHistoryEntity realmVertexHistoryEntityquery,
                                                                    final boolean fuzzy,
                                                                    boolean hasChildren,
                                                                    boolean findCreator,
                                                                    boolean findOrphan,
                                                                    boolean findIsolated,
                                                                    List<String> idList) {
        RealmQuery<RealmVertexHistoryEntity> realmQuery = realm.where(RealmVertexHistoryEntity.class);
        // fuzzy turns each field test from equality into a substring test. For example, id "ab"
        // fuzzy also matches "xaby".
        if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$id())) {
            if (fuzzy) {
                realmQuery = realmQuery.contains("id", realmVertexHistoryEntityquery.realmGet$id());
            } else {
                realmQuery = realmQuery.equalTo("id", realmVertexHistoryEntityquery.realmGet$id());
            }
        }
        // The id list is combined by AND with any id test above, so both must hold.
        if (ObjectUtils.isNotEmpty(idList)) {
            realmQuery = realmQuery.in("id", idList.toArray(new String[0]));
        }
        // In the findCreator branch, the owner value of the query entity acts as the user being
        // searched for, and fuzzy has no effect on it.
        if (findCreator) {
            if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$owner())) {
                // Orphan mode keeps only rows that the user both created and owns.
                if (findOrphan) {
                    realmQuery = realmQuery
                            .equalTo("creator", realmVertexHistoryEntityquery.realmGet$owner())
                            .equalTo("owner", realmVertexHistoryEntityquery.realmGet$owner());
                } else {
                    // Each side of or() pairs an owner test with either a creator test or a donee
                    // test. beginGroup and endGroup keep that or() from reaching the conditions
                    // added later.
                    realmQuery.beginGroup();
                    realmQuery = realmQuery
                            .equalTo("creator", realmVertexHistoryEntityquery.realmGet$owner())
                            .equalTo("owner", realmVertexHistoryEntityquery.realmGet$owner())
                            .or()
                            .contains("donees.value",
                                    realmVertexHistoryEntityquery.realmGet$owner()
                            )
                            .equalTo("owner", realmVertexHistoryEntityquery.realmGet$owner());
                    realmQuery.endGroup();
                }
            }
        } else {
            // Outside findCreator, owner is a plain field filter like the others.
            if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$owner())) {
                if (fuzzy) {
                    realmQuery = realmQuery.contains("owner", realmVertexHistoryEntityquery.realmGet$owner());
                } else {
                    realmQuery = realmQuery.equalTo("owner", realmVertexHistoryEntityquery.realmGet$owner());
                }
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$creator())) {
            if (fuzzy) {
                realmQuery = realmQuery.contains("creator", realmVertexHistoryEntityquery.realmGet$creator());
            } else {
                realmQuery = realmQuery.equalTo("creator", realmVertexHistoryEntityquery.realmGet$creator());
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$env())) {
            if (fuzzy) {
                realmQuery = realmQuery.contains("env", realmVertexHistoryEntityquery.realmGet$env());
            } else {
                realmQuery = realmQuery.equalTo("env", realmVertexHistoryEntityquery.realmGet$env());
            }
        }
        // Name is the only field compared without regard to case, in both fuzzy and exact mode.
        if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$name())) {
            if (fuzzy) {
                realmQuery = realmQuery.contains("name", realmVertexHistoryEntityquery.realmGet$name(),
                        Case.INSENSITIVE);
            } else {
                realmQuery = realmQuery.equalTo("name", realmVertexHistoryEntityquery.realmGet$name(),
                        Case.INSENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntityquery.realmGet$typ())) {
            if (fuzzy) {
                realmQuery = realmQuery.contains("typ", realmVertexHistoryEntityquery.realmGet$typ());
            } else {
                realmQuery = realmQuery.equalTo("typ", realmVertexHistoryEntityquery.realmGet$typ());
            }
        }
        // hasChildren demands a non-empty children list. findIsolated below demands empty children
        // and donees, so setting both matches nothing.
        if (hasChildren) {
            realmQuery = realmQuery.isNotEmpty("children");
        }
        if (findIsolated) {
            realmQuery = realmQuery.isEmpty("children")
                    .isEmpty("donees");
        }
        return realmQuery;
    }

    /**
     * Finds candidate parents: rows whose children values contain the id as a substring, for the
     * same owner when one is given. Only id and owner of the argument are read, and callers
     * re-check exact membership.
     */
    @SuppressWarnings("ConstantConditions")
    private RealmQuery<RealmVertexHistoryEntity> generateRealmQueryForFindParent(Realm realm, final RealmVertexHistoryEntity realmVertexHistoryEntityfind) {
        RealmQuery<RealmVertexHistoryEntity> realmQuery = realm.where(RealmVertexHistoryEntity.class);
        if (!StringUtils.isBlank(realmVertexHistoryEntityfind.realmGet$id())) {
            // A blank id adds no condition, so every row of the owner, or every row at all,
            // becomes a candidate.
            realmQuery = realmQuery.contains("children.value", realmVertexHistoryEntityfind.realmGet$id());
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntityfind.realmGet$owner())) {
            realmQuery = realmQuery.equalTo("owner", realmVertexHistoryEntityfind.realmGet$owner());
        }
        return realmQuery;
    }

    /**
     * Finds the rows whose id appears in the entity's children list. An entity with no children
     * passes an empty array to in.
     */
    private RealmQuery<RealmVertexHistoryEntity> generateRealmQueryForFindChildren(Realm realm, final RealmVertexHistoryEntity realmVertexHistoryEntityfind) {
        RealmQuery<RealmVertexHistoryEntity> realmQuery =
                realm.where(RealmVertexHistoryEntity.class)
                        .in("id",
                                ObjectUtils.isNotEmpty(realmVertexHistoryEntityfind.realmGet$children()) ?
                                        Stream.of(realmVertexHistoryEntityfind.realmGet$children())
                                                .map(realmString -> realmString.realmGet$value())
                                                .collect(Collectors.toList())
                                                .toArray(new String[0])
                                        : new String[0]
                        );
        // Limits the children to the parent's owner when one is set.
        if (!StringUtils.isBlank(realmVertexHistoryEntityfind.realmGet$owner())) {
            realmQuery = realmQuery.equalTo("owner", realmVertexHistoryEntityfind.realmGet$owner());
        }
        return realmQuery;
    }

    /**
     * Finds rows whose name (findByName) or id is in childIdList, optionally for one owner. A null
     * or empty list is passed as an empty array.
     */
    private RealmQuery<RealmVertexHistoryEntity> generateRealmQuery(Realm realm,
                                                                    List<String> childIdList,
                                                                    String owner,
                                                                    boolean findByName) {
        RealmQuery<RealmVertexHistoryEntity> realmQuery =
                realm.where(RealmVertexHistoryEntity.class)
                        .in(findByName ? "name"
                                        :
                                        "id",

                                ObjectUtils.isNotEmpty(childIdList) ?
                                        childIdList.toArray(new String[0])
                                        : new String[0]
                        );
        if (!StringUtils.isBlank(owner)) {
            realmQuery = realmQuery.equalTo("owner", owner);
        }
        return realmQuery;
    }

    /**
     * Two alternatives joined by or(): rows created by foreign whose donees contain user and that
     * user owns, and rows created by user whose donees contain foreign. Donee tests are substring
     * matches.
     */
    private RealmQuery<RealmVertexHistoryEntity> generateRealmQuery(Realm realm,
                                                                    String foreign,
                                                                    String user) {
        RealmQuery<RealmVertexHistoryEntity> realmQuery =
                realm.where(RealmVertexHistoryEntity.class)
                        .equalTo("creator", foreign)
                        .contains("donees.value", user)
                        .equalTo("owner", user)
                        .or()
                        .equalTo("creator", user)
                        .contains("donees.value", foreign);

        return realmQuery;
    }

    /**
     * Sets version and updateTime to the given value on every candidate parent of childEntity and
     * refreshes each in the map. It must run in a write transaction. Candidates come from the
     * substring parent query without the exact-membership re-check.
     */
    private void updateParentUpdateTime(Realm realm, RealmVertexHistoryEntity childEntity, long updateTime) {
        RealmResults<RealmVertexHistoryEntity> parentEntityList = generateRealmQueryForFindParent(realm, childEntity)
                .findAll();
        if (parentEntityList != null && parentEntityList.size() > 0) {
            for (RealmVertexHistoryEntity parentEntity : parentEntityList) {
                parentEntity.realmSet$version(updateTime);
                parentEntity.realmSet$updateTime(updateTime);
                PureVertexEntity pureVertexEntity = VertexHistoryEntityHelper.generatePureVertexEntity(parentEntity);
                PureVertexHistoryManager.getInstance().updatePureVertexMap(pureVertexEntity);
            }
        }
    }

    /**
     * success true can come with a null vertex when no stored row matched. success false, from
     * onError, always comes with null.
     */
    public interface UpdateSingleCallback {
        void onUpdate(boolean success, PureVertexEntity pureVertexEntity);
    }

    /**
     * Applies a partial update to the row matched by id, owner and creator. The flags choose
     * whether children and vertexUrls are replaced or appended, and whether the given donees are
     * removed or added.
     */
    public void updateAsync(final RealmVertexHistoryEntity targetRealmVertexHistoryEntity,
                            final boolean replaceChildren,
                            final boolean removeDonees,
                            final boolean replaceVertexUrls,
                            final UpdateSingleCallback callback) {
        Log.i(TAG, "updateAsync: id=" + targetRealmVertexHistoryEntity.realmGet$id());
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // Blank probe fields add no condition. For example,
                                              // a blank creator matches the row on id and owner
                                              // alone.
                                              RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                              vertexHistoryEntity.realmSet$id(targetRealmVertexHistoryEntity.realmGet$id());
                                              vertexHistoryEntity.realmSet$owner(targetRealmVertexHistoryEntity.realmGet$owner());
                                              vertexHistoryEntity.realmSet$creator(targetRealmVertexHistoryEntity.realmGet$creator());
                                              RealmVertexHistoryEntity realmVertexHistoryEntityResult = generateRealmQuery(bgRealm, vertexHistoryEntity, false)
                                                      .findFirst();
                                              final long time2 = System.nanoTime();
                                              Log.d(TAG, "updateAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                              if (realmVertexHistoryEntityResult != null) {
                                                  // Name changes only when the new one is not blank.
                                                  // typ and data change whenever they are non-null, so
                                                  // an empty string clears them.
                                                  if (!StringUtils.isBlank(targetRealmVertexHistoryEntity.realmGet$name())) {
                                                      realmVertexHistoryEntityResult.realmSet$name(targetRealmVertexHistoryEntity.realmGet$name());
                                                  }
                                                  if (targetRealmVertexHistoryEntity.realmGet$typ() != null) {
                                                      realmVertexHistoryEntityResult.realmSet$typ(targetRealmVertexHistoryEntity.realmGet$typ());
                                                  }
                                                  if (targetRealmVertexHistoryEntity.realmGet$data() != null) {
                                                      realmVertexHistoryEntityResult.realmSet$data(targetRealmVertexHistoryEntity.realmGet$data());
                                                  }
                                                  // The caller's updateTime becomes both version and
                                                  // updateTime when it is positive. Otherwise the
                                                  // current time is used. For example, updateTime 0
                                                  // stamps the time of the call.
                                                  long version = System.currentTimeMillis();
                                                  if (targetRealmVertexHistoryEntity.realmGet$updateTime() > 0L) {
                                                      version = targetRealmVertexHistoryEntity.realmGet$updateTime();
                                                  }
                                                  realmVertexHistoryEntityResult.realmSet$version(version);
                                                  realmVertexHistoryEntityResult.realmSet$updateTime(version);

                                                  // Children are made non-null so the appends below
                                                  // work on rows stored without a list.
                                                  if (realmVertexHistoryEntityResult.realmGet$children() == null) {
                                                      realmVertexHistoryEntityResult.realmSet$children(new RealmList<>());
                                                  }
                                                  // Without replaceChildren the new ids are appended
                                                  // after the stored ones with no duplicate check. For
                                                  // example, [a,b] plus [b,c] becomes [a,b,b,c].
                                                  if (replaceChildren) {
                                                      clearChildren(realmVertexHistoryEntityResult);
                                                  }
                                                  if (ObjectUtils.isNotEmpty(targetRealmVertexHistoryEntity.realmGet$children())) {
                                                      Stream.of(targetRealmVertexHistoryEntity.realmGet$children())
                                                              .forEach(realmString -> realmVertexHistoryEntityResult.realmGet$children().add(realmString));
                                                  }

                                                  if (realmVertexHistoryEntityResult.realmGet$donees() == null) {
                                                      realmVertexHistoryEntityResult.realmSet$donees(new RealmList<>());
                                                  }
                                                  // removeDonees treats the target's donees as a set
                                                  // to remove. For example, stored [u1,u2,u3] minus
                                                  // [u2] leaves [u1,u3]. An empty target list leaves
                                                  // the donees unchanged.
                                                  if (removeDonees) {
                                                      if (ObjectUtils.isNotEmpty(targetRealmVertexHistoryEntity.realmGet$donees())) {
                                                          Set<String> targetDoneeSet =
                                                                  Stream.of(targetRealmVertexHistoryEntity.realmGet$donees())
                                                                          .map(realmString -> realmString.realmGet$value())
                                                                          .collect(Collectors.toSet());
                                                          // The survivors go into a new list, which then
                                                          // replaces the stored list. This avoids changing the
                                                          // stored list while streaming over it.
                                                          RealmList<StringValueEntity> doneeList = new RealmList<>();
                                                          Stream.of(realmVertexHistoryEntityResult.realmGet$donees())
                                                                  .filter(realmString -> !targetDoneeSet.contains(realmString.realmGet$value()))
                                                                  .forEach(realmString -> doneeList.add(realmString));
                                                          realmVertexHistoryEntityResult.realmSet$donees(doneeList);
                                                      }
                                                  } else {
                                                      // Without removeDonees, the target's donees are
                                                      // appended with no duplicate check.
                                                      if (ObjectUtils.isNotEmpty(targetRealmVertexHistoryEntity.realmGet$donees())) {
                                                          Stream.of(targetRealmVertexHistoryEntity.realmGet$donees())
                                                                  .forEach(realmString -> realmVertexHistoryEntityResult.realmGet$donees().add(realmString));
                                                      }
                                                  }

                                                  if (realmVertexHistoryEntityResult.realmGet$vertexUrls() == null) {
                                                      realmVertexHistoryEntityResult.realmSet$vertexUrls(new RealmList<>());
                                                  }
                                                  // replaceVertexUrls works like replaceChildren:
                                                  // clear first, then append the target's urls.
                                                  if (replaceVertexUrls) {
                                                      clearUrlList(realmVertexHistoryEntityResult);
                                                  }
                                                  if (ObjectUtils.isNotEmpty(targetRealmVertexHistoryEntity.realmGet$vertexUrls())) {
                                                      Stream.of(targetRealmVertexHistoryEntity.realmGet$vertexUrls())
                                                              .forEach(realmVertexUrlEntity ->
                                                                      realmVertexHistoryEntityResult.realmGet$vertexUrls().add(realmVertexUrlEntity));
                                                  }

                                                  // Remark changes only when non-null, and its time
                                                  // only when positive, so a partial target keeps the
                                                  // stored values.
                                                  if (targetRealmVertexHistoryEntity.realmGet$remark() != null) {
                                                      realmVertexHistoryEntityResult.realmSet$remark(targetRealmVertexHistoryEntity.realmGet$remark());
                                                  }
                                                  if (targetRealmVertexHistoryEntity.realmGet$remarkUpdateTime() > 0L) {
                                                      realmVertexHistoryEntityResult.realmSet$remarkUpdateTime(targetRealmVertexHistoryEntity.realmGet$remarkUpdateTime());
                                                  }
                                                  // Built after the new version is written, so
                                                  // checkNeedUpdate sees it.
                                                  pureVertexEntity[0] = generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "updateAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackUpdateResult(realm, callback, true, pureVertexEntity[0]);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "updateAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackUpdateResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Links childId into the children list of the parent that the owner both created and owns. The
     * new id goes just before nextBrotherId when that id is listed, or at the end otherwise.
     */
    public void updateAsync(final String parentId,
                            final String childId,
                            final String owner,
                            final String nextBrotherId,
                            final UpdateSingleCallback callback) {
        Log.i(TAG, "updateAsync: parentId=" + parentId + " childId=" + childId + " owner=" + owner);
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                              vertexHistoryEntity.realmSet$id(parentId);
                                              vertexHistoryEntity.realmSet$owner(owner);
                                              // Setting creator to owner makes the parent match
                                              // only when the same user created and owns it.
                                              vertexHistoryEntity.realmSet$creator(owner);
                                              RealmQuery<RealmVertexHistoryEntity> realmQuery = generateRealmQuery(bgRealm, vertexHistoryEntity, false);
                                              Log.i(TAG, "updateAsync: 123");
                                              RealmVertexHistoryEntity realmVertexHistoryEntityResult = realmQuery.findFirst();
                                              final long time2 = System.nanoTime();
                                              Log.d(TAG, "updateAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                              if (realmVertexHistoryEntityResult != null) {
                                                  if (realmVertexHistoryEntityResult.realmGet$children() == null) {
                                                      realmVertexHistoryEntityResult.realmSet$children(new RealmList<>());
                                                  }
                                                  // A non-negative result is used as the insert index.
                                                  // For example, [a,b,c] with nextBrotherId b gives
                                                  // position 1 and results in [a,x,b,c]; an unknown or
                                                  // null brother appends, giving [a,b,c,x].
                                                  int position = getTargetPosition(realmVertexHistoryEntityResult.realmGet$children(), nextBrotherId);
                                                  if (position >= 0) {
                                                      realmVertexHistoryEntityResult.realmGet$children().add(position, new StringValueEntity(childId));
                                                  } else {
                                                      realmVertexHistoryEntityResult.realmGet$children().add(new StringValueEntity(childId));
                                                  }
                                                  // Linking a child stamps the parent with the current
                                                  // time as both version and updateTime.
                                                  long version = System.currentTimeMillis();
                                                  realmVertexHistoryEntityResult.realmSet$version(version);
                                                  realmVertexHistoryEntityResult.realmSet$updateTime(version);
                                                  pureVertexEntity[0] = generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "updateAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackUpdateResult(realm, callback, true, pureVertexEntity[0]);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "updateAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackUpdateResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Closes the reference used by the two updateAsync forms, then notifies.
     */
    private void callbackUpdateResult(Realm realm, UpdateSingleCallback callback, boolean success, PureVertexEntity pureVertexEntity) {
        realm.close();
        if (callback != null) {
            callback.onUpdate(success, pureVertexEntity);
        }
    }

    /**
     * Same shape as UpdateSingleCallback. The vertex is the parent after all ids have been linked,
     * or null when no parent matched.
     */
    public interface UpdateAllCallback {
        void onUpdate(boolean success, PureVertexEntity pureVertexEntity);
    }

    /**
     * Batch form of the single-child updateAsync. It links every id in childIdList into the parent
     * in one transaction and keeps their relative order.
     */
    public void updateAllAsync(final String parentId,
                               final List<String> childIdList,
                               final String owner,
                               final String nextBrotherId,
                               final UpdateAllCallback callback) {
        Log.i(TAG, "updateAllAsync: parentId=" + parentId + " childIdList=" + childIdList + " owner=" + owner);
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              RealmVertexHistoryEntity vertexHistoryEntity = new RealmVertexHistoryEntity();
                                              vertexHistoryEntity.realmSet$id(parentId);
                                              vertexHistoryEntity.realmSet$owner(owner);
                                              vertexHistoryEntity.realmSet$creator(owner);
                                              RealmQuery<RealmVertexHistoryEntity> realmQuery = generateRealmQuery(bgRealm, vertexHistoryEntity, false);
                                              RealmVertexHistoryEntity realmVertexHistoryEntityResult = realmQuery.findFirst();
                                              final long time2 = System.nanoTime();
                                              Log.d(TAG, "updateAllAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                              if (realmVertexHistoryEntityResult != null) {
                                                  if (realmVertexHistoryEntityResult.realmGet$children() == null) {
                                                      realmVertexHistoryEntityResult.realmSet$children(new RealmList<>());
                                                  }
                                                  int position = getTargetPosition(realmVertexHistoryEntityResult.realmGet$children(), nextBrotherId);
                                                  if (position >= 0) {
                                                      // Offsetting by i keeps the batch in order at the
                                                      // brother's old spot. For example, [a,b,c], brother
                                                      // b (position 1) and [x,y] give [a,x,y,b,c].
                                                      for (int i = 0; i < childIdList.size(); i++) {
                                                          realmVertexHistoryEntityResult.realmGet$children().add(position + i, new StringValueEntity(childIdList.get(i)));
                                                      }
                                                  } else {
                                                      // With no brother position the ids are appended in
                                                      // list order.
                                                      Stream.of(childIdList)
                                                              .forEach(childId -> realmVertexHistoryEntityResult.realmGet$children().add(new StringValueEntity(childId)));
                                                  }
                                                  long version = System.currentTimeMillis();
                                                  realmVertexHistoryEntityResult.realmSet$version(version);
                                                  realmVertexHistoryEntityResult.realmSet$updateTime(version);
                                                  pureVertexEntity[0] = generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "updateAllAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackUpdateResult(realm, callback, true, pureVertexEntity[0]);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "updateAllAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackUpdateResult(realm, callback, false, null);
                    }
                });
    }

    /**
     * Closes the reference used by updateAllAsync, then notifies.
     */
    private void callbackUpdateResult(Realm realm, UpdateAllCallback callback, boolean success, PureVertexEntity pureVertexEntity) {
        realm.close();
        if (callback != null) {
            callback.onUpdate(success, pureVertexEntity);
        }
    }

    /**
     * RealmList form used on stored children lists. Callers treat a negative result as not found
     * and any other result as an index into the list.
     */
    private int getTargetPosition(RealmList<StringValueEntity> children, String nextBrotherId) {
        return RealmHelper.getTargetPosition(children, nextBrotherId);
    }

    /**
     * Plain List form used on the list parsed from JSON data in updateDataRemoveSubitem.
     */
    private int getTargetPosition(List<String> children, String nextBrotherId) {
        return StringListUtils.getTargetPosition(children, nextBrotherId);
    }

    /**
     * The second argument is the removed vertex, or a placeholder when no row exists. The list
     * holds the updated parent, or is empty when no parent matched. Both are null on failure.
     */
    public interface RemoveSingleCallback {
        void onRemove(boolean success, PureVertexEntity pureVertexEntity, List<PureVertexEntity> pureVertexEntityList);
    }

    /**
     * Unlinks id from one parent chosen by id, name and owner, strips the id from that parent's
     * "s.2nd" data list, and stamps both rows with one version. The child row itself is kept.
     */
    public void removeInSpecifiedParentAsync(final String parentId,
                                             final String parentName,
                                             final String id,
                                             final String owner,
                                             final RemoveSingleCallback callback) {
        Log.i(TAG, "removeInSpecifiedParentAsync: parentId=" + parentId + " parentName=" + parentName
                + " id=" + id + " owner=" + owner);
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<PureVertexEntity> parentList = new ArrayList<>();
        final PureVertexEntity[] pureVertexEntity = new PureVertexEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              // The parent is matched on id, name (ignoring case)
                                              // and owner. Blank values drop out of the match.
                                              RealmVertexHistoryEntity parentRealmVertexHistoryEntityquery = new RealmVertexHistoryEntity();
                                              parentRealmVertexHistoryEntityquery.realmSet$id(parentId);
                                              parentRealmVertexHistoryEntityquery.realmSet$name(parentName);
                                              parentRealmVertexHistoryEntityquery.realmSet$owner(owner);
                                              RealmVertexHistoryEntity parentRealmVertexHistoryEntityResult =
                                                      generateRealmQuery(bgRealm, parentRealmVertexHistoryEntityquery, false).findFirst();
                                              // One timestamp is shared by the parent and the
                                              // child, so both carry the same version after this
                                              // call.
                                              long version = System.currentTimeMillis();
                                              if (parentRealmVertexHistoryEntityResult != null) {
                                                  final int position = getTargetPosition(parentRealmVertexHistoryEntityResult.realmGet$children(), id);
                                                  if (position >= 0) {
                                                      // The removed StringValueEntity is itself a Realm object,
                                                      // so it is deleted after being taken out of the list
                                                      // rather than left as an unlinked row. Only the
                                                      // first occurrence of the id is removed.
                                                      parentRealmVertexHistoryEntityResult.realmGet$children().remove(position).deleteFromRealm();
                                                  }
                                                  // Runs even when the id was not in the children
                                                  // list, so a reference in data alone is still
                                                  // removed.
                                                  updateDataRemoveSubitem(parentRealmVertexHistoryEntityResult, id);
                                                  parentRealmVertexHistoryEntityResult.realmSet$version(version);
                                                  parentRealmVertexHistoryEntityResult.realmSet$updateTime(version);

                                                  // The vertex is built directly with the helper. This
                                                  // avoids a parent and child walk while the parent is
                                                  // mid-edit.
                                                  PureVertexEntity parentPureVertexEntity =
                                                          VertexHistoryEntityHelper.generatePureVertexEntity(parentRealmVertexHistoryEntityResult);
                                                  PureVertexHistoryManager.getInstance().updatePureVertexMap(parentPureVertexEntity);
                                                  parentList.add(parentPureVertexEntity);
                                              }
                                              // The child is looked up by id and owner. It stays
                                              // in Realm, and only its version and possibly its
                                              // children change.
                                              RealmVertexHistoryEntity realmVertexHistoryEntityquery = new RealmVertexHistoryEntity();
                                              realmVertexHistoryEntityquery.realmSet$id(id);
                                              realmVertexHistoryEntityquery.realmSet$owner(owner);
                                              RealmVertexHistoryEntity realmVertexHistoryEntityResult =
                                                      generateRealmQuery(bgRealm, realmVertexHistoryEntityquery, false).findFirst();
                                              final long time2 = System.nanoTime();
                                              Log.d(TAG, "removeInSpecifiedParentAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                              if (realmVertexHistoryEntityResult != null) {
                                                  // When no parent matched, the child's own children
                                                  // list is emptied and then replaced with a new empty
                                                  // list.
                                                  if (ObjectUtils.isEmpty(parentList)) {
                                                      clearChildren(realmVertexHistoryEntityResult);
                                                      realmVertexHistoryEntityResult.realmSet$children(new RealmList<>());
                                                  }
                                                  realmVertexHistoryEntityResult.realmSet$version(version);
                                                  realmVertexHistoryEntityResult.realmSet$updateTime(version);

                                                  // A full build, so the child's parent ids reflect
                                                  // the link just removed.
                                                  pureVertexEntity[0] = generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                              } else {
                                                  // A missing child still yields a placeholder vertex,
                                                  // so the callback always gets a non-null vertex on
                                                  // success.
                                                  pureVertexEntity[0] = generateFakePureVertexEntityInternal(id);
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "removeInSpecifiedParentAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackRemoveResult(realm, callback, true, pureVertexEntity[0], parentList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "removeInSpecifiedParentAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackRemoveResult(realm, callback, false, null, null);
                    }
                });
    }

    /**
     * Closes the reference used by removeInSpecifiedParentAsync, then notifies.
     */
    private void callbackRemoveResult(Realm realm, RemoveSingleCallback callback, boolean success, PureVertexEntity pureVertexEntity, List<PureVertexEntity> parentList) {
        realm.close();
        if (callback != null) {
            callback.onRemove(success, pureVertexEntity, parentList);
        }
    }

    /**
     * selfList holds the deleted vertices. parentList holds one inner list per deleted name that
     * had candidate parents. childList holds one inner list per deleted vertex that had children.
     * The outer lists are not indexed by input position.
     */
    public interface DeleteAllCallback {
        void onDelete(boolean success, List<PureVertexEntity> selfList, List<List<PureVertexEntity>> parentList, List<List<PureVertexEntity>> childList);
    }

    /**
     * For each name, unlinks it from candidate parents and deletes the owner's row with that name,
     * all in one transaction.
     */
    private void deleteInternalAsync(final List<String> nameList,
                                     final String owner,
                                     final DeleteAllCallback callback) {
        Log.i(TAG, "deleteInternalAsync: nameList=" + nameList + " owner=" + owner);
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        final List<List<PureVertexEntity>> parentList = new ArrayList<>(nameList.size());
        final List<List<PureVertexEntity>> childList = new ArrayList<>(nameList.size());
        final List<PureVertexEntity> pureVertexEntityList = new ArrayList<>(nameList.size());
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              Stream.of(nameList).forEach(name -> {
                                                  RealmVertexHistoryEntity realmVertexHistoryEntityquery = new RealmVertexHistoryEntity();
                                                  // name and owner go into the probe.
                                                  // generateRealmQueryForFindParent reads only id and
                                                  // owner, so here the parent candidates are limited
                                                  // by owner alone.
                                                  realmVertexHistoryEntityquery.realmSet$name(name);
                                                  realmVertexHistoryEntityquery.realmSet$owner(owner);
                                                  RealmResults<RealmVertexHistoryEntity> parentRealmVertexHistoryEntityResultList =
                                                          generateRealmQueryForFindParent(bgRealm, realmVertexHistoryEntityquery)
                                                                  .findAll();
                                                  long version = System.currentTimeMillis();
                                                  if (parentRealmVertexHistoryEntityResultList != null
                                                          && parentRealmVertexHistoryEntityResultList.size() > 0) {
                                                      List<PureVertexEntity> pureVertexParentEntityList = new ArrayList<>();
                                                      for (RealmVertexHistoryEntity parentRealmVertexHistoryEntityResult : parentRealmVertexHistoryEntityResultList) {
                                                          // Each candidate's children list is searched for the
                                                          // name string itself.
                                                          final int position = getTargetPosition(parentRealmVertexHistoryEntityResult.realmGet$children(), name);
                                                          if (position >= 0) {
                                                              parentRealmVertexHistoryEntityResult.realmGet$children().remove(position).deleteFromRealm();
                                                          }
                                                          updateDataRemoveSubitem(parentRealmVertexHistoryEntityResult, name);
                                                          parentRealmVertexHistoryEntityResult.realmSet$version(version);
                                                          parentRealmVertexHistoryEntityResult.realmSet$updateTime(version);

                                                          PureVertexEntity parentPureVertexEntity =
                                                                  VertexHistoryEntityHelper.generatePureVertexEntity(parentRealmVertexHistoryEntityResult);
                                                          PureVertexHistoryManager.getInstance().updatePureVertexMap(parentPureVertexEntity);
                                                          pureVertexParentEntityList.add(parentPureVertexEntity);
                                                      }
                                                      // An inner list is added only when candidates exist,
                                                      // which keeps parentList shorter than nameList
                                                      // whenever a name has none.
                                                      parentList.add(pureVertexParentEntityList);
                                                  }

                                                  RealmQuery<RealmVertexHistoryEntity> realmQuery =
                                                          generateRealmQuery(bgRealm, realmVertexHistoryEntityquery, false);

                                                  // The row to delete is matched on name, ignoring
                                                  // case, and owner. Only the first match is deleted.
                                                  RealmVertexHistoryEntity realmVertexHistoryEntityResult = realmQuery.findFirst();
                                                  final long time2 = System.nanoTime();
                                                  Log.d(TAG, "deleteInternalAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                  if (realmVertexHistoryEntityResult != null) {
                                                      // The vertex is built and removed from the map
                                                      // before deleteFromRealm. After deletion the row can
                                                      // no longer be read.
                                                      PureVertexEntity pureVertexEntity =
                                                              generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                                      PureVertexHistoryManager.getInstance().expungePureVertexMap(pureVertexEntity);
                                                      pureVertexEntityList.add(pureVertexEntity);
                                                      // The embedded lists are cleared first, then the row
                                                      // itself is deleted.
                                                      clearVertexHistory(realmVertexHistoryEntityResult);
                                                      realmVertexHistoryEntityResult.deleteFromRealm();
                                                  }
                                              });
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "deleteInternalAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackDeleteResult(realm, callback, true, pureVertexEntityList, parentList, childList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "deleteInternalAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackDeleteResult(realm, callback, false, null, null, null);
                    }
                });
    }

    /**
     * Deletes with parent unlinking and child cleanup. -1 means the current time becomes the
     * deletion version.
     */
    public void deleteAsync(final List<String> nameList,
                            final String owner,
                            final DeleteAllCallback callback) {
        deleteAsync(nameList, owner, false, -1L, callback);
    }

    /**
     * For each id, unlinks it from parents, deletes the row, and deletes children that are left
     * with no children, donees or parents. Parents and rows whose version is not older than the
     * deletion version are left alone. A null nameList deletes every row matching owner.
     */
    public void deleteAsync(final List<String> nameList,
                            final String owner,
                            final boolean deleteSelfOnly,
                            final long fromTime2Delete,
                            final DeleteAllCallback callback) {
        Log.i(TAG, "deleteAsync: idList=" + nameList + " owner=" + owner
                + " isForeign=" + deleteSelfOnly + " updateToVersion=" + fromTime2Delete);
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // Null-safe sizing, because a null nameList is a valid request that selects the delete-all
        // branch.
        final List<List<PureVertexEntity>> parentList = nameList != null ? new ArrayList<>(nameList.size()) : new ArrayList<>();
        final List<List<PureVertexEntity>> childList = nameList != null ? new ArrayList<>(nameList.size()) : new ArrayList<>();
        final List<PureVertexEntity> pureVertexEntityList = nameList != null ? new ArrayList<>(nameList.size()) : new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              if (nameList != null) {
                                                  Stream.of(nameList).forEach(name -> {
                                                      // A negative fromTime2Delete falls back to the
                                                      // current time, computed per id. A non-negative
                                                      // value is used as is, so 0 is a valid version.
                                                      long version = fromTime2Delete;
                                                      if (version < 0L) {
                                                          version = System.currentTimeMillis();
                                                      }

                                                      RealmVertexHistoryEntity realmVertexHistoryEntityquery = new RealmVertexHistoryEntity();
                                                      realmVertexHistoryEntityquery.realmSet$id(name);
                                                      realmVertexHistoryEntityquery.realmSet$owner(owner);
                                                      // deleteSelfOnly skips both the parent unlinking and
                                                      // the child cleanup, and deletes only the row
                                                      // itself.
                                                      if (!deleteSelfOnly) {
                                                          RealmResults<RealmVertexHistoryEntity> parentRealmVertexHistoryEntityResultList =
                                                                  generateRealmQueryForFindParent(bgRealm, realmVertexHistoryEntityquery)
                                                                          .findAll();

                                                          if (parentRealmVertexHistoryEntityResultList != null
                                                                  && parentRealmVertexHistoryEntityResultList.size() > 0) {
                                                              List<PureVertexEntity> pureVertexParentEntityList = new ArrayList<>();
                                                              for (RealmVertexHistoryEntity parentRealmVertexHistoryEntityResult : parentRealmVertexHistoryEntityResultList) {
                                                                  Log.v(TAG, "deleteAsync 00 version=" + version
                                                                          + " vertexHistoryEntity.version=" + parentRealmVertexHistoryEntityResult.realmGet$version()
                                                                          + " vertexHistoryEntity.name=" + parentRealmVertexHistoryEntityResult.realmGet$name()
                                                                          + " a=" + name
                                                                  );
                                                                  // A parent whose version is not older is left linked
                                                                  // and logged. For example, deletion version 100
                                                                  // against a parent at 100 is skipped, while a parent
                                                                  // at 99 is unlinked and set to 100.
                                                                  if (version <= parentRealmVertexHistoryEntityResult.realmGet$version()) {
                                                                      Log.w(TAG, "deleteAsync 00 vertexHistoryEntity.name=" + parentRealmVertexHistoryEntityResult.realmGet$name()
                                                                              + " a=" + name
                                                                              + " no new version exists");
                                                                      continue;
                                                                  }

                                                                  final int position = getTargetPosition(parentRealmVertexHistoryEntityResult.realmGet$children(), name);
                                                                  if (position >= 0) {
                                                                      parentRealmVertexHistoryEntityResult.realmGet$children().remove(position).deleteFromRealm();
                                                                  }
                                                                  updateDataRemoveSubitem(parentRealmVertexHistoryEntityResult, name);
                                                                  parentRealmVertexHistoryEntityResult.realmSet$version(version);
                                                                  parentRealmVertexHistoryEntityResult.realmSet$updateTime(version);

                                                                  PureVertexEntity parentPureVertexEntity =
                                                                          VertexHistoryEntityHelper.generatePureVertexEntity(parentRealmVertexHistoryEntityResult);
                                                                  PureVertexHistoryManager.getInstance().updatePureVertexMap(parentPureVertexEntity);
                                                                  pureVertexParentEntityList.add(parentPureVertexEntity);
                                                              }
                                                              // Parents that passed the check are reported under
                                                              // this id. Skipped ones are left out, and the inner
                                                              // list can still be added empty.
                                                              parentList.add(pureVertexParentEntityList);
                                                          }
                                                      }
                                                      // The row to delete is matched by id and owner.
                                                      RealmQuery<RealmVertexHistoryEntity> realmQuery =
                                                              generateRealmQuery(bgRealm, realmVertexHistoryEntityquery, false);
                                                      RealmVertexHistoryEntity realmVertexHistoryEntityResult = realmQuery.findFirst();
                                                      final long time2 = System.nanoTime();
                                                      Log.d(TAG, "deleteAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                      if (realmVertexHistoryEntityResult != null) {
                                                          Log.v(TAG, "deleteAsync 11 version=" + version
                                                                  + " realmVertexHistoryEntity.version=" + realmVertexHistoryEntityResult.realmGet$version()
                                                                  + " realmVertexHistoryEntity.name=" + realmVertexHistoryEntityResult.realmGet$name()
                                                                  + " a=" + name
                                                          );
                                                          // Same newer-only rule for the row itself. A row
                                                          // stamped at or after the deletion version survives
                                                          // and is not reported.
                                                          if (version <= realmVertexHistoryEntityResult.realmGet$version()) {
                                                              Log.w(TAG, "deleteAsync 11 realmVertexHistoryEntity.name=" + realmVertexHistoryEntityResult.realmGet$name()
                                                                      + " a=" + name
                                                                      + " no new version exists");
                                                          } else {
                                                              // Built before deletion, so the vertex carries the
                                                              // children list that the cleanup below reads.
                                                              PureVertexEntity pureVertexEntity =
                                                                      generatePureVertexEntityInternal(realmVertexHistoryEntityResult);
                                                              PureVertexHistoryManager.getInstance().expungePureVertexMap(pureVertexEntity);
                                                              pureVertexEntityList.add(pureVertexEntity);
                                                              clearDonees(realmVertexHistoryEntityResult);
                                                              clearChildren(realmVertexHistoryEntityResult);
                                                              clearUrlList(realmVertexHistoryEntityResult);
                                                              realmVertexHistoryEntityResult.deleteFromRealm();
                                                              if (!deleteSelfOnly) {
                                                                  // Child ids come from the vertex built before the
                                                                  // row was deleted.
                                                                  List<String> childIdList = pureVertexEntity.children;
                                                                  if (ObjectUtils.isNotEmpty(childIdList)) {
                                                                      List<PureVertexEntity> pureVertexChildEntityList = new ArrayList<>();
                                                                      RealmResults<RealmVertexHistoryEntity> realmResults =
                                                                              findAllChildren(childIdList, owner, false);
                                                                      if (ObjectUtils.isNotEmpty(realmResults)) {
                                                                          // Only leaf children qualify for deletion: those
                                                                          // with no children of their own and no donees.
                                                                          // Children that still share or link to others are
                                                                          // kept.
                                                                          Stream.of(realmResults)
                                                                                  .filter(vertexHistoryEntity ->
                                                                                          ObjectUtils
                                                                                                  .isEmpty(vertexHistoryEntity.realmGet$children())
                                                                                                  && ObjectUtils
                                                                                                  .isEmpty(vertexHistoryEntity.realmGet$donees()))
                                                                                  .forEach(vertexHistoryEntity -> {
                                                                                      RealmVertexHistoryEntity vertexHistoryEntityQuery = new RealmVertexHistoryEntity();
                                                                                      vertexHistoryEntityQuery.realmSet$id(vertexHistoryEntity.realmGet$id());
                                                                                      vertexHistoryEntityQuery.realmSet$owner(vertexHistoryEntity.realmGet$owner());
                                                                                      // A child still listed by any other row keeps its
                                                                                      // data.
                                                                                      boolean hasParent =
                                                                                              ObjectUtils.isNotEmpty(findAllParent(vertexHistoryEntityQuery));
                                                                                      if (!hasParent) {
                                                                                          // Built with both walks stopped and removed from the
                                                                                          // map before its row is deleted.
                                                                                          PureVertexEntity pureVertexXEntity =
                                                                                                  generatePureVertexEntityInternal(vertexHistoryEntity, true, true);
                                                                                          PureVertexHistoryManager.getInstance().expungePureVertexMap(pureVertexXEntity);
                                                                                          pureVertexChildEntityList.add(pureVertexXEntity);
                                                                                          clearVertexHistory(vertexHistoryEntity);
                                                                                          vertexHistoryEntity.deleteFromRealm();
                                                                                      }
                                                                                  });
                                                                      }
                                                                      // Added for each deleted vertex that had children,
                                                                      // even when every child was kept, so an inner list
                                                                      // can be empty.
                                                                      childList.add(pureVertexChildEntityList);
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  });
                                              } else {
                                                  // No id list: the probe holds only owner. A blank
                                                  // owner makes the query match every row.
                                                  RealmVertexHistoryEntity realmVertexHistoryEntityquery = new RealmVertexHistoryEntity();
                                                  realmVertexHistoryEntityquery.realmSet$owner(owner);
                                                  RealmQuery<RealmVertexHistoryEntity> realmQuery =
                                                          generateRealmQuery(bgRealm, realmVertexHistoryEntityquery, false);
                                                  RealmResults<RealmVertexHistoryEntity> realmResults = realmQuery.findAll();
                                                  if (realmResults != null) {
                                                      // Each row is built and removed from the map while
                                                      // it is still readable, and its lists are cleared
                                                      // before the bulk delete.
                                                      Stream.of(realmResults)
                                                              .forEach(realmVertexHistoryEntity -> {
                                                                  PureVertexEntity pureVertexEntity =
                                                                          generatePureVertexEntityInternal(realmVertexHistoryEntity);
                                                                  PureVertexHistoryManager.getInstance().expungePureVertexMap(pureVertexEntity);
                                                                  pureVertexEntityList.add(pureVertexEntity);
                                                                  clearVertexHistory(realmVertexHistoryEntity);
                                                              });
                                                      // A single deleteAllFromRealm removes every matched
                                                      // row after the loop has read them all.
                                                      realmResults.deleteAllFromRealm();
                                                  }
                                              }
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "deleteAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        callbackDeleteResult(realm, callback, true, pureVertexEntityList, parentList, childList);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "deleteAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackDeleteResult(realm, callback, false, null, null, null);
                    }
                });
    }

    /**
     * Closes the reference used by deleteAsync and deleteInternalAsync, then notifies with all
     * three lists.
     */
    private void callbackDeleteResult(Realm realm, DeleteAllCallback callback, boolean success, List<PureVertexEntity> selfList, List<List<PureVertexEntity>> parentList, List<List<PureVertexEntity>> childList) {
        realm.close();
        if (callback != null) {
            callback.onDelete(success, selfList, parentList, childList);
        }
    }

    /**
     * Same shape as DeleteAllCallback. On success, parentList is an empty list and childList is
     * null.
     */
    public interface FakeDeleteAllCallback {
        void onFakeDelete(boolean success, List<PureVertexEntity> selfList, List<List<PureVertexEntity>> parentList, List<List<PureVertexEntity>> childList);
    }

    /**
     * For each id, replaces the stored data of the owner's row with a deletion marker instead of
     * removing the row. Parents and children are left untouched.
     */
    public void fakeDeleteAsync(final List<String> nameList,
                                final String owner,
                                final FakeDeleteAllCallback callback) {
        Log.i(TAG, "fakeDeleteAsync: idList=" + nameList + " owner=" + owner);
        final long time1 = System.nanoTime();
        final Realm realm = Realm.getDefaultInstance();
        // These lists are sized for the input, but parentList is passed back empty, and childList
        // is created but never passed on.
        final List<List<PureVertexEntity>> parentList = new ArrayList<>(nameList.size());
        final List<List<PureVertexEntity>> childList = new ArrayList<>(nameList.size());
        final List<PureVertexEntity> pureVertexEntityList = new ArrayList<>(nameList.size());
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              Stream.of(nameList).forEach(name -> {
                                                  RealmVertexHistoryEntity realmVertexHistoryEntityquery = new RealmVertexHistoryEntity();
                                                  // The row is matched by id and owner. Ids with no
                                                  // row add nothing to the result.
                                                  realmVertexHistoryEntityquery.realmSet$id(name);
                                                  realmVertexHistoryEntityquery.realmSet$owner(owner);
                                                  RealmQuery<RealmVertexHistoryEntity> realmQuery =
                                                          generateRealmQuery(bgRealm, realmVertexHistoryEntityquery, false);
                                                  RealmVertexHistoryEntity realmVertexHistoryEntityResult = realmQuery.findFirst();
                                                  final long time2 = System.nanoTime();
                                                  Log.d(TAG, "fakeDeleteAsync SearchTime：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                                                  if (realmVertexHistoryEntityResult != null) {
                                                      // Mark the vertex as deleted instead of removing it
                                                      Map<String, List<String>> pureVertexEntityData = new HashMap<>();
                                                      // The whole data string is replaced by
                                                      // {"g.flag":["vertex_status_delete_test"]}, so any
                                                      // other keys in data are lost. Version and
                                                      // updateTime keep their stored values.
                                                      List<String> tags = new ArrayList<>();
                                                      tags.add("vertex_status_delete_test");
                                                      pureVertexEntityData.put("g.flag", tags);
                                                      realmVertexHistoryEntityResult.realmSet$data(JSON.toJSONString(pureVertexEntityData));
                                                      pureVertexEntityList.add(generatePureVertexEntityInternal(realmVertexHistoryEntityResult));
                                                  }
                                              });
                                          }
                                      },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "fakeDeleteAsync onSuccess：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        // childList is passed as null here even on success.
                        callbackFakeDeleteResult(realm, callback, true, pureVertexEntityList, parentList, null);
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        final long time2 = System.nanoTime();
                        Log.d(TAG, "fakeDeleteAsync onError：" + PADDING_STR + ((time2 - time1) / 1_000_000_000));
                        error.printStackTrace();
                        callbackFakeDeleteResult(realm, callback, false, null, null, null);
                    }
                });
    }

    /**
     * Closes the reference used by fakeDeleteAsync, then notifies.
     */
    private void callbackFakeDeleteResult(Realm realm, FakeDeleteAllCallback callback, boolean success, List<PureVertexEntity> selfList, List<List<PureVertexEntity>> parentList, List<List<PureVertexEntity>> childList) {
        realm.close();
        if (callback != null) {
            callback.onFakeDelete(success, selfList, parentList, childList);
        }
    }
}
