/*
 * Acts as the success handler for the move transaction. It forwards the shared results and slot 0
 * of each parent array to RealmVertexSync.notifyPairResult, along with the Realm it holds. The
 * arrays are written by MoveVertexTransaction inside the transaction and read here only after
 * commit.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

public class MoveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final RealmVertexSync repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final RealmVertexSync.ChildSaveCallback callback;

    public final List results;

    public final PureVertexEntity[] fromEntities;

    public final PureVertexEntity[] toEntities;

    public MoveSuccessCallback(RealmVertexSync repository, long startTime, io.realm.Realm realm,
                               RealmVertexSync.ChildSaveCallback callback, List results,
                               PureVertexEntity[] fromEntities, PureVertexEntity[] toEntities) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
        this.fromEntities = fromEntities;
        this.toEntities = toEntities;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        // Both arrays need at least one element; an empty array throws here. If a parent was not
        // found, its slot was never written by the transaction.
        RealmVertexSync.notifyPairResult(repository, realm, callback, true, results, fromEntities[0],
                toEntities[0]);
    }
}
