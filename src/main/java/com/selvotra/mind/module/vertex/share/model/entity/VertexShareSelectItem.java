/*
 * Carries one uid and its selected state; VertexShareActivity parses it from the JSON data of a
 * single-select event.
 */
package com.selvotra.mind.module.vertex.share.model.entity;

import java.io.Serializable;

public class VertexShareSelectItem implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7933570575004370791L;

    public String uid;

    public boolean isSelected;

    /**
     * Lets JSON parsing create an instance and then fill the public fields.
     */
    public VertexShareSelectItem() {
    }

    public VertexShareSelectItem(String uid, boolean isSelected) {
        this.uid = uid;
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "VertexShareSelectItem{" + "\n\t" +
                "uid=" + uid + "\n\t" +
                "isSelected=" + isSelected + "\n" +
                '}';
    }
}
