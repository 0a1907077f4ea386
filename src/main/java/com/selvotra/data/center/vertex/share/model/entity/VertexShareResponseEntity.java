/*
 * Serializable result that pairs a success flag with a PureVertexEntity. Both fields are public,
 * and toString prints one per tab-indented line.
 */
package com.selvotra.data.center.vertex.share.model.entity;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.io.Serializable;

public class VertexShareResponseEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public boolean success;
    /**
     * Not tied to success: it may be null either way, and toString then prints null.
     */
    public PureVertexEntity vertexEntity;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("VertexShareResponseEntity{\n\t")
                .append("success=").append(success).append("\n\t")
                .append("vertexEntity=").append(vertexEntity).append("\n")
                ;
        return stringBuilder.append('}').toString();
    }
}
