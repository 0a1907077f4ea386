/*
 * Acts as the success handler for an async group transaction. After the transaction commits, it
 * calls GroupRepository.notifyLocalFetch with true and the results list filled inside it, passing
 * along the held Realm and LocalFetchCallback.
 */
package app.vertex.sync2;

import java.util.List;

public class UpdateSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final GroupRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final GroupRepository.LocalFetchCallback callback;

    public final List results;

    public UpdateSuccessCallback(GroupRepository repository, long startTime, io.realm.Realm realm,
                                 GroupRepository.LocalFetchCallback callback, List results) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        GroupRepository.notifyLocalFetch(repository, realm, callback, true, results);
    }
}
