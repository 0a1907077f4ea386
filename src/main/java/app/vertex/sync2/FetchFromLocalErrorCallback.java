/*
 * Acts as the error handler for an async Realm transaction. It logs the throwable together with
 * the start time, then calls AddressBookRepository.handleFetchResult, which closes the held Realm
 * and reports false with a null list to the LocalFetchCallback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class FetchFromLocalErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final AddressBookRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final AddressBookRepository.LocalFetchCallback callback;

    public FetchFromLocalErrorCallback(AddressBookRepository repository, long startTime, io.realm.Realm realm,
                                       AddressBookRepository.LocalFetchCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable tr) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, tr);
        AddressBookRepository.handleFetchResult(repository, realm, callback, false, null);
    }
}
