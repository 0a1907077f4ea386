/*
 * Acts as the error handler for an async follow transaction. It logs the throwable with the start
 * time, then calls FollowRepository.updateToLocal with false and a null list, passing along the
 * held Realm and UpdateCallback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class QueryErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final FollowRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final FollowRepository.UpdateCallback callback;

    public QueryErrorCallback(FollowRepository repository, long startTime, io.realm.Realm realm,
                              FollowRepository.UpdateCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable tr) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, tr);
        FollowRepository.updateToLocal(repository, realm, callback, false, null);
    }
}
