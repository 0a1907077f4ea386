/*
 * Stream consumer run inside a Realm write, once per incoming group. For a newer version it copies
 * the scalar fields onto the stored group and rebuilds its members, acls and exitedMembers lists
 * from the incoming ones. It then appends the converted stored group to target. A matched group
 * with an equal or older version adds nothing to target.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;

import app.group.cache.PureGroupCache;

import app.util.AppUtils;
import app.core.data.store.db.realm.util.RecordCacheUtil;

import io.realm.RealmList;

import java.util.List;

/**
 * Merges one incoming group with the stored group of the same id and owner. A stored group changes
 * only for a strictly higher version. An unmatched group is passed to realm.insertOrUpdate and cached as it is.
 */
public final class GroupUpdateTask implements com.annimon.stream.function.Consumer {

    public final GroupRepository task;
    public final io.realm.Realm realm;
    public final long startTime;
    /**
     * Caller-owned list that is only appended to.
     */
    public final List target;

    public GroupUpdateTask(GroupRepository task, io.realm.Realm realm, long startTime, List target) {
        this.task = task;
        this.realm = realm;
        this.startTime = startTime;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        RealmGroupEntity entity = (RealmGroupEntity) o;
        // Key entity with only id and owner set, so the incoming group's other fields play no part
        // in the lookup.
        RealmGroupEntity e = new RealmGroupEntity();
        e.realmSet$id(entity.realmGet$id());
        e.realmSet$owner(entity.realmGet$owner());
        RealmGroupEntity realm1 = (RealmGroupEntity) GroupRepository.queryGroup(task, realm, e, false).findFirst();
        if (realm1 != null) {
            long elapsed = (System.nanoTime() - startTime) / 1000000000L;
            entity.realmGet$version();
            realm1.realmGet$version();
            entity.realmGet$name();

            // only a newer version overwrites the stored group
            if (entity.realmGet$version() <= realm1.realmGet$version()) {
                entity.realmGet$name();
            } else {
                // realm1 is a managed object from findFirst, so these setters write straight to
                // the database and need an open write transaction. For example, stored version 3
                // with incoming 4 reaches here, while incoming 3 or 2 does not.
                realm1.realmSet$name(entity.realmGet$name());
                realm1.realmSet$creator(entity.realmGet$creator());
                realm1.realmSet$data(entity.realmGet$data());
                realm1.realmSet$visibility(entity.realmGet$visibility());
                realm1.realmSet$syntaxCheck(entity.realmGet$syntaxCheck());
                realm1.realmSet$sharedCount(entity.realmGet$sharedCount());
                realm1.realmSet$version(entity.realmGet$version());
                realm1.realmSet$updateTime(entity.realmGet$updateTime());

                // A null list is replaced first, so clearList and the appender always get a list
                // to work on.
                if (realm1.realmGet$members() == null) {
                    realm1.realmSet$members(new RealmList<>());
                }
                // Clearing before appending makes the stored list match the incoming one rather
                // than a union; a null or empty incoming list leaves it empty.
                RecordCacheUtil.clearList(realm1.realmGet$members());
                if (AppUtils.CollectionUtils.isNotEmpty(entity.realmGet$members())) {
                    com.annimon.stream.Stream.of(entity.realmGet$members()).forEach(new GroupMemberAppender(realm1));
                }

                if (realm1.realmGet$acls() == null) {
                    realm1.realmSet$acls(new RealmList<>());
                }
                RecordCacheUtil.clearList(realm1.realmGet$acls());
                if (AppUtils.CollectionUtils.isNotEmpty(entity.realmGet$acls())) {
                    com.annimon.stream.Stream.of(entity.realmGet$acls()).forEach(new GroupPrivilegeConsumer(realm1));
                }
                if (realm1.realmGet$exitedMembers() == null) {
                    realm1.realmSet$exitedMembers(new RealmList<>());
                }
                RecordCacheUtil.clearList(realm1.realmGet$exitedMembers());
                if (AppUtils.CollectionUtils.isNotEmpty(entity.realmGet$exitedMembers())) {
                    com.annimon.stream.Stream.of(entity.realmGet$exitedMembers()).forEach(new ExitedMemberAppender(realm1));
                }
                // Converted through GroupRepository.toPureGroup from the stored object, unlike the
                // insert branch, which converts the incoming entity directly.
                target.add(GroupRepository.toPureGroup(task, realm1));
            }
        } else {
            // The incoming entity itself is handed to realm.insertOrUpdate. Its plain copy updates
            // PureGroupCache before joining target.
            realm.insertOrUpdate(entity);
            PureGroupEntity pure = EntityConverter.toPureGroup(entity);
            PureGroupCache.getInstance().updatePureGroup(pure);
            target.add(pure);
        }
    }
}
