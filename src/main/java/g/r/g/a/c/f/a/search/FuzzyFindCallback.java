/*
 * Wraps an address book search result list in a CommonResponse marked as a success and hands it to
 * the fuzzy-find task's callback through onResponse, the same entry point a network response uses.
 */
package g.r.g.a.c.f.a.search;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.user.display.model.EdgeUserDisplayModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

import app.common.support.ErrorMessages.MessageStrings;
import edge.valid.search.convert.SearchTasks;
import app.util.text.StringHelper;

import java.util.List;

public class FuzzyFindCallback implements SearchTasks.AddressBookResultCallback {
    public final EdgeUserDisplayModel.FuzzyFindTask model;

    public FuzzyFindCallback(EdgeUserDisplayModel.FuzzyFindTask task) {
        this.model = task;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList) {
        // The response object comes from a helper that logs the result list at level 4 under the
        // EdgeUserDisplayModel tag.
        CommonResponse commonResponse = StringHelper.logAndCreateResponse(4, "EdgeUserDisplayModel",
                new Object[]{StringHelper.concatList("fuzzyFindAddressBook onDataSuccess: resultList=", resultList)});
        CommonResponseBody commonResponseBody = new CommonResponseBody<>();
        commonResponseBody.list = resultList;
        commonResponse.data = commonResponseBody;
        // Always filled in as a success, with code 200 and the success message, so even an empty
        // result list reaches onResponse as a success.
        commonResponse.code = 200;
        commonResponse.message = MessageStrings.success;
        model.callback.onResponse(commonResponse);
    }
}
