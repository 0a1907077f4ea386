/*
 * Serializable share record with a string id, a list of donee strings and three boolean flags. All
 * fields are public and are set directly by callers, and toString lists each field on its own
 * line.
 */
package com.selvotra.data.center.vertex.share.model.entity;

import java.io.Serializable;
import java.util.List;

public class VertexShareEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public List<String> donees;
    /**
     * The three flags are independent booleans that default to false, and nothing here stops
     * several being true at once.
     */
    public boolean isStop;

    public boolean isAdd;

    public boolean isDeleteEdge;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("VertexShareEntity{\n\t")
                .append("id=").append(id).append("\n\t")
                .append("donees=").append(donees).append("\n\t")
                .append("isStop=").append(isStop).append("\n\t")
                .append("isAdd=").append(isAdd).append("\n\t")
                .append("isDeleteEdge=");
        return stringBuilder.append(isDeleteEdge).append("\n").append('}').toString();
    }
}
