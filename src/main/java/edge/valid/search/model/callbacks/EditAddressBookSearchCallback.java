/*
 * Turns the list produced by the edit-screen address book search into a successful CommonResponse.
 * It delivers that response to the callback held by the FuzzyFindEditAddressBookTask it was built
 * with, so the model's caller gets the same response shape as from a network request.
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

public class EditAddressBookSearchCallback implements AddressBookResultCallback {
    public final EvtaTiaSearchModel.FuzzyFindEditAddressBookTask modelListener;

    public EditAddressBookSearchCallback(EvtaTiaSearchModel.FuzzyFindEditAddressBookTask modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList) {
        // The response object comes from logAndCreateResponse, which is also given a message with
        // the whole result list appended.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "EvtaTiaSearchModel",
                new Object[]{StringHelper.concatList("fuzzyFindEditAddressBook onDataSuccess: resultList=", resultList)});
        CommonResponseBody body = new CommonResponseBody();
        body.list = resultList;
        response.data = body;
        // Code 200 and the success message are set on every call, even for an empty list. The
        // caller then sees success with an empty body list, never an error.
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        this.modelListener.callback.onResponse(response);
    }
}
