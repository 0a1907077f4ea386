/*
 * Delivers edge search results to the main search model. onResult puts the EvtaTia result list
 * into a CommonResponseBody inside a CommonResponse and marks it code 200 with the success
 * message. It then hands the response to the callback of the wrapped MainSearchModel.EdgeCallback.
 */
package search.model.callback;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.model.MainSearchModel;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class EdgeSearchCallback implements SearchTasks.EdgeResultCallback {
    public final MainSearchModel.EdgeCallback model;

    public EdgeSearchCallback(MainSearchModel.EdgeCallback model) {
        this.model = model;
    }

    @Override
    public void onResult(List<EvtaTiaSearchResultItem> resultList) {
        // The response comes from StringHelper.logAndCreateResponse with level 4, the tag and a
        // message carrying the list; data, code and message are set afterwards.
        CommonResponse<CommonResponseBody<EvtaTiaSearchResultItem>> response = StringHelper.logAndCreateResponse(4, "MainSearchModel",
                new Object[]{StringHelper.concat("fuzzyFindEdge onDataSuccess: resultList=", resultList)});
        CommonResponseBody<EvtaTiaSearchResultItem> data = new CommonResponseBody<>();
        data.list = resultList;
        response.data = data;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // Handed over only after all fields are set.
        model.callback.onResponse(response);
    }
}
