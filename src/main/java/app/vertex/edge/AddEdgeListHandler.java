/*
 * Applies a successful add-edge call for several children at once. handleSuccess turns the
 * request's child entities into a list of ids and passes it to RealmVertexSync.updateAllAsync,
 * along with the parent id, owner, org, next-sibling id and note. A SaveCallback holding this
 * handler, the request and the caller's callback goes with that call, so the reply can be built
 * later. One shared instance is created lazily with double-checked locking.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeListRequestBody;

import app.net.errors.SimpleCallback;
import app.vertex.sync2.RealmVertexSync;
import app.net.callback.BaseResultCallback;
import com.annimon.stream.Collectors;
import app.util.stream.ListStream;

import java.util.List;

public class AddEdgeListHandler  extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public volatile static AddEdgeListHandler instance;

    public static AddEdgeListHandler getInstance() {
        if (instance == null) {
            synchronized (AddEdgeListHandler.class) {
                if (instance == null) {
                    instance = new AddEdgeListHandler();
                }
            }
        }
        return instance;
    }
    @Override
    public void handleSuccess(String key, Object target, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other target type is ignored, and the callback is not called.
        if (target instanceof AddEdgeListRequestBody) {
            AddEdgeListRequestBody request = (AddEdgeListRequestBody) target;
            // The ids keep the order of the child entities; for example, children with ids a and b
            // give the list [a, b]. Only this id list, not the entities, is passed to the
            // repository.
            List<String> childIdList = ListStream.of(request.childVertexEntityList)
                    .map(RealmVertexEntity::realmGet$id)
                    .collect(Collectors.toList());
            RealmVertexSync.getInstance().updateAllAsync(
                    request.parentId,
                    childIdList,
                    request.owner,
                    request.org,
                    request.nextBrotherId,
                    request.aboutNote,
                    new SaveCallback(this, request, callback)
            );
        }
    }

    /**
     * Carries the handler, the request and the caller's callback to RealmVertexSync.addEdgeList, which
     * builds the reply from the request's children.
     */
    public static class SaveCallback implements RealmVertexSync.AddEdgeCallback {
        /**
         * The fields are public and final, so whoever receives this callback reads the handler,
         * the request and the caller's callback straight from them.
         */
        public final AddEdgeListHandler handler;
        public final AddEdgeListRequestBody requestBody;
        public final SimpleCallback callback;

        public SaveCallback(AddEdgeListHandler handler, AddEdgeListRequestBody requestBody, SimpleCallback callback) {
            this.handler = handler;
            this.requestBody = requestBody;
            this.callback = callback;
        }
    }
}
