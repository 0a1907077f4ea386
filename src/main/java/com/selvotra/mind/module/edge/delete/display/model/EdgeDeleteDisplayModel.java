package com.selvotra.mind.module.edge.delete.display.model;

import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.mind.module.edge.delete.display.contract.EdgeDeleteDisplayContract;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.BaseCallback;
import net.rentarex.callback.ResponseCallback;
import vertex.batch.upload.VertexListUploader;

import java.util.List;

/**
 * Builds the vertex history request from the cached user id and the current mindId. mindId must be
 * set before this is called, because it is sent as the org.
 */
public class EdgeDeleteDisplayModel extends EdgeDeleteDisplayContract.Model {
    @Override
    public <T> void loadVertexHistory(List<String> vertexIds, ResponseCallback<T> callback) {
        VertexListUploader.getInstance();
        GetVertexListRequestBody body = new GetVertexListRequestBody();
        body.owner = CacheManager.getInstance().getUid();
        body.org = mindId;
        body.requireHasChildren = true;
        body.relevantToMe = true;
        body.onlyOwn = true;
        // The callback is cast to BaseCallback, so callers must pass a BaseCallback subclass or
        // this throws ClassCastException. The history is kept on the device (its writers and its
        // clear go to the local store), so it is read from there.
        DataManager.getInstance().requestWithCache("api/vertex/v1/listVertexHistory", body, (BaseCallback) callback);
    }

}
