package app.vertex.sync2;

import java.util.List;

/**
 * Success handler for an AddressBookSync transaction. It hands list, filled by that transaction,
 * to handleFetchResult with success true.
 */
public class TreeSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final AddressBookSync.TreeCallback callback;
    public final List list;
    public final io.realm.Realm realm;
    public final long startTime;
    public final AddressBookSync repository;

    public TreeSuccessCallback(AddressBookSync repository, long startTime, io.realm.Realm realm, AddressBookSync.TreeCallback callback
            , List list) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        String tag = AddressBookSync.TAG;
        long elapsed = (System.nanoTime() - startTime) / 1000000000;
        AddressBookSync.handleFetchResult(repository, realm, callback, true, list);
    }
}
