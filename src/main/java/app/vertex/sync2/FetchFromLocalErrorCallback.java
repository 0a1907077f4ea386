package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * Error path of a local address book fetch: logs the elapsed time with the stack trace, then
 * reports failure with a null list through handleFetchResult, which closes the realm.
 */
public class FetchFromLocalErrorCallback implements i.b.y.a.a_2 {
    public final AddressBookRepository repository;

    public final long startTime;

    public final i.b.y realm;

    public final AddressBookRepository.LocalFetchCallback callback;

    public FetchFromLocalErrorCallback(AddressBookRepository repository, long startTime, i.b.y realm,
                                       AddressBookRepository.LocalFetchCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable tr) {
        String tag = AddressBookRepository.TAG;
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, tr);
        AddressBookRepository.handleFetchResult(repository, realm, callback, false, null);
    }
}
