/*
 * Serializable request body pairing a list of vertexIds with a list of donees in one org, with the
 * same shape as RemoveVertexShareCommandRequestBody.
 */
package com.selvotra.data.center.command.generator.vertex.share.request;

import java.io.Serializable;
import java.util.List;

public class AddVertexShareCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String org;

    public List<String> vertexIds;

    /**
     * Kept apart from vertexIds, so nothing here ties the two list lengths together or checks
     * entries.
     */
    public List<String> donees;

    @Override
    public String toString() {
        return new StringBuilder("AddVertexShareCommandRequestBody{").append("\n\torg=").append(org)
                .append("\n\tvertexIds=").append(vertexIds)
                .append("\n\tdonees=").append(donees)
                .append("\n")
                .append('}').toString();
    }
}
