/*
 * Error handler for a group delete transaction in RealmVertexSync. It reports the error with the
 * time since startTime, a System.nanoTime value, then calls notifyChildrenUpdated with success
 * false and both data arguments null.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class GroupDeleteErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final RealmVertexSync dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final RealmVertexSync.ChildUpdateCallback request;

    public GroupDeleteErrorCallback(RealmVertexSync dao, long startTime, io.realm.Realm realm, RealmVertexSync.ChildUpdateCallback request) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
        RealmVertexSync.notifyChildrenUpdated(dao, realm, request, false, null, null);
    }
}
