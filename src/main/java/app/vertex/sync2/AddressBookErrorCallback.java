/*
 * Failure path of an address-book insert transaction: it prints the throwable with its start time
 * and calls AddressBookRepository.notifyInsert with false and a null entity for the
 * LocalInsertCallback.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

public class AddressBookErrorCallback implements Realm.Transaction.OnError {
    public final AddressBookRepository repository;
    public final long startTime;
    public final Realm transaction;
    public final AddressBookRepository.LocalInsertCallback callback;

    public AddressBookErrorCallback(AddressBookRepository addressBookRepository, long j, Realm taskRunner, AddressBookRepository.LocalInsertCallback localInsertCallback) {
        this.repository = addressBookRepository;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = localInsertCallback;
    }

    @Override
    public void onError(Throwable th) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        // On failure the entity argument is null, so a receiver must not assume an entity when the
        // flag is false.
        AddressBookRepository.notifyInsert(this.repository, this.transaction, this.callback, false, null);
    }
}
