/*
 * Serializable request body that sets a vertex's typ, data, vertexUrls and remark, keyed by id and
 * org; unlike AddVertexCommandRequestBody it has no name or env field.
 */
package com.selvotra.data.center.command.generator.vertex.request;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;

import java.io.Serializable;
import java.util.List;

public class UpdateVertexCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;

    public String org;

    public String typ;

    public String data;

    /**
     * toString prints this list through List.toString, which uses each PureVertexUrlEntity's own
     * toString for its entries.
     */
    public List<PureVertexUrlEntity> vertexUrls;

    public String remark;

    @Override
    public String toString() {
        // Output nests each URL entity's text inside the vertexUrls line, so a multi-line entity
        // text spreads over several lines.
        return new StringBuilder("UpdateVertexCommandRequestBody{").append("\n\tid=").append(id)
                .append("\n\torg=").append(org)
                .append("\n\ttyp=").append(typ)
                .append("\n\tdata=").append(data)
                .append("\n\tvertexUrls=").append(vertexUrls)
                .append("\n\tremark=").append(remark)
                .append("\n")
                .append('}').toString();
    }
}
