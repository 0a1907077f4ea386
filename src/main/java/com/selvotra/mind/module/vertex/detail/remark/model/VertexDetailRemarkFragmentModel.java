/*
 * Sends a vertex remark update to the server. updateRemark builds an UpdateVertexRequestBody with
 * the current user as owner and creator and the model's mindId as org. It stamps the body with a
 * single timestamp and posts it through DataManager, and the response comes back through the
 * supplied callback.
 */
package com.selvotra.mind.module.vertex.detail.remark.model;

import com.selvotra.data.center.vertex.model.request.UpdateVertexRequestBody;
import com.selvotra.mind.module.vertex.detail.remark.contract.VertexDetailRemarkFragmentContract;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.SimpleCallback;
import vertex.cache.VertexApi;
import net.rentarex.callback.ResponseCallback;

import java.util.Objects;

public class VertexDetailRemarkFragmentModel extends VertexDetailRemarkFragmentContract.Model {

    /**
     * Sends the update to the server as a SimpleCallback, so callers must pass a callback of that
     * type.
     */
    @Override
    public <T> void updateRemark(String vertexId, String remark, final ResponseCallback<T> callback) {
        VertexApi vertexApi = VertexApi.getInstance();
        // Throws before any body is built if the API singleton is unavailable.
        Objects.requireNonNull(vertexApi);
        UpdateVertexRequestBody body = new UpdateVertexRequestBody();
        body.id = vertexId;
        body.owner = CacheManager.getInstance().getUid();
        body.org = mindId;
        body.creator = CacheManager.getInstance().getUid();
        long currentTimeMillis = System.currentTimeMillis();
        // A null remark leaves remark and remarkUpdateTime unset on the body, but updateTime is
        // still stamped. A non-null remark, even an empty one, gets the same millisecond value in
        // both time fields.
        if (remark != null) {
            body.remark = remark;
            body.remarkUpdateTime = currentTimeMillis;
        }
        body.updateTime = currentTimeMillis;
        DataManager.getInstance().update("api/vertex/v1/updateVertex", body, (SimpleCallback) callback);
    }
}
