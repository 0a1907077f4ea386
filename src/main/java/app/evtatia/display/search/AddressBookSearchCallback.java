/*
 * Turns an address-book search result into the common response shape and hands it to the
 * fuzzy-find task's callback. The result list is wrapped in a CommonResponseBody and marked with
 * code 200 and the success message.
 */
package app.evtatia.display.search;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.display.model.EvtaTiaDisplayModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

import app.common.support.ErrorMessages;

import app.util.text.StringHelper;

import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback{
  public final EvtaTiaDisplayModel.FuzzyFindAddressBookTask listener;

  public AddressBookSearchCallback(EvtaTiaDisplayModel.FuzzyFindAddressBookTask listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(List<AddressBookSearchResultItem> resultList) {
    // The response object comes from the logging helper, built from a fixed prefix and the result
    // list; the fields set below complete it.
    CommonResponse response = StringHelper.logAndCreateResponse(
            Log.INFO,
            "EvtaTiaDisplayModel",
            new Object[]{
                    StringHelper.concatList(
                            "fuzzyFindAddressBook onDataSuccess: resultList=",
                            resultList
                    )
            }
    );
    CommonResponseBody body = new CommonResponseBody<>();
    body.list = resultList;
    response.data = body;
    // Code 200 with the success message is set whatever the list holds, so an empty result also
    // reaches the callback as a success.
    response.code = 200;
    response.message = ErrorMessages.MessageStrings.success;
    listener.callback.onResponse(response);
  }
}
