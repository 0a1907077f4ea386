/*
 * Payload of a single-select event: the activity parses it from the event's JSON data, adds or
 * removes id in its selection tracker and copies isSelected onto the matching row.
 */
package com.selvotra.mind.module.vertex.batch.operation.model.entity;

import java.io.Serializable;

public class VertexSelectItem implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    public boolean isSelected;

    public VertexSelectItem() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VertexSelectItem{").append('\n');
        sb.append("\tid=").append(id).append('\n');
        sb.append("\tisSelected=").append(isSelected).append('\n');
        sb.append('}');
        return sb.toString();
    }

    public VertexSelectItem(String id, boolean isSelected) {
        this.id = id;
        this.isSelected = isSelected;
    }
}
