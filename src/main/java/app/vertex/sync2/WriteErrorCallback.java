/*
 * Error handler for a RealmVertexSync write. It reports the error with the time since startTime, a
 * System.nanoTime value, then calls fetchFromLocal with success false and no data for the same
 * request.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class WriteErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final RealmVertexSync dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final RealmVertexSync.ValueHolderCallback request;

    public WriteErrorCallback(RealmVertexSync dao, long startTime, io.realm.Realm realm, RealmVertexSync.ValueHolderCallback request) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
        RealmVertexSync.fetchFromLocal(dao, realm, request, false, null);
    }
}
