/*
 * Applies a successful add-edge call to local storage. handleSuccess takes an AddEdgeRequestBody
 * and passes its parent id, child id, owner, org, next-sibling id and note to
 * RealmVertexSync.updateAsync. When that call reports back, it builds an AddEdgeResult that
 * delivers the reply to the caller's callback. One shared instance is created lazily.
 */
package app.vertex.edge;

import android.util.Log;
import app.vertex.sync2.EntityConverter;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeRequestBody;
import com.selvotra.utils.LogUtils;

import app.rxutil.RxUtils;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.RealmVertexSync;
import app.net.callback.BaseResultCallback;
import app.util.AppUtils.CollectionUtils;

public class AddEdgeHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    /**
     * Log tag used for the line that records the entity returned by the local update.
     */
    public static final String TAG = "b";
    public volatile static AddEdgeHandler instance;

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists.
     * The second check inside the lock stops two racing threads from each creating one. volatile
     * makes the fully built instance visible to other threads.
     */
    public static AddEdgeHandler getInstance() {
        if (instance == null) {
            synchronized (AddEdgeHandler.class) {
                if (instance == null) {
                    instance = new AddEdgeHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String key, Object target, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Targets of any other type are ignored, and the callback is then never called.
        if (target instanceof AddEdgeRequestBody) {
            AddEdgeRequestBody request = (AddEdgeRequestBody) target;
            RealmVertexSync.getInstance().updateAsync(
                    request.parentId,
                    request.childVertexEntity.realmGet$id(),
                    request.owner,
                    request.org,
                    request.nextBrotherId,
                    request.aboutNote,
                    new RealmVertexSync.VertexResultCallback() {
                        @Override public void onResult(boolean isSuccess, PureVertexEntity entity) {
                            LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onUpdate: entity=").append(entity));
                            // The reply is built from the request's child entity, not from the
                            // entity the repository returns. It is built even when that entity is
                            // null or the update failed.
                            PureVertexEntity mergeEntity = EntityConverter.toPureVertex(request.childVertexEntity);
                            RxUtils.runAsync(new AddEdgeResult(AddEdgeHandler.this, isSuccess, mergeEntity, callback));
                        }
                    }
            );
        }
    }

}
