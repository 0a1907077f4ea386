/*
 * Receives the list that a VertexFilterTask produces for VertexListResponseHandler and reports it
 * as a success to that handler's callback. Errors for the same listing go to that same callback.
 */
package vertex.cache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.common.support.ErrorMessages;

import app.util.text.StringHelper;

import edge.valid.search.convert.SearchTasks;

import java.util.List;

public class IsolatedVertexListCallback implements SearchTasks.VertexResultCallback {
    public final VertexListResponseHandler handler;

    public IsolatedVertexListCallback(VertexListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(List<PureVertexEntity> resultList) {
        // StringHelper.logAndCreateResponse supplies the response object and is also given a
        // string built from the prefix and the result list under VertexApi.TAG. The fields below
        // are then filled in.
        CommonResponse response = StringHelper.logAndCreateResponse(4, VertexApi.TAG, new Object[]{StringHelper.concatList("loadIsolatedVertexListAdv onDataSuccess: resultList=", resultList)});
        CommonResponseBody listResult = new CommonResponseBody();
        listResult.list = resultList;
        response.data = listResult;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        this.handler.callback.onSuccess2(response);
    }
}
