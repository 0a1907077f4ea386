/*
 * Wraps the list from the plain address book fuzzy search in a successful CommonResponse. It
 * passes the response to the callback of the FuzzyFindAddressBookTask given at construction, so
 * local results reach the caller in the usual response form.
 */
package edge.valid.search.model.callbacks;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import edge.valid.search.convert.SearchTasks.AddressBookResultCallback;
import com.selvotra.mind.module.edge.valid.search.model.EvtaTiaSearchModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

import java.util.List;

public class FuzzyAddressBookSearchCallback implements AddressBookResultCallback {
    public final EvtaTiaSearchModel.FuzzyFindAddressBookTask modelListener;

    public FuzzyAddressBookSearchCallback(EvtaTiaSearchModel.FuzzyFindAddressBookTask modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList) {
        // The response is created by logAndCreateResponse, which also receives a message that
        // appends the result list.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "EvtaTiaSearchModel",
                new Object[]{StringHelper.concatList("fuzzyFindAddressBook onDataSuccess: resultList=", resultList)});
        CommonResponseBody body = new CommonResponseBody();
        body.list = resultList;
        response.data = body;
        // Success is reported regardless of list size; an empty result still arrives as code 200
        // with an empty list in the body.
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        this.modelListener.callback.onResponse(response);
    }
}
