/*
 * Marks a category header row in search results, of list type 8, carrying only a category id and a
 * display name.
 */
package com.selvotra.mind.module.edge.valid.search.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EvtaTiaSearchResultGroupItem implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -7933570575004370791L;

    public String categoryId;
    public String categoryName;

    @Override
    public String toString() {
        return "EvtaTiaSearchResultGroupItem{\n" +
                "\tcategoryId=" + categoryId + "\n" +
                "\tcategoryName=" + categoryName + "\n" +
                '}';
    }

    @Override
    public int getItemType() {
        return 8;
    }

}
