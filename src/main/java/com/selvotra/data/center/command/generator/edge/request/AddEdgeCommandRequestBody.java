/*
 * Serializable request body naming an org, two roles roleA and roleB, a nextRole and a type, all
 * as plain strings with nothing checked here.
 */
package com.selvotra.data.center.command.generator.edge.request;

import java.io.Serializable;

public class AddEdgeCommandRequestBody implements Serializable {
    /**
     * Same fixed serialVersionUID as the other request bodies; keeping it unchanged lets stored or
     * sent instances still deserialize after compatible edits.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public String org;

    public String roleA;

    public String roleB;

    public String nextRole;

    public String type;

    @Override
    public String toString() {
        return new StringBuilder("AddEdgeCommandRequestBody{").append("\n\torg=").append(org)
                .append("\n\troleA=").append(roleA)
                .append("\n\troleB=").append(roleB)
                .append("\n\tnextRole=").append(nextRole)
                .append("\n\ttype=").append(type)
                .append("\n")
                .append('}').toString();
    }
}
