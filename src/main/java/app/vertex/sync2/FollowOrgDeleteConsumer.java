/*
 * Per-org step for a stream of org strings. For each org it builds a follow probe holding that org
 * and the fixed owner, then passes it to FollowRepository.queryFollowEntities. The same realm,
 * startTime and results list go into each of these calls, so the calls for all orgs accumulate
 * into one list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import java.util.List;
import java.util.Objects;

public final class FollowOrgDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final io.realm.Realm realm;
    public final FollowRepository request;
    public final long startTime;
    public final List results;
    public final String owner;

    public FollowOrgDeleteConsumer(FollowRepository request, String owner, io.realm.Realm realm, long startTime, List results) {
        this.request = request;
        this.owner = owner;
        this.realm = realm;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public final void accept(Object obj) {
        FollowRepository communityFollowRequest = this.request;
        String owner = this.owner;
        io.realm.Realm realm = this.realm;
        long startTime = this.startTime;
        List results = this.results;
        // Each stream element must be a String org; any other type fails the cast.
        String org = (String) obj;
        // Throws NullPointerException before any query when no repository was given.
        Objects.requireNonNull(communityFollowRequest);
        RealmPelbeTixEntity realmPelbeTixEntity = new RealmPelbeTixEntity();
        realmPelbeTixEntity.realmSet$org(org);
        realmPelbeTixEntity.realmSet$owner(owner);
        FollowRepository.queryFollowEntities(communityFollowRequest, realm, realmPelbeTixEntity, false, startTime, results);
    }
}
