/*
 * Runs batches of address-book entities through asynchronous Realm transactions and reports the
 * outcome to optional callbacks. Each fetch method opens the default Realm on the calling thread
 * and passes every entity to a per-entity consumer inside a background transaction; the consumer
 * adds to one shared list. On success or error, that opened Realm is closed before the callback
 * runs. The static helpers build an owner/uid lookup query, or close a given Realm and then
 * forward a result. A lazily created shared instance is obtained through getInstance.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.util2.StringUtils;

import com.annimon.stream.Stream;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class AddressBookRepository {
    /**
     * Log tag used by the delete notification log in notifyDelete.
     */
    public static final String TAG = "t1";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AddressBookRepository instance;

    /**
     * Sends each entity to an AddressBookUpdateConsumer inside one async transaction. The callback
     * gets true with the collected list, or false with a null list if the transaction throws. A
     * null callback is allowed and only skips notification.
     */
    public void fetchAddressBooks(List<RealmAddressBookEntity> entities,
                                  AddressBookCallback callback) {
        final long startTime = System.nanoTime();
        // Opened on the calling thread and held until a completion handler closes it; the
        // transaction body runs on a background thread with its own Realm, passed in as
        // transactionRealm.
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Filled by the consumer during the background transaction and handed over only in
        // onSuccess, after the commit.
        final List results = new ArrayList();
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm transactionRealm) {
                        Stream.of(entities).forEach(new AddressBookUpdateConsumer(AddressBookRepository.this, transactionRealm, startTime, results));
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
                        // Closed before the callback, so the caller is never handed a result while
                        // this Realm is still open.
                        realm.close();
                        if (callback != null) {
                            callback.onResult(true, results);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
                        realm.close();
                        if (callback != null) {
                            // Failure always reports a null list, even if the consumer had added
                            // items before the error.
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Follows the same open, transact, close and notify flow as fetchAddressBooks, but each entity
     * goes through an AddressBookMergeConsumer and the outcome goes to an
     * AddressBookResultCallback.
     */
    public void fetchAddressBooksWithCallback(List<RealmAddressBookEntity> entities,
                                              AddressBookResultCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List results = new ArrayList();
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm transactionRealm) {
                        Stream.of(entities).forEach(new AddressBookMergeConsumer(AddressBookRepository.this, transactionRealm, startTime, results));
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
                        realm.close();
                        if (callback != null) {
                            callback.onResult(true, results);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
                        realm.close();
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Builds a query that filters only on the entity's non-blank uid and owner; when both are
     * present both conditions must hold. A blank field adds no condition, so with both blank the
     * query matches every address book. With ignoreCase each field is a case-insensitive substring
     * match, otherwise an exact case-sensitive match; for example owner "Ann" with ignoreCase also
     * matches "joANNe".
     */
    public static RealmQuery buildQuery(AddressBookRepository repository, io.realm.Realm realm,
                                        RealmAddressBookEntity entity, boolean ignoreCase) {
        RealmQuery query = realm.where(RealmAddressBookEntity.class);
        if (!StringUtils.isBlank(entity.uid)) {
            if (ignoreCase) {
                query.contains("uid", entity.uid, Case.INSENSITIVE);
            } else {
                query.equalTo("uid", entity.uid, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(entity.owner)) {
            if (ignoreCase) {
                query.contains("owner", entity.owner, Case.INSENSITIVE);
            } else {
                query.equalTo("owner", entity.owner, Case.SENSITIVE);
            }
        }
        return query;
    }

    /**
     * Closes the realm first, then hands the result to a non-null callback.
     */
    public static void notifyInsert(AddressBookRepository repository, io.realm.Realm realm,
                                    LocalInsertCallback callback, boolean success, AddressBookEntity entity) {
        realm.close();
        if (callback != null) {
            callback.onInsert(success, entity);
        }
    }

    /**
     * Closes the realm, then routes a local fetch result to a non-null callback. On failure the
     * list is null.
     */
    public static void handleFetchResult(AddressBookRepository repository, io.realm.Realm realm,
                                         LocalFetchCallback callback, boolean success, List list) {
        realm.close();
        if (callback != null) {
            callback.onTree(success, success ? list : null);
        }
    }

    /**
     * Closes the realm, then forwards success and list to a non-null callback.
     */
    public static void notifyDelete(AddressBookRepository repository, io.realm.Realm realm,
                                    LocalDeleteCallback callback, boolean success, List list) {
        realm.close();
        if (callback != null) {
            // Logged only when a callback is present, right before the list is forwarded
            // unchanged.
            LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onDelete: list=").append(list));
            callback.onDelete(success, list);
        }
    }

    /**
     * Double-checked locking: the first unsynchronized check skips the lock once the instance
     * exists. The second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static AddressBookRepository getInstance() {
        if (instance == null) {
            synchronized (AddressBookRepository.class) {
                if (instance == null) {
                    instance = new AddressBookRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the fetchAddressBooks outcome; results is null whenever success is false.
     */
    public interface AddressBookCallback {
        void onResult(boolean success, List<AddressBookEntity> results);
    }

    /**
     * Receives the fetchAddressBooksWithCallback outcome; results is null whenever success is
     * false.
     */
    public interface AddressBookResultCallback {
        void onResult(boolean success, List<AddressBookEntity> results);
    }

    /**
     * Receives the success flag and list from notifyDelete exactly as passed in.
     */
    public interface LocalDeleteCallback {
        void onDelete(boolean success, List<AddressBookEntity> list);
    }

    /**
     * Receives the handleFetchResult outcome through onTree; list is null whenever success is
     * false.
     */
    public interface LocalFetchCallback {
        void onTree(boolean success, List<AddressBookEntity> list);
    }

    /**
     * Receives the success flag and entity from notifyInsert after its Realm is closed.
     */
    public interface LocalInsertCallback {
        void onInsert(boolean success, AddressBookEntity entity);
    }
}
