/*
 * Forwards the screen's two server calls to VertexApi, both scoped by the inherited mindId, which
 * the activity sets to the org from its intent; results go to the callback the caller passes in.
 */
package com.selvotra.mind.module.vertex.batch.operation.model;

import com.selvotra.mind.module.vertex.batch.operation.contract.VertexBatchOperationContract;

import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;

import java.util.List;

public class VertexBatchOperationModel extends VertexBatchOperationContract.Model {
    @Override
    public <T> void loadVertexList(ResponseCallback<T> responseCallback) {
        VertexApi.getInstance().listVertexByOrg(mindId, responseCallback);
    }

    @Override
    public <T> void deleteVertices(List<String> deleteVertexIdList, ResponseCallback<T> responseCallback) {
        VertexApi.getInstance().deleteVertex(mindId, deleteVertexIdList, responseCallback);
    }
}
