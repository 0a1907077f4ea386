/*
 * Persists a list of URL entities for a snapshot by passing them, with the model's mindId, to the
 * shared VertexApi instance; the outcome reaches the caller only through the supplied callback.
 */
package com.selvotra.mind.module.vertex.search.model;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.search.contract.VertexSearchContract;

import vertex.cache.VertexApi;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public class VertexSearchModel extends VertexSearchContract.Model {
    @Override
    public <T> void saveUrls(String snapshotId, List<PureVertexUrlEntity> vertexUrls, ResponseCallback<T> responseCallback) {
        VertexApi.getInstance().updateVertexUrls(mindId, snapshotId, null,
                null, vertexUrls, false, responseCallback);
    }
}
