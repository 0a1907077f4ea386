package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * Error path of an edge list save: logs the elapsed time with the stack trace, then reports false
 * and a null list through notifyEdgeListResult.
 */
public class SaveErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final VertexRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final VertexRepository.EdgeListCallback callback;

    public SaveErrorCallback(VertexRepository repository, long startTime, io.realm.Realm realm,
                             VertexRepository.EdgeListCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable tr) {
        String tag = VertexRepository.TAG;
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, tr);
        VertexRepository.notifyEdgeListResult(repository, realm, callback, false, null);
    }
}
