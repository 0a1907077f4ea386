/*
 * Success handler paired with WriteErrorCallback. After the transaction commits, it passes the
 * list built during the transaction to RealmVertexSync.fetchFromLocal with success true, using the
 * same dao, Realm and request.
 */
package app.vertex.sync2;

import java.util.List;

public class WriteSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final RealmVertexSync dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final RealmVertexSync.ValueHolderCallback request;
    public final List data;

    public WriteSuccessCallback(RealmVertexSync dao, long startTime, io.realm.Realm realm, RealmVertexSync.ValueHolderCallback request, List data) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        RealmVertexSync.fetchFromLocal(dao, realm, request, true, data);
    }
}
