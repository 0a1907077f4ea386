/*
 * Wraps an address book search result list in a CommonResponse and hands it to the waiting task's
 * callback. The response comes from a helper that also logs the list at INFO level under the
 * ProjectDetailModel tag. The body wraps the list, the code is set to 200 and the message to the
 * success string.
 */
package project.detail.model.callback;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.project.detail.model.ProjectDetailModel;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback {
    public final ProjectDetailModel.FuzzyFindAddressBookTask listener;

    public AddressBookSearchCallback(ProjectDetailModel.FuzzyFindAddressBookTask listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> list) {
        CommonResponse response = StringHelper.logAndCreateResponse(
                Log.INFO,
                "ProjectDetailModel",
                new Object[]{StringHelper.concatList("fuzzyFindAddressBook onDataSuccess: resultList=", list)}
        );
        CommonResponseBody body = new CommonResponseBody<>();
        body.list = list;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // Every result is reported as success; an empty or null list is passed through unchanged
        // in body.list.
        listener.callback.onResponse(response);
    }
}
