/*
 * Success handler for an async Realm transaction that writes a follow record. It passes true and
 * the entity the transaction left in entities[0] to FollowRepository.updateToLocal, which closes
 * the Realm and then notifies the update callback.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;

public class FollowUpdateSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final FollowRepository.UpdateCallback callback;
    /**
     * A holder the transaction writes into; only index 0 is read, so it needs at least one slot.
     */
    public final PurePelbeTixEntity[] entities;
    public final io.realm.Realm realm;
    public final long startTime;
    public final FollowRepository repository;

    public FollowUpdateSuccessCallback(FollowRepository repository, long startTime, io.realm.Realm realm, FollowRepository.UpdateCallback callback
            , PurePelbeTixEntity[] entities) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.entities = entities;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000;
        FollowRepository.updateToLocal(repository, realm, callback, true, entities[0]);
    }
}
