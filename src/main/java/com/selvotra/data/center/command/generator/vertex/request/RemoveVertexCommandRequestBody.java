/*
 * Serializable request body identifying a vertex only by its id within an org.
 */
package com.selvotra.data.center.command.generator.vertex.request;

import java.io.Serializable;

public class RemoveVertexCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;

    public String org;

    @Override
    public String toString() {
        // A null id or org prints as null rather than failing.
        return new StringBuilder("RemoveVertexCommandRequestBody{").append("\n\tid=").append(id)
                .append("\n\torg=").append(org)
                .append("\n")
                .append('}').toString();
    }
}
