/*
 * Reports a failed address-book delete transaction. Realm calls onError, which prints the
 * throwable with the stored start time through StringHelper.printElapsedStack. It then calls
 * AddressBookRepository.notifyDelete with false and no result, so the stored LocalDeleteCallback
 * learns that the delete failed.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

public class AddressBookDeleteErrorCallback implements Realm.Transaction.OnError {
    public final AddressBookRepository repository;
    public final long startTime;
    public final Realm transaction;
    public final AddressBookRepository.LocalDeleteCallback callback;

    public AddressBookDeleteErrorCallback(AddressBookRepository addressBookRepository, long j, Realm taskRunner, AddressBookRepository.LocalDeleteCallback localDeleteCallback) {
        this.repository = addressBookRepository;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = localDeleteCallback;
    }

    @Override
    public void onError(Throwable th) {
        // System.nanoTime is read at failure time, so startTime must come from the same clock.
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        AddressBookRepository.notifyDelete(this.repository, this.transaction, this.callback, false, null);
    }
}
