/*
 * Turns an address-book search result list into a success CommonResponse and passes it to the
 * response callback of a fuzzyFindAddressBook request. The steps match the findEdge callback: the
 * list goes into a new CommonResponseBody, code is 200 and the message is the shared success
 * string. Delivery goes through callback.responseCallback.
 */
package app.edge.filter.display.model.callback;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.filter.display.model.EdgeFilterDisplayModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class FuzzyFindAddressBookCallback implements SearchTasks.AddressBookResultCallback {

    public final EdgeFilterDisplayModel.FuzzyFindAddressBookRequest callback;

    public FuzzyFindAddressBookCallback(EdgeFilterDisplayModel.FuzzyFindAddressBookRequest callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList) {
        // StringHelper.logAndCreateResponse supplies the response and is also given the message
        // text built from the result list.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "EdgeFilterDisplayModel",
                new Object[]{StringHelper.concat("fuzzyFindAddressBook onDataSuccess: resultList=", resultList)});
        CommonResponseBody body = new CommonResponseBody();
        body.list = resultList;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // Delivery waits until data, code and message are set, so no half-filled response is
        // handed on.
        callback.responseCallback.deliver(response);
    }
}
