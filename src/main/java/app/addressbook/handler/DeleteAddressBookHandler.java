/*
 * Deletes one address book entry, chosen by uid and owner, from the local Realm store in an
 * asynchronous transaction, then answers the request with the removed entities. The transaction
 * and its two callbacks share the repository and a timestamp. The transaction and the success
 * callback also share a list for the deleted entities. Both callbacks finish through a local
 * delete callback that calls respondWithList. Failure handling is inherited, so a failed request
 * is sent again as a delete to the same URL.
 */
package app.addressbook.handler;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.request.DeleteAddressBookRequestBody;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.AddressBookRepository;
import app.vertex.sync2.GroupFollowTransaction;
import app.vertex.sync2.AddressBookDeleteErrorCallback;
import app.vertex.sync2.TransactionSuccessCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DeleteAddressBookHandler extends AddressBookHandlerBase {

    public static final String TAG = "e";

    public static volatile DeleteAddressBookHandler instance;

    public static DeleteAddressBookHandler getInstance() {
        if (instance == null) {
            synchronized (DeleteAddressBookHandler.class) {
                if (instance == null) {
                    instance = new DeleteAddressBookHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        // Bodies of any other type are ignored, and the callback is never invoked for them.
        if (requestBody instanceof DeleteAddressBookRequestBody) {
            DeleteAddressBookRequestBody request = (DeleteAddressBookRequestBody) requestBody;
            // The single uid becomes a one-entry list because the transaction works on a list of
            // ids.
            List<String> idList = new ArrayList<>(Arrays.asList(request.uid));
            AddressBookRepository repository = AddressBookRepository.getInstance();
            String owner = request.owner;
            AddressBookRepository.LocalDeleteCallback deleteCallback = new AddressBookRepository.LocalDeleteCallback() {
                @Override
                public void onDelete(boolean success, List<AddressBookEntity> list) {
                    // Success and failure both end here; respondWithList turns the flag into code
                    // 200 or 4000.
                    respondWithList(success, list, callback);
                }
            };
            // Throws NullPointerException before a Realm instance is opened if the repository
            // singleton is missing.
            Objects.requireNonNull(repository);
            String message = "deleteAsync: idList=" + idList + " owner=" + owner;
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // Sized to the number of ids, here one. The same list object goes to both the
            // transaction and the success callback.
            List<AddressBookEntity> deletedEntities = new ArrayList<>(idList.size());
            // Delete from the local database in an async transaction
            realm.executeTransactionAsync(new GroupFollowTransaction(repository, idList, owner, nanoTime, deletedEntities),
                    new TransactionSuccessCallback(repository, nanoTime, realm, deleteCallback, deletedEntities),
                    new AddressBookDeleteErrorCallback(repository, nanoTime, realm, deleteCallback));
        }
    }
}
