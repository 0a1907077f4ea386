/*
 * Serializable request carrying an org, a list of ids and an isBatch flag.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class VertexListWrapperEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String org;
    public List<String> idList;
    /**
     * False unless the three-argument constructor or a caller sets it, so the two-argument form
     * always yields a non-batch request.
     */
    public boolean isBatch;

    public VertexListWrapperEntity() {
    }

    @Override
    public String toString() {
        return "VertexListWrapperEntity{" +
                "\n\torg=" + org +
                "\n\tidList=" + idList +
                "\n\tisBatch=" + isBatch +
                "\n}";
    }

    /**
     * The list is kept by reference, not copied.
     */
    public VertexListWrapperEntity(String org, List<String> idList) {
        this.org = org;
        this.idList = idList;
    }

    public VertexListWrapperEntity(String org, List<String> idList, boolean isBatch) {
        this.org = org;
        this.idList = idList;
        this.isBatch = isBatch;
    }
}
