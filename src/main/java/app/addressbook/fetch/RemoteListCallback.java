/*
 * Receives the reply to the list request sent by AddressBookListRepository.fetchRemote. It feeds
 * the list into both the in-memory AddressBookManager map and local storage before handing the
 * response to the caller. Errors and the finish signal are passed straight through, with OkGo's
 * code and message copied into an ErrorInfo.
 */
package app.addressbook.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.util.AppUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.AddressBookRepository;
import app.vertex.sync2.EntityConverter;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * On code 200 with a non-empty list, each entity gets the current uid as owner, joins the
 * in-memory AddressBookManager and is converted and saved locally. The response is then forwarded
 * whatever its code.
 */
public class RemoteListCallback extends ResponseCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> {
    public final AddressBookListRepository repository;
    public final String fetchKey;
    public final BaseCallback callback;

    public RemoteListCallback(final AddressBookListRepository repository, final String fetchKey, final BaseCallback baseCallback) {
        this.repository = repository;
        this.fetchKey = fetchKey;
        this.callback = baseCallback;
    }

    @Override
    public void onSuccess2(CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> commonResponse) {
        CommonResponse response = (CommonResponse) commonResponse;
        if (response.code == 200) {
            List addressBookEntityList = ((GetAddressBookListResponseBody) response.data).list;
            // A null or empty list skips both the in-memory update and the save; the response is
            // still forwarded below.
            if (AppUtils.isNotEmpty(addressBookEntityList)) {
                // The list is presized to the reply's size because exactly one Realm entity is
                // added per reply entity.
                final ArrayList<RealmAddressBookEntity> addressBookEntityRealmList = new ArrayList<>(addressBookEntityList.size());
                Iterator entityIterator = null;
                // The iterator is created on the first pass, so the loop walks the reply once, in
                // order, and exits when it runs out.
                while (true){
                    if (entityIterator == null) {
                        entityIterator = addressBookEntityList.iterator();
                    }
                    if (!entityIterator.hasNext()) {
                        break;
                    }
                    final AddressBookEntity entity = (AddressBookEntity) entityIterator.next();
                    // The owner is overwritten with the cached uid whatever the server sent.
                    entity.owner = CacheManager.getInstance().getUid();
                    // The map is keyed by uid, so a reply with two entities sharing uid "a" leaves
                    // the second in the map, while both are converted and saved.
                    AddressBookManager.getInstance().entities.put(entity.uid, entity);
                    RealmAddressBookEntity realmEntity = EntityConverter.toRealmAddressBook(entity);
                    addressBookEntityRealmList.add(realmEntity);
                }
                // All converted entities go to storage in one batch call after the loop.
                AddressBookRepository.getInstance().fetchAddressBooks(addressBookEntityRealmList, new ListInsertCallback(this.repository));
            }
        }
        // This runs for every code, so a non-200 reply still reaches onSuccess2 and callers must
        // check the code.
        this.callback.onSuccess2(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response errorResponse) {
        Throwable throwable = errorResponse.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
        final ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorResponse.code());
        errorInfo.setErrorMessage(errorResponse.message());
        this.callback.onError(errorInfo);
    }

    @Override
    public void onFinish() {
        this.callback.onFinish();
    }

}
