/*
 * Adapts a search result list into the model's response shape. onResult wraps the list in a
 * CommonResponseBody, marks the CommonResponse as code 200 with the success message, and hands it
 * to the callback held by the supplied AddressBookHandler.
 */
package vertex.detail.model.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.vertex.detail.model.VertexDetailModel;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class AddressBookSearchCallback implements SearchTasks.AddressBookResultCallback {

	public final VertexDetailModel.AddressBookHandler modelCallback;

	public AddressBookSearchCallback(VertexDetailModel.AddressBookHandler callback) {
		this.modelCallback = callback;
	}

	@Override
	public void onResult(List<AddressBookSearchResultItem> resultList) {
		// The response object comes from StringHelper.logAndCreateResponse, which is given a tag
		// and a message that embeds the result list.
		CommonResponse commonResponse =
				StringHelper.logAndCreateResponse(4, "VertexDetailModel", new Object[]{"fuzzyFindAddressBook onDataSuccess: resultList=" + resultList});
		CommonResponseBody<AddressBookSearchResultItem> commonResponseBody = new CommonResponseBody<>();
		// The list is stored as given, so a null or empty list reaches the handler unchanged.
		commonResponseBody.list = resultList;
		commonResponse.data = commonResponseBody;
		commonResponse.code = 200;
		commonResponse.message = ErrorMessages.MessageStrings.success;
		modelCallback.callback.deliver(commonResponse);
	}

}
