/*
 * Acts as the error handler for an async group transaction. It logs the throwable with the start
 * time, then calls GroupRepository.notifyLocalFetch with false and a null list, passing along the
 * held Realm and LocalFetchCallback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class UpdateErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final GroupRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final GroupRepository.LocalFetchCallback callback;

    public UpdateErrorCallback(GroupRepository repository, long startTime, io.realm.Realm realm,
                               GroupRepository.LocalFetchCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable tr) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, tr);
        GroupRepository.notifyLocalFetch(repository, realm, callback, false, null);
    }
}
