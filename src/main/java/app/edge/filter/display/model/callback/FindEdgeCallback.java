/*
 * Wraps a list of edge search results in a success CommonResponse and delivers it through the
 * response callback of a findEdge request. onResult puts the list into a new CommonResponseBody,
 * sets code 200 and the shared success message, then calls callback.responseCallback.deliver. The
 * request must already hold a responseCallback when results arrive.
 */
package app.edge.filter.display.model.callback;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.filter.display.model.EdgeFilterDisplayModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class FindEdgeCallback implements SearchTasks.EdgeResultCallback {

    public final EdgeFilterDisplayModel.FindEdgeRequest callback;

    public FindEdgeCallback(EdgeFilterDisplayModel.FindEdgeRequest callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(List<EvtaTiaSearchResultItem> resultList) {
        // The response object is returned by StringHelper.logAndCreateResponse, which also gets
        // the text built from the result list.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "EdgeFilterDisplayModel",
                new Object[]{StringHelper.concat("findEdge onDataSuccess: resultList=", resultList)});
        CommonResponseBody body = new CommonResponseBody();
        body.list = resultList;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // Delivery comes last, after data, code and message are all set, so the receiver gets a
        // fully filled response.
        callback.responseCallback.deliver(response);
    }
}
