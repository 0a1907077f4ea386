/*
 * Serializable request body carrying, for one roleA in an org, the list sortRoleBs along with a
 * type.
 */
package com.selvotra.data.center.command.generator.edge.request;

import java.io.Serializable;
import java.util.List;

public class UpdateEdgeSortCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String org;

    public String roleA;

    /**
     * The position of each entry carries the meaning, so the list is kept as set; a null list
     * prints as null in toString.
     */
    public List<String> sortRoleBs;

    public String type;

    @Override
    public String toString() {
        return new StringBuilder("UpdateEdgeSortCommandRequestBody{").append("\n\torg=").append(org)
                .append("\n\troleA=").append(roleA)
                .append("\n\tsortRoleBs=").append(sortRoleBs)
                .append("\n\ttype=").append(type)
                .append("\n")
                .append('}').toString();
    }
}
