/*
 * Holds what an AddressBookRepository read needs after its transaction commits: the repository,
 * the Realm that handleFetchResult receives, the LocalFetchCallback and the list the transaction
 * fills.
 */
package app.vertex.sync2;

import java.util.List;

/**
 * Success handler for an AddressBookRepository transaction. It hands list, filled by that transaction,
 * to handleFetchResult with success true.
 */
public class TreeSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final AddressBookRepository.LocalFetchCallback callback;
    /**
     * The same list the transaction appends to. When nothing matched it stays empty and still
     * reaches handleFetchResult with success true.
     */
    public final List list;
    public final io.realm.Realm realm;
    public final long startTime;
    public final AddressBookRepository repository;

    public TreeSuccessCallback(AddressBookRepository repository, long startTime, io.realm.Realm realm, AddressBookRepository.LocalFetchCallback callback
            , List list) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000;
        AddressBookRepository.handleFetchResult(repository, realm, callback, true, list);
    }
}
