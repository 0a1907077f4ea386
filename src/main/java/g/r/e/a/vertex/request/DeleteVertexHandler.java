/*
 * Handles a delete-vertex request locally: the ids, owner and org from the request body drive one
 * asynchronous Realm transaction run by HistoryFetchTask. On success GroupSyncSuccessTask reports,
 * and on error VertexHistoryDeleteErrorCallback reports, both through an ExecuteCallback that
 * wraps the vertex, parent and child lists in DeleteVertexCallback for the caller. Result bodies
 * of any other type are ignored, and the callback is never called for them.
 */
package g.r.e.a.vertex.request;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.util.text.StringHelper;
import app.vertex.sync2.GroupSyncSuccessTask;
import app.vertex.sync2.HistoryFetchTask;
import app.vertex.sync2.VertexHistoryQueries;
import app.vertex.sync2.VertexHistoryDeleteErrorCallback;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteVertexHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public static volatile DeleteVertexHandler instance = null;


    @Override
    public void handleSuccess(String actionName, Object resultBody, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        if (resultBody instanceof DeleteVertexRequestBody) {
            DeleteVertexRequestBody requestBody = (DeleteVertexRequestBody) resultBody;
            VertexHistoryQueries sync = VertexHistoryQueries.getInstance();
            // These fields, together with the updateToVersion of -1L and the isForeign of false
            // that the log string labels, become the HistoryFetchTask arguments.
            List<String> idList = requestBody.idList;
            String owner = requestBody.owner;
            String org = requestBody.org;
            VertexHistoryQueries.ExecuteCallback executeCallback = new VertexHistoryQueries.ExecuteCallback() {
                @Override
                public void execute(final boolean success, final List<PureVertexEntity> list, final List<PureVertexEntity> parentList, final List<PureVertexEntity> childList) {
                    new DeleteVertexCallback(DeleteVertexHandler.this, success, list, parentList, childList, callback).execute();
                }
            };
            // Fails fast with NullPointerException, before Realm is opened, if no query helper
            // exists.
            Objects.requireNonNull(sync);
            StringHelper.startBuilder("deleteAsync: idList=", idList, " owner=", owner, " org=").append(org)
                    .append(" isForeign=").append(false).append(" updateToVersion=").append(-1L).toString();
            // startTime and the Realm opened here on the calling thread are handed to the
            // transaction and to both callbacks.
            long startTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // Each list is presized to the id count, or empty when idList is null; a null idList
            // is still passed to HistoryFetchTask. The same three list objects go to both tasks in
            // different argument orders, so changing either parameter order would swap the lists
            // without any error.
            ArrayList vertexList = idList != null ? new ArrayList<>(idList.size()) : new ArrayList<>();
            ArrayList parentList = idList != null ? new ArrayList<>(idList.size()) : new ArrayList<>();
            ArrayList childList = idList != null ? new ArrayList<>(idList.size()) : new ArrayList<>();
            // 在 Realm 中异步删除顶点
            realm.executeTransactionAsync(
                    new HistoryFetchTask(sync, idList, -1L, owner, org, false, vertexList, startTime, childList, parentList),
                    new GroupSyncSuccessTask(sync, startTime, realm, executeCallback, childList, vertexList, parentList),
                    new VertexHistoryDeleteErrorCallback(sync, startTime, realm, executeCallback));
        }
    }

    /**
     * Double-checked locking over the volatile instance field.
     */
    public static DeleteVertexHandler getInstance() {
        if (instance == null) {
            synchronized (DeleteVertexHandler.class) {
                if (instance == null) {
                    instance = new DeleteVertexHandler();
                }
            }
        }
        return instance;
    }

}
