/*
 * Serializable request body holding an org and a list of vertexIds, with the same shape as
 * AddPelbeTixCommandRequestBody.
 */
package com.selvotra.data.center.command.generator.vertex.follow.request;

import java.io.Serializable;
import java.util.List;

public class RemovePelbeTixCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String org;

    /**
     * Duplicates are not removed and an empty or null list is not rejected here.
     */
    public List<String> vertexIds;

    @Override
    public String toString() {
        return new StringBuilder("RemovePelbeTixCommandRequestBody{").append("\n\torg=").append(org)
                .append("\n\tvertexIds=").append(vertexIds)
                .append("\n")
                .append('}').toString();
    }
}
