/*
 * An empty list row of type 32 that carries no data.
 */
package com.selvotra.mind.module.edge.valid.search.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvtaTiaSearchResultPlaceholderItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 32;
    }

    @Override
    public String toString() {
        return "EvtaTiaSearchResultPlaceholderItem{\n" +
                '}';
    }
}
