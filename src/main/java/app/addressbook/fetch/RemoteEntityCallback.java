/*
 * Handles the server reply for a single address book entity. On code 200 it sets the current uid
 * as the entity's owner, converts the entity to its Realm form and saves it through
 * AddressBookRepository with EntityInsertCallback. The response is forwarded to the caller
 * whatever its code. Network errors are copied into an ErrorInfo for the caller.
 */
package app.addressbook.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.CacheManager;
import app.util.AppUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.AddressBookRepository;
import app.vertex.sync2.EntityConverter;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;

public class RemoteEntityCallback extends ResponseCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    public final AddressBookEntityRepository repository;
    public final String fetchKey;
    public final BaseCallback callback;

    public RemoteEntityCallback(final AddressBookEntityRepository repository, final String fetchKey, final BaseCallback baseCallback) {
        this.repository = repository;
        this.fetchKey = fetchKey;
        this.callback = baseCallback;
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<AddressBookEntity>> commonResponse) {
        CommonResponse response = (CommonResponse) commonResponse;
        if (response.code == 200) {
            // For a 200 reply the data and its entity must be present; a null at either point
            // throws here, before the caller's callback is reached.
            AddressBookEntity addressBookEntity = (AddressBookEntity) ((CommonResponseBody) response.data).entity;
            addressBookEntity.owner = CacheManager.getInstance().getUid();
            RealmAddressBookEntity realmEntity = EntityConverter.toRealmAddressBook(addressBookEntity);

            final ArrayList<RealmAddressBookEntity> addressBookEntityList = new ArrayList<>();
            addressBookEntityList.add(realmEntity);
            // The save takes a list, so the single converted entity is wrapped in a one-element
            // list.
            AddressBookRepository.getInstance().fetchAddressBooks(addressBookEntityList, new EntityInsertCallback(this.repository));
        }
        callback.onSuccess2(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response errorResponse) {
        Throwable throwable = errorResponse.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
        // Copying OkGo's HTTP code and message into an ErrorInfo gives callers one error type for
        // both fetch paths.
        final ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorResponse.code());
        errorInfo.setErrorMessage(errorResponse.message());
        callback.onError(errorInfo);
    }

    /**
     * The finish signal is passed straight through, so the caller gets it after either onSuccess2
     * or onError.
     */
    @Override
    public void onFinish() {
        this.callback.onFinish();
    }

}
