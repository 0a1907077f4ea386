/*
 * Reads and writes group records in the default Realm and keeps PureGroupCache in step with them.
 * Each async operation opens a default Realm on the calling thread and runs its work in
 * executeTransactionAsync. The transaction fills a one-slot array or a list that the success
 * handler then reads. Both the success and the error handler close that outer realm before
 * invoking the optional callback. buildGroupQuery turns the non-empty fields of a probe entity
 * into filters. generatePureGroup converts a stored row to a plain entity, reusing the cached copy
 * unless PureGroupCache reports an update is needed.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.group.cache.PureGroupCache;
import app.util.text.StringHelper;
import app.util2.StringUtils;

import io.realm.RealmList;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GroupRepository {
    public static final String TAG = "u2";

    /**
     * Told the outcome of deleteGroupsAsync: true with the list the consumers filled, or false
     * with null after the transaction fails.
     */
    public interface DeleteGroupsCallback {
        void onGroupsResult(boolean success, List<PureGroupEntity> groups);
    }

    /**
     * Told the outcome of fetchGroup: true with the found or newly inserted group, or false with
     * null.
     */
    public interface GetGroupCallback {
        void onGroupFetched(boolean success, PureGroupEntity group);
    }

    /**
     * Told the outcome of updateGroup and updateGroupMembers; on success the group is null when no
     * stored row matched the id and owner.
     */
    public interface UpdateGroupCallback {
        void onGroupResult(boolean success, PureGroupEntity group);
    }

    /**
     * Told the outcome of insertGroups: true with the list the GroupUpdateTask instances filled,
     * or false with null.
     */
    public interface UpdateGroupsCallback {
        void onGroupsUpdated(boolean success, List<PureGroupEntity> groups);
    }

    /**
     * Answer of a local group list query (GroupListCache.fetchFromLocal).
     */
    public interface LocalFetchCallback {
        /** The groups found (plain copies), possibly empty. */
        void onFetchResult(List list);

        /** The local query failed; by default reported as a null list. */
        default void onFetchFailed() {
            onFetchResult(null);
        }
    }

    /**
     * Written once under the class lock in getInstance; volatile makes the fully built object
     * visible to threads that read it without taking the lock.
     */
    public static volatile GroupRepository instance;

    /**
     * Exact-match query (strict false) with both owner flags off. fetchGroup, updateGroup and
     * updateGroupMembers use it to find a group by id and owner.
     */
    public static RealmQuery queryGroup(GroupRepository groupRepository, io.realm.Realm realm, RealmGroupEntity groupEntity, boolean strict) {
        return groupRepository.buildGroupQuery(realm, groupEntity, strict, false, false);
    }

    /**
     * Passes invalid as false, so a fresh conversion is also written to PureGroupCache.
     */
    public static PureGroupEntity toPureGroup(GroupRepository groupRepository, RealmGroupEntity realmGroupEntity) {
        return groupRepository.generatePureGroup(realmGroupEntity, false);
    }

    /**
     * Closes realm before calling back, so the listener must not use objects read through it.
     * A null callback is skipped.
     */
    public static void notifyLocalFetch(GroupRepository groupRepository, io.realm.Realm realm, LocalFetchCallback fetchCallback,
                                        boolean success, List list) {
        Objects.requireNonNull(groupRepository);
        realm.close();
        if (fetchCallback != null) {
            if (success) {
                // A null list is logged as size 0 but still passed on as null.
                LogUtils.log(Log.WARN, TAG, "fetchFromLocal: list=" + (list == null ? 0 : list.size()));
                fetchCallback.onFetchResult(list);
            } else {
                fetchCallback.onFetchFailed();
            }
        }
    }

    /**
     * Closes realm first, then hands success and the group to the listener unchanged; a null
     * callback is skipped.
     */
    public static void notifyGroupCallback(GroupRepository groupRepository, io.realm.Realm realm, UpdateGroupCallback callback,
                                           boolean success, PureGroupEntity pureVertexEntity) {
        Objects.requireNonNull(groupRepository);
        realm.close();
        if (callback != null) {
            callback.onGroupResult(success, pureVertexEntity);
        }
    }

    /**
     * Linear scan for the first member whose memberId equals memberId. It returns -1 when
     * AppUtils.CollectionUtils.isNotEmpty rejects members, when memberId is empty, or when nothing
     * matches. For members [a, b, a] and memberId a, the result is 0.
     */
    public static int indexOfMember(GroupRepository groupRepository, RealmList members, String memberId) {
        Objects.requireNonNull(groupRepository);
        if (AppUtils.CollectionUtils.isNotEmpty(members) && !StringUtils.isEmpty(memberId)) {
            for (int i = 0; i < members.size(); i++) {
                // The cast assumes every element of members is a RealmGroupMemberEntity.
                if (memberId.equals(((RealmGroupMemberEntity) members.get(i)).realmGet$memberId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both passed the outer one from each creating an instance.
     */
    public static GroupRepository getInstance() {
        if (instance == null) {
            synchronized (GroupRepository.class) {
                if (instance == null) {
                    instance = new GroupRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Runs one GroupUpdateConsumer per id inside a single async transaction. Each consumer gets
     * updateToVersion, the owner and the shared deleted list, and the list goes to the callback on
     * success. If any consumer throws, the transaction is cancelled and the callback gets false
     * with null.
     */
    public void deleteGroupsAsync(final List<String> idList, final String owner, final boolean isForeign, final long updateToVersion,
                                  final DeleteGroupsCallback callback) {
        StringHelper.buildListStrings("deleteAsync: idList=", idList, " owner=", owner,
                " isForeign=").append(isForeign).append(" updateToVersion=").append(updateToVersion).toString();
        // The start time feeds only the elapsed-time figures in the handlers and the error log.
        final long startNanos = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // idList must be non-null. The list is presized to the id count, filled on the transaction
        // thread and read in onSuccess after the commit.
        final List deleted = new ArrayList<>(idList.size());
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                        // The realm parameter here is the background transaction's own instance;
                        // the outer realm captured above is used only for closing.
                        com.annimon.stream.Stream.of(idList).forEach(new GroupUpdateConsumer(GroupRepository.this, updateToVersion, owner,
                                realm, startNanos, deleted));
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                        // Closing before the callback releases the realm even if the listener
                        // throws.
                        realm.close();
                        if (callback != null) {
                            callback.onGroupsResult(true, deleted);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
                        realm.close();
                        if (callback != null) {
                            callback.onGroupsResult(false, null);
                        }
                    }
                 });
    }

    /**
     * Returns a fresh conversion when PureGroupCache.isUpdateNeeded reports the cached copy is out
     * of date for this id and version; otherwise it returns the cached copy. With invalid true, a
     * fresh conversion is returned but not stored, so the cache keeps its previous copy.
     */
    public final PureGroupEntity generatePureGroup(RealmGroupEntity realmGroupEntity, boolean invalid) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("generatePureGroupEntityInternal: realmGroupEntity.name=")
                .append(realmGroupEntity.realmGet$name()).append(" isDelete=")
                .append(invalid).toString());
        PureGroupEntity result;
        if (PureGroupCache.getInstance().isUpdateNeeded(realmGroupEntity.realmGet$id(),
                realmGroupEntity.realmGet$version())) {
            // EntityConverter builds a plain copy from the Realm row, which the caller can keep
            // after the transaction ends.
            result = EntityConverter.toPureGroup(realmGroupEntity);
            if (!invalid) {
                PureGroupCache.getInstance().updatePureGroup(result);
            }
        } else {
            result = PureGroupCache.getInstance().getPureGroup(realmGroupEntity.realmGet$id());
        }
        return result;
    }

    /**
     * Adds one filter per non-empty probe field, so an empty field matches anything and an
     * all-empty probe matches every group. Realm joins chained filters with AND. Every field
     * compares case-sensitively except name. Example: probe id g1, owner u1, strict false gives id
     * == g1 AND owner == u1.
     */
    public final RealmQuery<RealmGroupEntity> buildGroupQuery(
            io.realm.Realm realm, RealmGroupEntity group, boolean strict, boolean ownerOrCreator, boolean ownerOnly) {
        RealmQuery query =
                StringHelper.createRealmQuery(realm, realm, RealmGroupEntity.class);
        if (!StringUtils.isEmpty(group.realmGet$id())) {
            // strict chooses contains, otherwise equalTo, for every field.
            if (strict) {
                query.contains("id", group.realmGet$id(), Case.SENSITIVE);
            } else {
                query.equalTo("id", group.realmGet$id(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isEmpty(group.realmGet$name())) {
            if (strict) {
                query.contains("name", group.realmGet$name(), Case.INSENSITIVE);
            } else {
                query.equalTo("name", group.realmGet$name(), Case.INSENSITIVE);
            }
        }
        if (!StringUtils.isEmpty(group.realmGet$owner())) {
            // Both filters use the probe's owner and are ANDed, so a row must have creator and
            // owner equal to it. This flag overrides ownerOnly and ignores strict.
            if (ownerOrCreator) {
                query.equalTo("creator", group.realmGet$owner(), Case.SENSITIVE);
                query.equalTo("owner", group.realmGet$owner(), Case.SENSITIVE);
            } else {
                // ownerOnly forces an exact owner match even when strict is true.
                if (ownerOnly) {
                    query.equalTo("owner", group.realmGet$owner(), Case.SENSITIVE);
                } else {
                    if (strict) {
                        query.contains("owner", group.realmGet$owner(), Case.SENSITIVE);
                    } else {
                        query.equalTo("owner", group.realmGet$owner(), Case.SENSITIVE);
                    }
                }
            }
        }
        // A probe creator adds another creator filter on top of any from ownerOrCreator, so with
        // both set, the stored creator must equal the probe's owner and its creator.
        if (!StringUtils.isEmpty(group.realmGet$creator())) {
            if (strict) {
                query.contains("creator", group.realmGet$creator(), Case.SENSITIVE);
            } else {
                query.equalTo("creator", group.realmGet$creator(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isEmpty(group.realmGet$visibility())) {
            if (strict) {
                query.contains("visibility", group.realmGet$visibility(), Case.SENSITIVE);
            } else {
                query.equalTo("visibility", group.realmGet$visibility(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isEmpty(group.realmGet$syntaxCheck())) {
            if (strict) {
                query.contains("syntaxCheck", group.realmGet$syntaxCheck(), Case.SENSITIVE);
            } else {
                query.equalTo("syntaxCheck", group.realmGet$syntaxCheck(), Case.SENSITIVE);
            }
        }
        return query;
    }

    /**
     * Looks up a group by id and owner in an async transaction. The result slot is filled inside
     * the transaction and read by onSuccess after it commits.
     */
    public void fetchGroup(final RealmGroupEntity groupEntity, final GetGroupCallback callback) {
        final long startNanos = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // A one-element array lets the anonymous transaction pass its result to onSuccess, since
        // captured locals must be final.
        final PureGroupEntity[] result = new PureGroupEntity[1];
        realm.executeTransactionAsync(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                // The probe copies only id and owner, so other fields set on groupEntity do not
                // narrow the lookup.
                RealmGroupEntity group = new RealmGroupEntity();
                group.realmSet$id(groupEntity.realmGet$id());
                group.realmSet$owner(groupEntity.realmGet$owner());
                RealmGroupEntity realmGroupEntity =
                        (RealmGroupEntity) queryGroup(GroupRepository.this, realm, group, false).findFirst();
                // On a hit, toPureGroup returns the cached copy or refreshes the cache for this
                // row's version.
                if (realmGroupEntity != null) {
                    long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                    result[0] = toPureGroup(GroupRepository.this, realmGroupEntity);
                } else {
                    // On a miss, groupEntity itself goes to realm.insertOrUpdate, and its pure copy is cached
                    // and returned. A fetch therefore always yields a group unless the transaction
                    // fails.
                    PureGroupEntity[] results = result;
                    GroupRepository repository = GroupRepository.this;
                    RealmGroupEntity entity = groupEntity;
                    Objects.requireNonNull(repository);
                    // The caller's groupEntity object itself is written, with every field it
                    // carries, not just id and owner.
                    realm.insertOrUpdate(entity);
                    PureGroupEntity pureGroup = EntityConverter.toPureGroup(entity);
                    PureGroupCache.getInstance().updatePureGroup(pureGroup);
                    results[0] = pureGroup;
                }
             }
            },
            new io.realm.Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                    realm.close();
                    if (callback != null) {
                        callback.onGroupFetched(true, result[0]);
                    }
                }
            },
            new io.realm.Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
                    realm.close();
                    if (callback != null) {
                        callback.onGroupFetched(false, null);
                    }
                }
            });
    }

    /**
     * Runs a GroupUpdateTask on every entity in one async transaction, and the tasks add to
     * inserted. If any task throws, the whole transaction is cancelled and the callback gets false
     * with null instead of a partial list.
     */
    public void insertGroups(final List<RealmGroupEntity> entities, final UpdateGroupsCallback callback) {
        final long startNanos = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Filled by the tasks on the transaction thread and read in onSuccess only after the
        // commit.
        final List inserted = new ArrayList<>();
        realm.executeTransactionAsync(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                com.annimon.stream.Stream.of(entities)
                        .forEach(new GroupUpdateTask(GroupRepository.this, realm, startNanos, inserted));
            }
        }, new io.realm.Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                realm.close();
                if (callback != null) {
                    callback.onGroupsUpdated(true, inserted);
                }
            }
        }, new io.realm.Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
                realm.close();
                if (callback != null) {
                    callback.onGroupsUpdated(false, null);
                }
            }
        });
    }

    /**
     * Finds the group by id and owner. It overwrites name, visibility and syntaxCheck only where
     * the incoming value is non-empty, so empty fields keep their stored values. A missing row is
     * not created: the callback still gets success, with a null group.
     */
    public void updateGroup(final RealmGroupEntity groupEntity, final UpdateGroupCallback callback) {
        String groupId = groupEntity.realmGet$id();
        final long startNanos = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final PureGroupEntity[] result = new PureGroupEntity[1];
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                        RealmGroupEntity entity = new RealmGroupEntity();
                        entity.realmSet$id(groupEntity.realmGet$id());
                        entity.realmSet$owner(groupEntity.realmGet$owner());
                        RealmGroupEntity realmGroupEntity =
                                (RealmGroupEntity) queryGroup(GroupRepository.this, realm, entity, false).findFirst();
                        long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                        if (realmGroupEntity != null) {
                            if (!StringUtils.isEmpty(groupEntity.realmGet$name())) {
                                realmGroupEntity.realmSet$name(groupEntity.realmGet$name());
                            }
                            if (StringUtils.isNotEmpty(groupEntity.realmGet$visibility())) {
                                realmGroupEntity.realmSet$visibility(groupEntity.realmGet$visibility());
                            }
                            if (StringUtils.isNotEmpty(groupEntity.realmGet$syntaxCheck())) {
                                realmGroupEntity.realmSet$syntaxCheck(groupEntity.realmGet$syntaxCheck());
                            }
                            // Version and updateTime share one value: groupEntity's updateTime
                            // when positive, else the current clock. For example, updateTime 0
                            // stamps the current time, while 1700 stamps 1700.
                            long timestamp = System.currentTimeMillis();
                            if (groupEntity.realmGet$updateTime() > 0) {
                                timestamp = groupEntity.realmGet$updateTime();
                            }
                            realmGroupEntity.realmSet$version(timestamp);
                            realmGroupEntity.realmSet$updateTime(timestamp);
                            // Null member lists are replaced with empty RealmLists, so the stored
                            // row and its plain copy carry lists instead of null.
                            if (realmGroupEntity.realmGet$members() == null) {
                                realmGroupEntity.realmSet$members(new RealmList<>());
                            }
                            if (realmGroupEntity.realmGet$exitedMembers() == null) {
                                realmGroupEntity.realmSet$exitedMembers(new RealmList<>());
                            }
                            // Converted after all field changes, so the returned copy reflects the
                            // new values and version.
                            result[0] = GroupRepository.toPureGroup(GroupRepository.this, realmGroupEntity);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                        notifyGroupCallback(GroupRepository.this, realm, callback, true, result[0]);
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
                        notifyGroupCallback(GroupRepository.this, realm, callback, false, null);
                    }
                });
    }

    /**
     * Finds the group by id and owner and stamps version and updateTime the same way as
     * updateGroup. It then hands each joined member and each exited member to its own consumer.
     * The consumers share the row and two id sets built from its current member lists. A missing
     * row leaves result null, and the callback still reports success.
     */
    public void updateGroupMembers(final RealmGroupEntity groupEntity, final List<RealmGroupMemberEntity> members,
                                   final List<RealmGroupMemberEntity> exitedMembers, final UpdateGroupCallback callback) {
        String groupId = groupEntity.realmGet$id();
        final long startNanos = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final PureGroupEntity[] result = new PureGroupEntity[1];
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                        RealmGroupEntity entity = new RealmGroupEntity();
                        entity.realmSet$id(groupEntity.realmGet$id());
                        entity.realmSet$owner(groupEntity.realmGet$owner());
                        RealmGroupEntity realmGroupEntity =
                                (RealmGroupEntity) queryGroup(GroupRepository.this, realm, entity, false).findFirst();
                        long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                        if (realmGroupEntity != null) {
                            long timestamp = System.currentTimeMillis();
                            if (groupEntity.realmGet$updateTime() > 0) {
                                timestamp = groupEntity.realmGet$updateTime();
                            }
                            realmGroupEntity.realmSet$version(timestamp);
                            realmGroupEntity.realmSet$updateTime(timestamp);

                            // The lists are made non-null before the id sets are built, since
                            // Stream.of is about to be given them.
                            if (realmGroupEntity.realmGet$members() == null) {
                                realmGroupEntity.realmSet$members(new RealmList<>());
                            }
                            // Snapshot of the memberIds now in members; duplicates collapse, e.g.
                            // members a, b, a give {a, b}.
                            Set existingIdSet = (Set) com.annimon.stream.Stream.of(realmGroupEntity.realmGet$members())
                                    .map(RealmGroupMemberEntity::realmGet$memberId).collect(com.annimon.stream.Collectors.toSet());

                            if (realmGroupEntity.realmGet$exitedMembers() == null) {
                                realmGroupEntity.realmSet$exitedMembers(new RealmList<>());
                            }
                            Set existingExitedIdSet = (Set) com.annimon.stream.Stream.of(realmGroupEntity.realmGet$exitedMembers())
                                    .map(RealmGroupMemberEntity::realmGet$memberId).collect(com.annimon.stream.Collectors.toSet());

                            // Joins are processed before exits, so an id in both incoming lists
                            // meets the join consumer first.
                            if (AppUtils.CollectionUtils.isNotEmpty(members)) {
                                com.annimon.stream.Stream.of(members).forEach(new GroupMemberJoinConsumer(
                                        GroupRepository.this, existingIdSet, realmGroupEntity, existingExitedIdSet));
                            }
                            if (AppUtils.CollectionUtils.isNotEmpty(exitedMembers)) {
                                com.annimon.stream.Stream.of(exitedMembers).forEach(new MemberExitConsumer(
                                        GroupRepository.this, existingIdSet, realmGroupEntity, existingExitedIdSet));
                            }
                            LogUtils.log(Log.VERBOSE, TAG, "updateAsync: realmGroupEntity=" + realmGroupEntity);
                            // Converted after both member passes, so the returned copy includes
                            // the membership changes.
                            result[0] = GroupRepository.toPureGroup(GroupRepository.this, realmGroupEntity);
                            LogUtils.log(Log.INFO, TAG, "updateAsync: realmGroupEntity=" + realmGroupEntity);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
                        notifyGroupCallback(GroupRepository.this, realm, callback, true, result[0]);
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
                        notifyGroupCallback(GroupRepository.this, realm, callback, false, null);
                    }
                });
    }

}
