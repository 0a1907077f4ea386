/*
 * Consumes one follow ID per accept call. For each ID it builds a probe RealmPelbeTixEntity
 * carrying that ID and the captured owner. It hands the probe to
 * FollowRepository.queryFollowEntities, together with the captured realm, timestamp and groups
 * list. The repository, owner, realm, timestamp and groups are fixed at construction and shared by
 * every call.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import java.util.List;

public final class FollowIdDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final FollowRepository parent;
    public final String ownerId;
    public final io.realm.Realm realm;

    public final long timestamp;

    public final List groups;


    @Override
    public final void accept(final Object obj) {
        FollowRepository request = parent;
        final String ownerId = this.ownerId;
        final io.realm.Realm realm = this.realm;
        final long timestamp = this.timestamp;
        final List groups = this.groups;
        // The cast requires every stream element to be a String; any other type throws
        // ClassCastException here, before anything is queried.
        final String followId = (String) obj;
        RealmPelbeTixEntity entity = new RealmPelbeTixEntity();
        entity.realmSet$followId(followId);
        entity.realmSet$owner(ownerId);
        FollowRepository.queryFollowEntities(request, realm, entity, false, timestamp, groups);
    }

    public FollowIdDeleteConsumer(FollowRepository parent, String ownerId, io.realm.Realm realm, long timestamp,
                              List groups) {
        super();
        this.parent = parent;
        this.ownerId = ownerId;
        this.realm = realm;
        this.timestamp = timestamp;
        this.groups = groups;
    }
}
