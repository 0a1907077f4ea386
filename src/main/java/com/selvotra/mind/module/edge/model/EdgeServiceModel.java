/*
 * A lazily created singleton that builds request bodies for adding or removing vertex edges. It
 * stamps each body with the current user id from CacheManager and passes it to
 * DataCenter.updateToLocal along with an API path. Each HttpCallback is cast to
 * DataUpdateCallback, so the object passed must also implement that type, or the call throws
 * ClassCastException before anything is sent.
 */
package com.selvotra.mind.module.edge.model;

import com.selvotra.data.center.DataCenter;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeListRequestBody;
import com.selvotra.data.center.vertex.model.request.AddEdgeRequestBody;
import com.selvotra.data.center.vertex.model.request.RemoveEdgeRequestBody;
import com.selvotra.data.center.vertex.utils.VertexStatusConstants;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

public class EdgeServiceModel {

    private static final String TAG = "EdgeServiceModel";

    private EdgeServiceModel() {
        //no instance
    }

    /**
     * volatile makes other threads see a fully built instance once the reference is published by
     * the double-checked locking below.
     */
    private static volatile EdgeServiceModel sInstance;

    public static EdgeServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (EdgeServiceModel.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (sInstance == null) {
                    sInstance = new EdgeServiceModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * parentId, the child entity and nextBrotherId go into the body exactly as given, with no null
     * checks here.
     */
    public <T> void addEdge(String parentId, RealmVertexEntity childVertexEntity,String nextBrotherId, HttpCallback<T> callback) {
        AddEdgeRequestBody addEdgeRequestBody = new AddEdgeRequestBody();
        addEdgeRequestBody.parentId = parentId;
        addEdgeRequestBody.childVertexEntity = childVertexEntity;
        addEdgeRequestBody.owner = CacheManager.getInstance().getUid();
        addEdgeRequestBody.nextBrotherId = nextBrotherId;
        DataCenter.getInstance().updateToLocal("api/vertex/v1/addEdge", addEdgeRequestBody, (DataUpdateCallback) callback);
    }

    public <T> void addEdgeList(String parentId, List<RealmVertexEntity> childVertexEntityList,String nextBrotherId, HttpCallback<T> callback) {
        AddEdgeListRequestBody addEdgeListRequestBody = new AddEdgeListRequestBody();
        addEdgeListRequestBody.parentId = parentId;
        addEdgeListRequestBody.childVertexEntityList = childVertexEntityList;
        addEdgeListRequestBody.owner = CacheManager.getInstance().getUid();
        addEdgeListRequestBody.nextBrotherId = nextBrotherId;
        // Shares the same owner and nextBrotherId fields as addEdge but sends the whole child list
        // under the list endpoint.
        DataCenter.getInstance().updateToLocal("api/vertex/v1/addEdgeList", addEdgeListRequestBody, (DataUpdateCallback) callback);
    }

    public <T> void removeEdge(String parentId, String removeVertexId, HttpCallback<T> callback) {
        RemoveEdgeRequestBody removeEdgeRequestBody = new RemoveEdgeRequestBody();
        removeEdgeRequestBody.parentId = parentId;
        // The edge to drop is identified by the parent's id together with the child's id.
        removeEdgeRequestBody.id = removeVertexId;
        removeEdgeRequestBody.owner = CacheManager.getInstance().getUid();
        DataCenter.getInstance().updateToLocal("api/vertex/v1/removeEdge", removeEdgeRequestBody, (DataUpdateCallback) callback);
    }

    public <T> void removeVertexFromFavorite(String removeVertexId, HttpCallback<T> callback) {
        RemoveEdgeRequestBody removeEdgeRequestBody = new RemoveEdgeRequestBody();
        // This uses the same removeEdge path but names the parent by the favorite keyword instead
        // of an id, so parentId stays unset.
        removeEdgeRequestBody.parentName = VertexStatusConstants.VERTEX_STATUS_FAVORITE_KEYWORD;
        removeEdgeRequestBody.id = removeVertexId;
        removeEdgeRequestBody.owner = CacheManager.getInstance().getUid();
        DataCenter.getInstance().updateToLocal("api/vertex/v1/removeEdge", removeEdgeRequestBody, (DataUpdateCallback) callback);
    }
}
