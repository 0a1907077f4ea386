/*
 * Wraps an address-book result list in a CommonResponse with code 200 and the success message,
 * then hands it to the fuzzy-find task's response callback.
 */
package vertex.follow.display.addressbook;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.vertex.follow.display.model.PelbeTixDisplayModel;

import app.common.support.ErrorMessages;
import edge.valid.search.convert.SearchTasks;

import app.util.text.StringHelper;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback {
    public final PelbeTixDisplayModel.FuzzyFindAddressBookTask callback;

    public AddressBookSearchCallback(PelbeTixDisplayModel.FuzzyFindAddressBookTask callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> list) {
        // logAndCreateResponse receives the log message and returns the response filled in below;
        // an empty result list is still reported as a success.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "PelbeTixDisplayModel",
                new Object[]{StringHelper.concatList("fuzzyFindAddressBook onDataSuccess: resultList=", list)});
        CommonResponseBody body = new CommonResponseBody<>();
        body.list = list;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        callback.responseCallback.onResponse(response);
    }
}
