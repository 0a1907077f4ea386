/*
 * Model half of the LorsaLinOperation contract: updateVertex forwards a vertex's child id list and
 * note id list, each with its changed flag, to VertexApi under the inherited mindId.
 */
package com.selvotra.mind.module.edge.batch.operation.model;

import com.selvotra.mind.module.edge.batch.operation.contract.LorsaLinOperationContract;

import vertex.cache.VertexApi;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public class LorsaLinOperationModel extends LorsaLinOperationContract.Model {
    @Override
    public <T> void updateVertex(
            String id,
            List<String> subChildrenIdList, boolean isChildrenChanged,
            List<String> noteIdList, boolean isNoteChanged, ResponseCallback<T> callback
    ) {
        // The two nulls and -1L fill VertexApi parameters that this call does not set; the
        // callback is passed through unchanged.
        VertexApi.getInstance().updateVertex(
                mindId,
                id, null,
                null, -1L, subChildrenIdList,
                isChildrenChanged, noteIdList, isNoteChanged, callback
        );
    }
}
