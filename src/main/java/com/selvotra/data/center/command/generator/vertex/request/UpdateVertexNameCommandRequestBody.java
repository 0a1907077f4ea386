/*
 * Serializable request body carrying only a new name for the vertex given by id and org.
 */
package com.selvotra.data.center.command.generator.vertex.request;

import java.io.Serializable;

public class UpdateVertexNameCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;

    public String org;

    /**
     * An empty or null name is not rejected here.
     */
    public String name;

    @Override
    public String toString() {
        return new StringBuilder("UpdateVertexNameCommandRequestBody{").append("\n\tid=").append(id)
                .append("\n\torg=").append(org)
                .append("\n\tname=").append(name)
                .append("\n")
                .append('}').toString();
    }
}
