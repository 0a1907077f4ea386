/*
 * Applies a successful move of vertices from one parent to another. handleSuccess takes a
 * MoveEdgeRequestBody and passes the source and target parent ids and names, the ids to move,
 * owner, org and both parents' notes to RealmVertexSync.moveFromSpecifiedParentToAnotherAsync. A
 * SaveCallback carrying this handler and the caller's callback goes with that call. One shared
 * instance is created lazily.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.MoveEdgeRequestBody;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.RealmVertexSync;
import app.net.callback.BaseResultCallback;

public class MoveEdgeHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public volatile static MoveEdgeHandler instance;

    /**
     * Double-checked locking over a volatile field, so concurrent first calls still produce a
     * single instance.
     */
    public static MoveEdgeHandler getInstance() {
        if (instance == null) {
            synchronized (MoveEdgeHandler.class) {
                if (instance == null) {
                    instance = new MoveEdgeHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String key, Object target, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other target type is ignored, and the callback is not called.
        if (target instanceof MoveEdgeRequestBody) {
            MoveEdgeRequestBody request = (MoveEdgeRequestBody) target;
            RealmVertexSync.getInstance().moveFromSpecifiedParentToAnotherAsync(
                    request.fromParentId,
                    request.fromParentName,
                    request.toParentId,
                    request.toParentName,
                    request.idList,
                    request.owner,
                    request.org,
                    request.fromAboutNote,
                    request.toAboutNote,
                    new SaveCallback(this, callback)
            );
        }
    }

    /**
     * Carries the handler and the caller's callback to RealmVertexSync.notifyPairResult.
     */
    public static class SaveCallback implements RealmVertexSync.ChildSaveCallback {
        /**
         * Public and final, so the receiver of this callback can reach both the handler and the
         * caller's callback directly.
         */
        public final MoveEdgeHandler handler;
        public final SimpleCallback callback;

        public SaveCallback(MoveEdgeHandler handler, SimpleCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }
    }
}
