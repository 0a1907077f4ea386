/*
 * Shared base for the address book handlers that answer with a list of entities. On failure it
 * sends the original body to the URL again as a delete request through CommonServiceModel.
 * BlockAddressBookHandler overrides this with a post, while DeleteAddressBookHandler and
 * UnblockAddressBookHandler keep the delete. Subclasses call respondWithList once their local work
 * finishes.
 */
package app.addressbook.handler;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;

import java.util.HashMap;
import java.util.List;

public abstract class AddressBookHandlerBase extends BaseResultCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {

    @Override
    public void handleFailure(String url, Object requestBody, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("body", requestBody);
        CommonServiceModel.getInstance().delete(url, queryMap, true, callback);
    }

    /**
     * Builds the response in a task run through RxUtils.runAsync. On success the list goes into
     * the body with code 200; on failure code 4000 is sent with no data. Either way the callback
     * receives it through onSuccess2, and a null list on success is passed through as it is.
     */
    public void respondWithList(boolean success, List<AddressBookEntity> list, SimpleCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        RxUtils.runAsync(new Step<Void>() {
            @Override
            public void execute() {
                CommonResponse<CommonResponseBody<AddressBookEntity>> response = new CommonResponse<>();
                if (success) {
                    CommonResponseBody<AddressBookEntity> body = new CommonResponseBody<>();
                    body.list = list;
                    response.data = body;
                    response.code = 200;
                } else {
                    response.code = 4000;
                }
                callback.onSuccess2(response);
            }
        });
    }
}
