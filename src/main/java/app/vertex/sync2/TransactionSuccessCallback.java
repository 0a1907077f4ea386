/*
 * Success handler for an asynchronous address book delete. It passes true and the results list to
 * AddressBookRepository.notifyDelete, along with the realm and listener captured at construction.
 */
package app.vertex.sync2;

import java.util.List;

public class TransactionSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final AddressBookRepository sync;
    public final AddressBookRepository.LocalDeleteCallback listener;
    public final long startTime;
    public final io.realm.Realm realm;
    /**
     * Read only when onSuccess runs, which is after the transaction has committed.
     */
    public final List results;

    public TransactionSuccessCallback(AddressBookRepository addressBookSync, long startTime, io.realm.Realm realm, AddressBookRepository.LocalDeleteCallback addressBookListener, List results) {
        this.sync = addressBookSync;
        this.startTime = startTime;
        this.realm = realm;
        this.listener = addressBookListener;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
        AddressBookRepository.notifyDelete(this.sync, this.realm, this.listener, true, this.results);
    }
}
