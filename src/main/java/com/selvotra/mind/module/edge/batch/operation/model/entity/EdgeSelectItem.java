/*
 * Pairs an edge id with its selection state; the adapter's toggleSelect serializes one to JSON as
 * the data of the selection event it posts on EventBus.
 */
package com.selvotra.mind.module.edge.batch.operation.model.entity;

import java.io.Serializable;

public class EdgeSelectItem implements Serializable{
    private static final long serialVersionUID = -7933570575004370791L;
    @Override
    public String toString() {
        return "EdgeSelectItem{" + "\n" +
                "\tid=" + id + "\n" +
                "\tisSelected=" + isSelected + "\n" +
                '}';
    }

    public String id;
    public boolean isSelected;

    public EdgeSelectItem() {
    }

    public EdgeSelectItem(String id, boolean isSelected) {
        this.id = id;
        this.isSelected = isSelected;
    }
}
