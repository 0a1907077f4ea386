/*
 * Holds the result of a vertex forward: the target group, the vertex ids, the member ids and the
 * message, matching the forward request's fields except that it has no owner. toString prints the
 * four fields one per line.
 */
package com.selvotra.data.center.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ForwardVertexListResponseEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String groupId;
    public List<String> vertexIds;
    public List<String> memberIds;
    public String message;

    @Override
    public String toString() {
        return new StringBuilder("ForwardVertexListResponseEntity{")
                .append("\n\tgroupId=").append(groupId)
                .append("\n\tvertexIds=").append(vertexIds)
                .append("\n\tmemberIds=").append(memberIds)
                .append("\n\tmessage=").append(message)
                .append("\n").append('}')
                .toString();
    }
}
