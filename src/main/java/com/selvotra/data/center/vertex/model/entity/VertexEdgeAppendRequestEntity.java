/*
 * Serializable request to place a VertexWrapperEntity under a tag, with an optional position and
 * category id. The constructors take progressively longer argument lists, and any field a
 * constructor does not take keeps its default.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;

public class VertexEdgeAppendRequestEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String tag;
    public VertexWrapperEntity vertexWrapperEntity;
    /**
     * Defaults to 0 when a constructor without position is used, so an explicit 0 cannot be told
     * apart from an unset value.
     */
    public int position;
    /**
     * Null unless the four-argument constructor or a caller assigns it.
     */
    public String categoryId;

    @Override
    public String toString() {
        return "VertexEdgeAppendRequestEntity{" +
                "\n\ttag=" + tag +
                "\n\tvertexWrapperEntity=" + vertexWrapperEntity +
                "\n\tposition=" + position +
                "\n\tcategoryId=" + categoryId +
                "\n}";
    }

    public VertexEdgeAppendRequestEntity() {
    }

    public VertexEdgeAppendRequestEntity(String tag, VertexWrapperEntity vertexWrapperEntity) {
        this.tag = tag;
        this.vertexWrapperEntity = vertexWrapperEntity;
    }

    public VertexEdgeAppendRequestEntity(String tag, VertexWrapperEntity vertexWrapperEntity, int position) {
        this.tag = tag;
        this.vertexWrapperEntity = vertexWrapperEntity;
        this.position = position;
    }

    public VertexEdgeAppendRequestEntity(String tag, VertexWrapperEntity vertexWrapperEntity, int position, String categoryId) {
        this.tag = tag;
        this.vertexWrapperEntity = vertexWrapperEntity;
        this.position = position;
        this.categoryId = categoryId;
    }
}
