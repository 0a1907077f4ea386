/*
 * Delivers address-book search results to the main search model. onResult puts the result list
 * into a CommonResponseBody inside a CommonResponse and marks it code 200 with the success
 * message. It then passes the response to the callback held by the wrapped
 * MainSearchModel.AddressBookCallback.
 */
package search.model.callback;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.main.search.model.MainSearchModel;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback {
    public final MainSearchModel.AddressBookCallback model;

    public AddressBookSearchCallback(MainSearchModel.AddressBookCallback model) {
        this.model = model;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList) {
        // The response object comes from StringHelper.logAndCreateResponse, which gets level 4,
        // the tag and a message that embeds the result list; the lines below fill its data, code
        // and message.
        CommonResponse<CommonResponseBody<AddressBookSearchResultItem>> response = StringHelper.logAndCreateResponse(4, "MainSearchModel",
                new Object[]{StringHelper.concat("fuzzyFindAddressBook onDataSuccess: resultList=", resultList)});
        CommonResponseBody<AddressBookSearchResultItem> data = new CommonResponseBody<>();
        data.list = resultList;
        response.data = data;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // Delivery comes last, so the receiver always sees a filled response.
        model.callback.onResponse(response);
    }
}
