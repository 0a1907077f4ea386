/*
 * Holds a description string and a count as one serializable list row for a multi-type adapter.
 * The row always reports view type 2, and toString prints both fields on separate lines.
 */
package com.selvotra.mind.module.main.follow.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainFollowHeaderItem implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;

    public String desc;
    public int count;

    @Override
    public String toString() {
        return "MainFollowItem{\n" +
                "\tdesc=" + desc + "\n" +
                "\tcount=" + count + "\n" +
                "}";
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
