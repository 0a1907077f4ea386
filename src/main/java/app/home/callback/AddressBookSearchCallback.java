/*
 * Adapts an address-book search result to the home model's response shape. onResult logs the
 * result list and wraps it in a CommonResponseBody inside a CommonResponse marked as success. It
 * then hands that response to the callback held by the AddressBookSearchTask given at
 * construction.
 */
package app.home.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.model.HomeModel;

import app.common.support.ErrorMessages;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback {


    public final HomeModel.AddressBookSearchTask modelCallback;


    public AddressBookSearchCallback(HomeModel.AddressBookSearchTask modelCallback) {
        this.modelCallback = modelCallback;
    }

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList) {
        // The response object comes from the logging helper, so the log entry and the response are
        // produced in one call; the arguments 4 and "HomeModel" go straight to that helper.
        CommonResponse commonEntityList = app.util.text.StringHelper.logAndCreateResponse(4, "HomeModel",
                new Object[]{app.util.text.StringHelper.concatObject("fuzzyFindAddressBook onDataSuccess: resultList=", resultList)});
        final CommonResponseBody<AddressBookSearchResultItem> body = new CommonResponseBody<>();
        body.list = resultList;
        commonEntityList.data = body;
        commonEntityList.code = 200;
        commonEntityList.message = ErrorMessages.SUCCESS.message;
        this.modelCallback.callback.onResponse(commonEntityList);
    }

}
