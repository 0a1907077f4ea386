/*
 * Wraps edge search results in a CommonResponse for the fuzzy edge task's callback, the same way
 * AddressBookSearchCallback does. The list is logged at INFO, placed in a new body, and the
 * response is marked with code 200 and the success message.
 */
package project.detail.model.callback;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.project.detail.model.ProjectDetailModel;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import app.home.search.result.SearchResultConverter;

import java.util.List;

public class EdgeSearchCallback implements SearchResultConverter.ResultCallback {
    public final ProjectDetailModel.FuzzyFindEdgeTask listener;

    public EdgeSearchCallback(ProjectDetailModel.FuzzyFindEdgeTask listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(List<HomeSearchEdgeResultItem> list) {
        CommonResponse response = StringHelper.logAndCreateResponse(
                Log.INFO,
                "ProjectDetailModel",
                new Object[]{StringHelper.concatList("fuzzyFindEdge onDataSuccess: resultList=", list)}
        );
        CommonResponseBody body = new CommonResponseBody<>();
        body.list = list;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // This class has no failure path, so every result, including an empty list, reaches the
        // callback as a success.
        listener.callback.onResponse(response);
    }
}
