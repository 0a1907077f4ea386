/*
 * Saves a newly added address book entry to the local Realm store and answers the request's
 * callback with the result, or posts the request to the server again. handleSuccess copies the
 * request body into a Realm entity and starts an asynchronous transaction. The success and error
 * callbacks of that transaction report to a local insert callback. That callback hands the outcome
 * to AddAddressBookTask, which runs on RxUtils.runAsync and builds the response. handleFailure
 * posts the original body to the given URL instead.
 */
package app.addressbook.handler;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.request.AddAddressBookRequestBody;
import com.selvotra.data.center.network.model.CommonServiceModel;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.vertex.sync2.AddressBookErrorCallback;
import app.vertex.sync2.AddressBookRepository;
import app.vertex.sync2.AddressBookSuccessCallback;
import app.vertex.sync2.AddressBookTransaction;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Objects;

public class AddAddressBookHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {

    public static final String TAG = "a";

    public static volatile AddAddressBookHandler instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static AddAddressBookHandler getInstance() {
        if (instance == null) {
            synchronized (AddAddressBookHandler.class) {
                if (instance == null) {
                    instance = new AddAddressBookHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        // Bodies of any other type are ignored, so the callback is never invoked for them.
        if (requestBody instanceof AddAddressBookRequestBody) {
            AddAddressBookRequestBody request = (AddAddressBookRequestBody) requestBody;
            RealmAddressBookEntity realmEntity = new RealmAddressBookEntity();
            realmEntity.uid = request.uid;
            realmEntity.remark = request.remark;
            realmEntity.name = request.name;
            realmEntity.headUrl = request.headUrl;
            realmEntity.color = request.color;
            realmEntity.idoId = request.idoId;
            realmEntity.phone = request.phone;
            realmEntity.state = request.state;
            realmEntity.owner = request.owner;
            AddressBookRepository repository = AddressBookRepository.getInstance();
            AddressBookRepository.LocalInsertCallback insertCallback = new AddressBookRepository.LocalInsertCallback() {
                @Override
                public void onInsert(boolean success, AddressBookEntity entity) {
                    // The response is built and delivered by a task run through RxUtils.runAsync,
                    // not inside the Realm callback itself.
                    RxUtils.runAsync(new AddAddressBookTask(AddAddressBookHandler.this, success, entity, callback));
                }
            };
            // Throws NullPointerException if the repository singleton is missing, and does so
            // before any Realm instance is opened.
            Objects.requireNonNull(repository);
            // The transaction and both callbacks receive this same timestamp value.
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // A one-element array is passed by reference to both the transaction and the success
            // callback, so the two share one slot for the entity.
            AddressBookEntity[] insertedEntities = new AddressBookEntity[1];
            // Insert into the local database in an async transaction
            realm.executeTransactionAsync(new AddressBookTransaction(repository, realmEntity, nanoTime, insertedEntities),
                    new AddressBookSuccessCallback(repository, nanoTime, realm, insertCallback, insertedEntities),
                    new AddressBookErrorCallback(repository, nanoTime, realm, insertCallback));
        }
    }

    @Override
    public void handleFailure(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        // The request body is wrapped under the key body and posted unchanged to the same URL with
        // the original callback.
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("body", requestBody);
        CommonServiceModel.getInstance().post(url, queryMap, true, callback);
    }
}
