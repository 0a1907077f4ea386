/*
 * Handles delete request bodies by asking RealmVertexSync to delete the listed ids for the given
 * owner and org. When the delete reports back, the outcome is packed into a DeleteVertexTask,
 * which RxUtils.runAsync runs to answer the caller. Payloads that are not DeleteVertexRequestBody
 * are ignored without calling the callback.
 */
package app.vertex.remote;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.vertex.sync2.RealmVertexSync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;

import java.util.List;

public class DeleteVertexService extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    /**
     * Lazily created singleton, guarded by the same double-checked locking used in getInstance.
     */
    public volatile static DeleteVertexService INSTANCE = null;

    public static DeleteVertexService getInstance() {
        if (INSTANCE == null) {
            synchronized (DeleteVertexService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeleteVertexService();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String url, Object data, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> simpleCallback) {
        // Any other payload type returns without invoking the callback.
        if (data instanceof DeleteVertexRequestBody) {
            DeleteVertexRequestBody requestBody = (DeleteVertexRequestBody) data;
            RealmVertexSync.getInstance().deleteAsync(requestBody.idList, requestBody.owner,
                    requestBody.org, false, -1L, true,
                    new RealmVertexSync.DeleteCallback() {
                        @Override
                        public void onDelete(boolean result, List<PureVertexEntity> parentList, List<List<PureVertexEntity>> childList, List<List<PureVertexEntity>> notesList) {
                            // The arguments shift by position: parentList becomes the task's list,
                            // childList becomes its parentList, and notesList becomes its
                            // childList, which is how they land in the response body.
                            RxUtils.runAsync(new DeleteVertexTask(DeleteVertexService.this, result, parentList, childList, notesList, simpleCallback));
                        }
                    });
        }
    }

}
