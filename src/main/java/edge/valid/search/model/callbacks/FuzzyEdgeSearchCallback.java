/*
 * Converts the edge fuzzy search result list into a successful CommonResponse. It forwards the
 * response to the callback of the FuzzyFindEdgeTask it was created for, so edge matches reach the
 * model's caller like a server reply.
 */
package edge.valid.search.model.callbacks;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import edge.valid.search.convert.SearchTasks.EdgeResultCallback;
import com.selvotra.mind.module.edge.valid.search.model.EvtaTiaSearchModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import java.util.List;

public class FuzzyEdgeSearchCallback implements EdgeResultCallback {
    public final EvtaTiaSearchModel.FuzzyFindEdgeTask modelListener;

    public FuzzyEdgeSearchCallback(EvtaTiaSearchModel.FuzzyFindEdgeTask modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    public void onResult(List<EvtaTiaSearchResultItem> resultList) {
        // The response is built by logAndCreateResponse, which is passed a message with the result
        // list appended.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "EvtaTiaSearchModel",
                new Object[]{StringHelper.concatList("fuzzyFindEdge onDataSuccess: resultList=", resultList)});
        CommonResponseBody body = new CommonResponseBody();
        body.list = resultList;
        response.data = body;
        // Code 200 is set on every call, so an empty match list is delivered as success with an
        // empty body.
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        this.modelListener.callback.onResponse(response);
    }
}
