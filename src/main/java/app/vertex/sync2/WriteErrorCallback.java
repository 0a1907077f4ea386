package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * On failure, logs the elapsed time with the stack. It still calls fetchFromLocal, passing false
 * and no data.
 */
public class WriteErrorCallback implements i.b.y.a.a_2 {

    public final RealmVertexSync dao;
    public final long startTime; // 我们需要记录处理时长
    public final i.b.y realm;
    public final RealmVertexSync.ValueHolderCallback request;

    public WriteErrorCallback(RealmVertexSync dao, long startTime, i.b.y realm, RealmVertexSync.ValueHolderCallback request) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
    }

    @Override
    public void onError(Throwable error) {
        String tag = RealmVertexSync.TAG;
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
        RealmVertexSync.fetchFromLocal(dao, realm, request, false, null);
    }
}
