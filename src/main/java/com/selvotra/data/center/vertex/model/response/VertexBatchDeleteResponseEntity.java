/*
 * Result of a batch deletion: the PureVertexEntity items that succeeded plus a failure count. It
 * can be built empty or with both values, and prints as tab-indented text.
 */
package com.selvotra.data.center.vertex.model.response;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.io.Serializable;
import java.util.List;

public class VertexBatchDeleteResponseEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public List<PureVertexEntity> successEntityList;
    /**
     * A count rather than a list, so failed items are not carried, and it is 0 by default.
     */
    public long failureCount;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("VertexBatchDeleteResponseEntity{\n\t")
                .append("successEntityList=").append(successEntityList).append("\n\t")
                .append("failureCount=").append(failureCount).append("\n")
                ;
        return stringBuilder.append('}').toString();
    }

    public VertexBatchDeleteResponseEntity() {
    }

    /**
     * Stores the given list reference as is, with no copy or null check.
     */
    public VertexBatchDeleteResponseEntity(List<PureVertexEntity> successEntityList, long failureCount) {
        this.successEntityList = successEntityList;
        this.failureCount = failureCount;
    }
}
