package app.vertex.sync2;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import app.addressbook.fetch.AddressBookListRepository;
import app.addressbook.fetch.RemoteListCallback;
import app.addressbook.handler.AddAddressBookHandler;
import app.addressbook.handler.AddAddressBookTask;
import app.addressbook.handler.DeleteAddressBookHandler;
import app.data.center.DataRegistry;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;

import com.annimon.stream.Stream;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local address book store. Each async method opens its own realm and closes it once, on the
 * success path or on the error path.
 */
public class AddressBookRepository {
    public static final String TAG = "t1";

    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    public static volatile AddressBookRepository instance;

    public void fetchAddressBooks(List<RealmAddressBookEntity> entities,
                                  AddressBookCallback callback) {
        // Elapsed times divide by 1000000000L to get whole seconds, e.g. 2,500,000,000 ns gives 2.
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Handed to AddressBookUpdateConsumer and given to the callback only on success; on error
        // the callback gets null instead.
        final List results = new ArrayList();
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm transactionRealm) {
                        Stream.of(entities).forEach(new AddressBookUpdateConsumer(this, transactionRealm, startTime, results));
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        String tag = AddressBookRepository.TAG;
                        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
                        // Closed before the callback runs, so callbacks must not touch this realm.
                        realm.close();
                        if (callback != null) {
                            callback.onResult(true, results);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        String tag = AddressBookRepository.TAG;
                        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
                        realm.close();
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Same flow as fetchAddressBooks, but entities go through AddressBookMergeConsumer and results
     * reach an AddressBookResultCallback.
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
                        Stream.of(entities).forEach(new AddressBookMergeConsumer(this, transactionRealm, startTime, results));
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        String tag = AddressBookRepository.TAG;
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
                        String tag = AddressBookRepository.TAG;
                        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
                        realm.close();
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Adds a uid condition and an owner condition only when each value is non-blank; with both
     * blank no condition is added.
     */
    public static RealmQuery buildQuery(AddressBookRepository repository, io.realm.Realm realm,
                                        RealmAddressBookEntity entity, boolean ignoreCase) {
        RealmQuery query = realm.where(RealmAddressBookEntity.class);
        if (!StringUtils.isBlank(entity.uid)) {
            if (ignoreCase) {
                query.contains("uid", entity.uid, Case.SENSITIVE);
            } else {
                query.equalTo("uid", entity.uid, Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(entity.owner)) {
            if (ignoreCase) {
                query.contains("owner", entity.owner, Case.SENSITIVE);
            } else {
                query.equalTo("owner", entity.owner, Case.SENSITIVE);
            }
        }
        return query;
    }

    /**
     * Closes the realm first. A non-null callback is cast to AddAddressBookHandler.InsertCallback,
     * so any other LocalInsertCallback fails there; the result is posted as an AddAddressBookTask.
     */
    public static void notifyInsert(AddressBookRepository repository, io.realm.Realm realm,
                                    LocalInsertCallback callback, boolean success, AddressBookEntity entity) {
        realm.close();
        if (callback != null) {
            AddAddressBookHandler.InsertCallback insertCallback = (AddAddressBookHandler.InsertCallback) callback;
            LogUtils.log(4, AddAddressBookHandler.TAG,
                    new StringBuilder("updateToLocal onInsert: entity=").append(entity));
            AddAddressBookHandler handler = insertCallback.handler;
            BaseCallback resultCallback = insertCallback.callback;
            RxUtils.post(new AddAddressBookTask(handler, success, entity, resultCallback));
        }
    }

    /**
     * Closes the realm, then routes a local fetch result. On failure the callback gets false and
     * null. On success the local list is returned, or, if unusable and localOnly is not set, the
     * server is asked instead.
     */
    public static void handleFetchResult(AddressBookRepository repository, io.realm.Realm realm,
                                         LocalFetchCallback callback, boolean success, List list) {
        realm.close();
        if (callback != null) {
            AddressBookListRepository.FetchCallback fetchCallback = (AddressBookListRepository.FetchCallback) callback;
            if (success) {
                // list is dereferenced here, so a successful fetch must come with a non-null list.
                LogUtils.log(5, AddressBookListRepository.TAG,
                        new StringBuilder("fetchFromLocal: list=").append(list.size()));
                boolean matched = fetchCallback.repository.matches(fetchCallback.url, fetchCallback.keyword);
                // && binds tighter than ||: this reads (keyword blank and url/keyword not matched)
                // or list non-empty.
                if (!StringUtils.isNotBlank(fetchCallback.keyword) && !matched
                        || !AppUtils.CollectionUtils.isEmpty(list)) {
                    AddressBookListRepository.notifyResult(fetchCallback.repository, true, list, fetchCallback.callback);
                } else if (!fetchCallback.localOnly) {
                    // Nothing usable locally: request the list from the server.
                    AddressBookListRepository listRepository = fetchCallback.repository;
                    String url = fetchCallback.url;
                    Map params = fetchCallback.params;
                    SimpleCallback resultCallback = fetchCallback.callback;
                    CommonServiceModel.getInstance().request(url, params,
                            listRepository.buildRequest(DataRegistry.lookup(url)),
                            new RemoteListCallback(listRepository, url, resultCallback));
                } else {
                    AddressBookListRepository.notifyResult(fetchCallback.repository, true, list, fetchCallback.callback);
                }
            } else {
                AddressBookListRepository.notifyResult(fetchCallback.repository, false, null, fetchCallback.callback);
            }
        }
    }

    /**
     * Closes the realm, then casts the callback to DeleteAddressBookHandler.Callback and forwards
     * success and list to its handler's notifyDeleted.
     */
    public static void notifyDelete(AddressBookRepository repository, io.realm.Realm realm,
                                    LocalDeleteCallback callback, boolean success, List list) {
        realm.close();
        if (callback != null) {
            DeleteAddressBookHandler.Callback deleteCallback = (DeleteAddressBookHandler.Callback) callback;
            LogUtils.log(4, DeleteAddressBookHandler.TAG,
                    new StringBuilder("updateToLocal onDelete: list=").append(list));
            deleteCallback.handler.notifyDeleted(success, list, deleteCallback.callback);
        }
    }

    /**
     * The first check keeps later calls lock-free; the second, under the lock, stops two threads
     * from each creating an instance.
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

    public interface AddressBookCallback {
        void onResult(boolean success, List<AddressBookEntity> results);
    }

    public interface AddressBookResultCallback {
        void onResult(boolean success, List<AddressBookEntity> results);
    }

    /**
     * These three are markers only: the static notify methods cast them to concrete handler
     * callbacks, so implementations must be those types.
     */
    public interface LocalDeleteCallback {
    }

    public interface LocalFetchCallback {
    }

    public interface LocalInsertCallback {
    }
}
