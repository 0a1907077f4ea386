/*
 * Per-id step of a group sync that removes stored groups older than an update time. Each group id
 * is looked up together with the owner. A found group whose version is below the effective update
 * time is converted to a PureGroupEntity, evicted from PureGroupCache and recorded in results. Its
 * member, acl and exited-member lists are then cleared and the group is deleted. Missing or
 * up-to-date groups are left alone. Deleting requires the caller to run this inside a Realm write
 * transaction.
 */
package app.vertex.sync2;

import app.group.cache.PureGroupCache;
import app.util.text.StringHelper;
import app.core.data.store.db.realm.util.RecordCacheUtil;

import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;

import java.util.List;
import java.util.Objects;

public final class GroupUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final long updateTime;
    public final String owner;
    /**
     * Receives a snapshot of every group this consumer deletes.
     */
    public final List results;
    public final long startNanos;
    public final GroupRepository handler;

    public final io.realm.Realm realm;
    public GroupUpdateConsumer(GroupRepository groupSyncTask, long updateTime, String owner, io.realm.Realm realm, long startNanos, List list) {
        this.handler = groupSyncTask;
        this.updateTime = updateTime;
        this.owner = owner;
        this.realm = realm;
        this.startNanos = startNanos;
        this.results = list;
    }

    @Override
    public final void accept(Object obj) {
        GroupRepository groupSyncTask = this.handler;
        long updateTime = this.updateTime;
        String owner = this.owner;
        final io.realm.Realm realm = this.realm;
        long startNanos = this.startNanos;
        List list = this.results;
        final String groupId = (String) obj;
        Objects.requireNonNull(groupSyncTask);
        // a negative update time means "now"
        long currentTimeMillis = updateTime < 0 ? System.currentTimeMillis() : updateTime;
        final RealmGroupEntity newRealmGroupEntity = new RealmGroupEntity();
        newRealmGroupEntity.realmSet$id(groupId);
        newRealmGroupEntity.realmSet$owner(owner);
        RealmGroupEntity realmGroupEntity = (RealmGroupEntity) GroupRepository.queryGroup(groupSyncTask, realm, newRealmGroupEntity, false).findFirst();
        StringHelper.computeElapsedRatio(startNanos, 1000000000L);
        if (realmGroupEntity != null) {
            realmGroupEntity.realmGet$version();
            realmGroupEntity.realmGet$name();
            // The stored version wins ties: version 1000 with update time 1000 returns here, while
            // update time 1001 deletes the group.
            if (currentTimeMillis <= realmGroupEntity.realmGet$version()) {
                realmGroupEntity.realmGet$name();
                return;
            }
            // The snapshot must be taken before deleteFromRealm, since a deleted managed object
            // can no longer be read.
            PureGroupEntity generatePureGroup = groupSyncTask.generatePureGroup(realmGroupEntity, true);
            PureGroupCache instance = PureGroupCache.getInstance();
            Objects.requireNonNull(instance);
            instance.removeGroup(generatePureGroup.id);
            list.add(generatePureGroup);

            // This is done while the group is still valid, because its lists are reached through
            // it.
            RecordCacheUtil.clearList(realmGroupEntity.realmGet$members());
            RecordCacheUtil.clearList(realmGroupEntity.realmGet$acls());
            RecordCacheUtil.clearList(realmGroupEntity.realmGet$exitedMembers());
            realmGroupEntity.deleteFromRealm();
        }
    }
}
