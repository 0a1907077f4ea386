package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

/**
 * Success path of MoveVertexTransaction: reports the results together with the source and
 * destination parents it left in slot 0 of the shared arrays.
 */
public class MoveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final VertexRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final VertexRepository.ChildSaveCallback callback;

    public final List results;

    public final PureVertexEntity[] fromEntities;

    public final PureVertexEntity[] toEntities;

    public MoveSuccessCallback(VertexRepository repository, long startTime, io.realm.Realm realm,
                               VertexRepository.ChildSaveCallback callback, List results,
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
        String tag = VertexRepository.TAG;
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        // Slot 0 is filled only when both parents were found; otherwise it holds whatever the
        // caller put there before the transaction.
        VertexRepository.notifyPairResult(repository, realm, callback, true, results, fromEntities[0],
                toEntities[0]);
    }
}
