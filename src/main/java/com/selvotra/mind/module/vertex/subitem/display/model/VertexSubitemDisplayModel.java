/*
 * Sends a vertex update through VertexApi using the inherited mindId, which the display activity
 * sets to its org in initView before any save.
 */
package com.selvotra.mind.module.vertex.subitem.display.model;

import com.selvotra.mind.module.vertex.subitem.display.contract.VertexSubitemDisplayContract;

import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;

public class VertexSubitemDisplayModel extends VertexSubitemDisplayContract.Model {

    @Override
    public <T> void updateVertexData(String vertexId, String typ, String data, ResponseCallback<T> callback) {
        VertexApi.getInstance().updateVertexUrls(mindId, vertexId, typ, data, null, false, callback);
    }
}
