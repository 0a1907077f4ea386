/*
 * Applies a successful removal of one vertex from a given parent. handleSuccess takes a
 * RemoveEdgeRequestBody and passes the parent id and name, the vertex id, owner, org and note to
 * RealmVertexSync.removeInSpecifiedParentAsync. A SaveCallback carrying this handler and the
 * caller's callback goes with that call. One shared instance is created lazily with double-checked
 * locking.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.RemoveEdgeRequestBody;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.RealmVertexSync;
import app.net.callback.BaseResultCallback;

public class RemoveEdgeHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public volatile static RemoveEdgeHandler instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static RemoveEdgeHandler getInstance() {
        if (instance == null) {
            synchronized (RemoveEdgeHandler.class) {
                if (instance == null) {
                    instance = new RemoveEdgeHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String key, Object target, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other target type is ignored, and the callback is not called.
        if (target instanceof RemoveEdgeRequestBody) {
            RemoveEdgeRequestBody request = (RemoveEdgeRequestBody) target;
            RealmVertexSync.getInstance().removeInSpecifiedParentAsync(
                    request.parentId,
                    request.parentName,
                    request.id,
                    request.owner,
                    request.org,
                    request.aboutNote,
                    new SaveCallback(this, callback)
            );
        }
    }

    /**
     * Carries the handler and the caller's callback to RealmVertexSync.notifyNoteChildrenUpdated.
     */
    public static class SaveCallback implements RealmVertexSync.NoteChildSaveCallback {
        public final RemoveEdgeHandler handler;
        public final SimpleCallback callback;

        public SaveCallback(RemoveEdgeHandler handler, SimpleCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }
    }
}
