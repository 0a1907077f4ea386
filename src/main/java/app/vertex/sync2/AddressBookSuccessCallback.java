/*
 * After an address-book insert transaction commits, passes true and the first stored entity to
 * AddressBookRepository.notifyInsert. AddressBookErrorCallback calls the same method with false
 * and null.
 */
package app.vertex.sync2;

import io.realm.Realm;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import java.util.concurrent.TimeUnit;

public class AddressBookSuccessCallback implements Realm.Transaction.OnSuccess {
    public final AddressBookRepository repository;
    public final long startNanos;
    public final Realm transaction;
    public final AddressBookRepository.LocalInsertCallback callback;
    public final AddressBookEntity[] entities;

    public AddressBookSuccessCallback(AddressBookRepository addressBookRepository, long j, Realm taskRunner, AddressBookRepository.LocalInsertCallback localInsertCallback, AddressBookEntity[] addressBookEntityArr) {
        this.repository = addressBookRepository;
        this.startNanos = j;
        this.transaction = taskRunner;
        this.callback = localInsertCallback;
        this.entities = addressBookEntityArr;
    }

    @Override
    public void onSuccess() {
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startNanos);
        // Only entities[0] is reported. The array must hold at least one entity, or this line
        // throws ArrayIndexOutOfBoundsException after the write has already committed.
        AddressBookRepository.notifyInsert(this.repository, this.transaction, this.callback, true, this.entities[0]);
    }
}
