/*
 * Serializable request body naming one roleA and roleB pair by org and type, with the fields of
 * AddEdgeCommandRequestBody minus nextRole.
 */
package com.selvotra.data.center.command.generator.edge.request;

import java.io.Serializable;

public class RemoveEdgeCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String org;

    public String roleA;

    public String roleB;

    public String type;

    @Override
    public String toString() {
        // Fields print in declaration order, one per tab-indented line, closed by a brace on its
        // own line.
        return new StringBuilder("RemoveEdgeCommandRequestBody{").append("\n\torg=").append(org)
                .append("\n\troleA=").append(roleA)
                .append("\n\troleB=").append(roleB)
                .append("\n\ttype=").append(type)
                .append("\n")
                .append('}').toString();
    }
}
