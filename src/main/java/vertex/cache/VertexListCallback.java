/*
 * Receives the list that the VertexFilterTask in loadIsolatedVertexListAdv produces and hands it
 * to the caller's ResponseCallback as a success. The response is built with the same shape the
 * server listing has, a CommonResponseBody holding list.
 */
package vertex.cache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.common.support.ErrorMessages;

import app.util.text.StringHelper;

import edge.valid.search.convert.SearchTasks;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

public class VertexListCallback implements SearchTasks.VertexResultCallback {
    public final ResponseCallback callback;

    public VertexListCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<PureVertexEntity> resultList) {
        // StringHelper.logAndCreateResponse supplies the response object; data, code 200 and the
        // shared success message are then set before onSuccess2.
        CommonResponse response = StringHelper.logAndCreateResponse(4, VertexApi.TAG, new Object[]{StringHelper.concatList("fuzzyFindVertexAdv onDataSuccess: resultList=", resultList)});
        CommonResponseBody listResult = new CommonResponseBody();
        listResult.list = resultList;
        response.data = listResult;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        this.callback.onSuccess2(response);
    }
}
