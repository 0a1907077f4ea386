package app.vertex.sync2;

import java.util.List;

/**
 * Reports a completed address book transaction as a success, together with the collected results.
 */
public class TransactionSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final AddressBookSync sync;
    public final AddressBookSync.AddressBookListener listener;
    public final long startTime;
    public final io.realm.Realm realm;
    public final List results;

    public TransactionSuccessCallback(AddressBookSync addressBookSync, long startTime, io.realm.Realm realm, AddressBookSync.AddressBookListener addressBookListener, List results) {
        this.sync = addressBookSync;
        this.startTime = startTime;
        this.realm = realm;
        this.listener = addressBookListener;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        String tag = AddressBookSync.TAG;
        long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
        // Always passes true, because this runs only on the success path.
        AddressBookSync.handleDeleteResult(this.sync, this.realm, this.listener, true, this.results);
    }
}
