/*
 * Serializable request body that pairs an oldRoleA with a newRoleA for a list of roleBs within one
 * org and type.
 */
package com.selvotra.data.center.command.generator.edge.request;

import java.io.Serializable;
import java.util.List;

public class MoveEdgeCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String org;

    public String oldRoleA;

    public String newRoleA;

    /**
     * May be null or empty, since nothing here checks it; toString prints it through
     * List.toString, so two entries b1 and b2 show as [b1, b2].
     */
    public List<String> roleBs;

    public String type;

    @Override
    public String toString() {
        return new StringBuilder("MoveEdgeCommandRequestBody{").append("\n\torg=").append(org)
                .append("\n\toldRoleA=").append(oldRoleA)
                .append("\n\tnewRoleA=").append(newRoleA)
                .append("\n\troleBs=").append(roleBs)
                .append("\n\ttype=").append(type)
                .append("\n")
                .append('}').toString();
    }
}
