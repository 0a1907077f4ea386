/*
 * For each vertex id in a stream, builds a RealmPelbeTixEntity probe with that id and a fixed
 * owner. It passes the probe to FollowRepository.queryFollowEntities with the flag false, along
 * with the shared Realm, start time and results list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import java.util.List;

public final class FollowEntityConsumer implements com.annimon.stream.function.Consumer {
    public final FollowRepository request;
    public final String owner;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List results;

    @Override
    public final void accept(Object obj) {
        // Stream elements must be Strings; any other type throws ClassCastException here.
        String vertexId = (String) obj;
        RealmPelbeTixEntity entity = new RealmPelbeTixEntity();
        entity.realmSet$vertexId(vertexId);
        entity.realmSet$owner(owner);
        FollowRepository.queryFollowEntities(request, realm, entity, false, startTime, results);
    }

    public FollowEntityConsumer(FollowRepository request, String owner, io.realm.Realm realm, long startTime,
                                List results) {
        this.request = request;
        this.owner = owner;
        this.realm = realm;
        this.startTime = startTime;
        this.results = results;
    }
}
