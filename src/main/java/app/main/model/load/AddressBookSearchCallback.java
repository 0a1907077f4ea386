/*
 * Turns address-book search results into a success CommonResponse for the address-book task's
 * callback. The list is logged under the "MainModel" tag and placed in a CommonResponseBody. The
 * response then gets code 200 and the shared success message.
 */
package app.main.model.load;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.main.model.MainModel;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback {
    public final MainModel.AddressBookTask model;

    public AddressBookSearchCallback(MainModel.AddressBookTask task) {
        this.model = task;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> list) {
        // The same call both logs the list and returns the response that is filled in below.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "MainModel",
                new Object[]{StringHelper.concatList("fuzzyFindEditAddressBook onDataSuccess: resultList=", list)});
        CommonResponseBody body = new CommonResponseBody<>();
        body.list = list;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // The callback runs last, after every response field has been set.
        model.callback.onSuccess2(response);
    }
}
