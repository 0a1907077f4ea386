/*
 * Packages the results of the edge history fuzzy search as a successful CommonResponse. It sends
 * the response to the callback of the FuzzyFindEdgeHistoryTask it wraps, giving history matches
 * the same response shape as other searches.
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

public class FuzzyEdgeHistorySearchCallback implements EdgeResultCallback {
    public final EvtaTiaSearchModel.FuzzyFindEdgeHistoryTask modelListener;

    public FuzzyEdgeHistorySearchCallback(EvtaTiaSearchModel.FuzzyFindEdgeHistoryTask modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    public void onResult(List<EvtaTiaSearchResultItem> resultList) {
        // logAndCreateResponse supplies the response and is given a message ending with the result
        // list.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "EvtaTiaSearchModel",
                new Object[]{StringHelper.concatList("fuzzyFindEdgeHistory onDataSuccess: resultList=", resultList)});
        CommonResponseBody body = new CommonResponseBody();
        body.list = resultList;
        response.data = body;
        // There is no failure branch: every list, empty or not, is wrapped with code 200 and the
        // success message.
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        this.modelListener.callback.onResponse(response);
    }
}
