/*
 * Carries a request to forward a list of vertices to a group and to chosen receivers, with a
 * message and the owner who sends it; fields are public and toString prints them one per line.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class ForwardVertexListRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    /**
     * 转发到的小组 id
     */
    public String groupId;
    /**
     * 顶点 id 列表
     */
    public List<String> vertexIds;
    /**
     * 接收者 id 列表
     */
    public List<String> memberIds;

    /**
     * Text that goes with the forwarded vertices; when unset it stays null and toString prints
     * null.
     */
    public String message;

    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("ForwardVertexListRequestBody{")
                .append("\n\tgroupId=").append(groupId)
                .append("\n\tvertexIds=").append(vertexIds)
                .append("\n\tmemberIds=").append(memberIds)
                .append("\n\tmessage=").append(message)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
