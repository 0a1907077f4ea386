/*
 * Success handler for a Realm async vertex transaction. It passes a single vertex and a list to
 * RealmVertexSync.notifyChildrenUpdated with a true flag.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

public class VertexArraySuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final RealmVertexSync.ChildUpdateCallback callback;
    /**
     * One-slot holder shared with the caller. Only element 0 is read, and only when onSuccess
     * runs, so a value stored there after construction is the one delivered.
     */
    public final PureVertexEntity[] output;


    public final List results;
    public final io.realm.Realm realm;
    public final long startNanos;



    public final RealmVertexSync repository;



    public VertexArraySuccessCallback(RealmVertexSync realmVertexSync, long startNanos, io.realm.Realm realm, RealmVertexSync.ChildUpdateCallback callback, PureVertexEntity[] pureVertexEntityArr, List list) {

        this.repository = realmVertexSync;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.output = pureVertexEntityArr;
        this.results = list;
    }

    @Override
    public void onSuccess() {
        long computeElapsedRatio = (System.nanoTime() - startNanos) / 1000000000L;
        RealmVertexSync.notifyChildrenUpdated(repository, this.realm, this.callback, true, this.output[0], this.results);
    }
}
