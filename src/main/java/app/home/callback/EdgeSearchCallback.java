/*
 * Adapts an edge search result to the home model's response shape: onResult logs the list, wraps
 * it as a success CommonResponse and passes it to the EdgeSearchTask's callback.
 */
package app.home.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;

import app.common.support.ErrorMessages;
import app.home.search.result.SearchResultConverter;

import java.util.List;

public class EdgeSearchCallback implements SearchResultConverter.ResultCallback {
    public final HomeModel.EdgeSearchTask modelCallback;

    public EdgeSearchCallback(HomeModel.EdgeSearchTask modelCallback) {
        this.modelCallback = modelCallback;
    }

    @Override
    public void onResult(List<HomeSearchEdgeResultItem> resultList) {
        CommonResponse commonEntityList = app.util.text.StringHelper.logAndCreateResponse(4, "HomeModel",
                new Object[]{app.util.text.StringHelper.concatObject("fuzzyFindEdge onDataSuccess: resultList=", resultList)});
        final CommonResponseBody<HomeSearchEdgeResultItem> body = new CommonResponseBody<>();
        body.list = resultList;
        commonEntityList.data = body;
        // This path sets code 200 whatever the list's size, so an empty list is reported as a
        // success.
        commonEntityList.code = 200;
        commonEntityList.message = ErrorMessages.SUCCESS.message;
        this.modelCallback.callback.onResponse(commonEntityList);
    }
}
