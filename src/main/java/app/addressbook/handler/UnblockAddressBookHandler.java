/*
 * Handles an unblock request by building a local entity with onBlacklist set to false and passing
 * it to the address book repository. It then answers with the entities the repository returns. It
 * mirrors BlockAddressBookHandler except for the flag and for failure handling. That handling
 * comes from AddressBookHandlerBase, so a failed request is sent again as a delete rather than a
 * post.
 */
package app.addressbook.handler;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.request.UnblockAddressBookRequestBody;
import com.selvotra.utils.LogUtils;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.AddressBookRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnblockAddressBookHandler extends AddressBookHandlerBase {

    public static final String TAG = "f";

    public static volatile UnblockAddressBookHandler instance;

    public static UnblockAddressBookHandler getInstance() {
        if (instance == null) {
            synchronized (UnblockAddressBookHandler.class) {
                if (instance == null) {
                    instance = new UnblockAddressBookHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        if (requestBody instanceof UnblockAddressBookRequestBody) {
            UnblockAddressBookRequestBody request = (UnblockAddressBookRequestBody) requestBody;
            // Only uid, owner and the cleared flag are set; all other fields keep their defaults.
            RealmAddressBookEntity entity = new RealmAddressBookEntity();
            entity.uid = request.uid;
            entity.onBlacklist = false;
            entity.owner = request.owner;
            List<RealmAddressBookEntity> realmList = new ArrayList<>(Arrays.asList(entity));
            AddressBookRepository.getInstance().fetchAddressBooksWithCallback(realmList, new AddressBookRepository.AddressBookResultCallback() {
                @Override
                public void onResult(boolean success, List<AddressBookEntity> entities) {
                    // Logged with this class's tag before respondWithList runs, for success and
                    // failure alike.
                    LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onUpdate: list=").append(entities));
                    respondWithList(success, entities, callback);
                }
            });
        }
    }
}
