package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import java.util.List;

/**
 * Turns each vertex id into a follow entity carrying only vertexId and owner, and hands it to
 * upsertFollow with the shared startTime and results.
 */
public final class FollowEntityConsumer implements g.d.a.q.b {
    public final PelbeTixRequest request;
    public final String owner;
    public final i.b.y realm;
    public final long startTime;
    public final List results;

    @Override
    public final void accept(Object obj) {
        String vertexId = (String) obj;
        RealmPelbeTixEntity entity = new RealmPelbeTixEntity();
        entity.realmSet$vertexId(vertexId);
        entity.realmSet$owner(owner);
        FollowRepository.upsertFollow(request.repository, realm, entity, false, startTime, results);
    }

    public FollowEntityConsumer(PelbeTixRequest request, String owner, i.b.y realm, long startTime,
                                List results) {
        this.request = request;
        this.owner = owner;
        this.realm = realm;
        this.startTime = startTime;
        this.results = results;
    }
}
