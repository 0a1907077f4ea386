/*
 * Applies a successful removal of one vertex from several parents at once. handleSuccess takes a
 * RemoveEdgeListRequestBody and passes the list of parent ids, the single vertex id, owner, org
 * and note to RealmVertexSync.removeAllInSpecifiedParentAsync. A SaveCallback holding this handler
 * and the caller's callback goes with that call. One shared instance is created lazily with
 * double-checked locking.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.RemoveEdgeListRequestBody;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.RealmVertexSync;
import app.net.callback.BaseResultCallback;

public class RemoveEdgeListHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public volatile static RemoveEdgeListHandler instance;

    /**
     * The volatile field plus the inner null check keep concurrent first calls to a single
     * instance.
     */
    public static RemoveEdgeListHandler getInstance() {
        if (instance == null) {
            synchronized (RemoveEdgeListHandler.class) {
                if (instance == null) {
                    instance = new RemoveEdgeListHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String key, Object target, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other target type is ignored, and the callback is not called.
        if (target instanceof RemoveEdgeListRequestBody) {
            RemoveEdgeListRequestBody request = (RemoveEdgeListRequestBody) target;
            // Unlike the single-parent removal, no parent name is passed here, only the list of
            // parent ids.
            RealmVertexSync.getInstance().removeAllInSpecifiedParentAsync(
                    request.parentIdList,
                    request.id,
                    request.owner,
                    request.org,
                    request.aboutNote,
                    new SaveCallback(this, callback)
            );
        }
    }

    /**
     * Carries the handler and the caller's callback to RealmVertexSync.notifyChildrenUpdated.
     */
    public static class SaveCallback implements RealmVertexSync.ChildUpdateCallback {
        public final RemoveEdgeListHandler handler;
        public final SimpleCallback callback;

        public SaveCallback(RemoveEdgeListHandler handler, SimpleCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }
    }
}
