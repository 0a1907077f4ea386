/*
 * Handles a block request by building a local entity marked with onBlacklist set to true and
 * passing it to the address book repository. It then answers with the entities the repository
 * returns. handleSuccess logs that list and finishes through respondWithList. On failure the
 * original body is posted back to the URL, which replaces the base class's delete.
 */
package app.addressbook.handler;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.model.request.BlockAddressBookRequestBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.AddressBookRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BlockAddressBookHandler extends AddressBookHandlerBase {

    public static final String TAG = "d";

    public static volatile BlockAddressBookHandler instance;

    /**
     * Same lazy double-checked singleton as the other handlers; the volatile field makes the
     * unlocked read see only a fully constructed object.
     */
    public static BlockAddressBookHandler getInstance() {
        if (instance == null) {
            synchronized (BlockAddressBookHandler.class) {
                if (instance == null) {
                    instance = new BlockAddressBookHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        // Bodies of any other type are ignored, and the callback is never called for them.
        if (requestBody instanceof BlockAddressBookRequestBody) {
            BlockAddressBookRequestBody request = (BlockAddressBookRequestBody) requestBody;
            // Only uid, owner and the blacklist flag are set; every other field of the entity
            // keeps its default value.
            RealmAddressBookEntity entity = new RealmAddressBookEntity();
            entity.uid = request.uid;
            entity.onBlacklist = true;
            entity.owner = request.owner;
            // Wrapped in a mutable ArrayList because the repository call takes a list, here always
            // holding one entry.
            List<RealmAddressBookEntity> realmList = new ArrayList<>(Arrays.asList(entity));
            AddressBookRepository.getInstance().fetchAddressBooksWithCallback(realmList, new AddressBookRepository.AddressBookResultCallback() {
                @Override
                public void onResult(boolean success, List<AddressBookEntity> entities) {
                    // The returned list is logged before the response is built, whether or not
                    // success is true.
                    LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onUpdate: list=").append(entities));
                    respondWithList(success, entities, callback);
                }
            });
        }
    }

    @Override
    public void handleFailure(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("body", requestBody);
        // Unlike the base class, which sends a delete, this override sends the wrapped body as a
        // post.
        CommonServiceModel.getInstance().post(url, queryMap, true, callback);
    }
}
