/*
 * Handles an add-vertex-list request locally: the parent and every child in the request body are
 * converted to Realm history entities, and then one asynchronous Realm transaction merges them.
 * The success and error callbacks both report through a ChildCallback, which wraps the outcome in
 * AddVertexListCallback and delivers it to the caller. Result bodies of any other type are
 * ignored, and the callback is never called for them. A double-checked singleton supplies the
 * shared handler.
 */
package g.r.e.a.vertex.request;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.EntityConverter;
import app.vertex.sync2.HistoryErrorCallback;
import app.vertex.sync2.HistoryMergeTransaction;
import app.vertex.sync2.HistorySuccessCallback;
import app.vertex.sync2.VertexHistoryQueries;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddVertexListHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public static final String TAG = "a";


    public static volatile AddVertexListHandler instance = null;


    @Override
    public void handleSuccess(String actionName, Object resultBody, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        if (resultBody instanceof AddVertexListRequestBody) {
            AddVertexListRequestBody requestBody = (AddVertexListRequestBody) resultBody;
            RealmVertexHistoryEntity parent = EntityConverter.toRealmVertexHistory(requestBody.parent);

            List<PureVertexEntity> pureList = requestBody.list;
            // requestBody.list must be non-null; the new list is presized to match its size.
            List<RealmVertexHistoryEntity> childList = new ArrayList<>(pureList.size());
            for (PureVertexEntity child : pureList) {
                RealmVertexHistoryEntity childRealm = EntityConverter.toRealmVertexHistory(child);
                childList.add(childRealm);
            }

            VertexHistoryQueries sync = VertexHistoryQueries.getInstance();
            VertexHistoryQueries.ChildCallback childCallback = new VertexHistoryQueries.ChildCallback() {
                @Override
                public void onChildFinished(boolean success, List<PureVertexEntity> list) {
                    new AddVertexListCallback(AddVertexListHandler.this, success, list, callback).execute();
                }
            };
            // Fails fast with NullPointerException, before Realm is opened, if no query helper
            // exists.
            Objects.requireNonNull(sync);
            long startTime = System.nanoTime();
            // The Realm opened here on the calling thread is passed to both callbacks along with
            // startTime.
            Realm realm = Realm.getDefaultInstance();
            // These lists are shared: the same resultList object goes to the transaction and to
            // the success callback, so what one adds the other sees.
            List collectedList = new ArrayList<>();
            List resultList = new ArrayList<>();
            // 在 Realm 中异步写入父节点与子节点
            realm.executeTransactionAsync(
                    new HistoryMergeTransaction(sync, childList, startTime, resultList, collectedList, parent),
                    new HistorySuccessCallback(sync, startTime, realm, childCallback, resultList),
                    new HistoryErrorCallback(sync, startTime, realm, childCallback));
        }
    }


    /**
     * Double-checked locking over the volatile instance field.
     */
    public static AddVertexListHandler getInstance() {
        if (instance == null) {
            synchronized (AddVertexListHandler.class) {
                if (instance == null) {
                    instance = new AddVertexListHandler();
                }
            }
        }
        return instance;
    }
}
