/*
 * Pairs a vertex ID with a report category string and prints both for logging.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

/**
 * <p>举报顶点请求体</p>
 */
public class ReportVertexRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 顶点 ID
     */
    public String vertexId;

    /**
     * 举报类别
     */
    public String type;

    @Override
    public String toString() {
        // For a vertexId of v1 and an unset type, the result is ReportVertexRequestBody{, then
        // newline-tab vertexId=v1, then newline-tab type=null, then a closing brace on its own
        // line.
        return new StringBuilder()
                .append("ReportVertexRequestBody{")
                .append("\n\tvertexId=").append(vertexId)
                .append("\n\ttype=").append(type)
                .append("\n")
                .append('}')
                .toString();
    }

}
