/*
 * Describes an action row in the member list: an operation type string, a drawable resource id for
 * its icon, and a label. Its item type, 256, keeps it apart from member rows, which report 2.
 */
package com.selvotra.mind.module.project.member.model.entity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ProjectMemberOperationItem implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;

    @Override
    public int getItemType() {
        // This is the adapter's view-type key, so it must not collide with any other row type.
        return 256;
    }

    public String operationType;
    public int iconDrawableId;
    public String name;

    @NonNull
    @Override
    public String toString() {
        return "ProjectMemberOperationItem{" +
            "\n\toperationType=" + operationType +
            "\n\ticonDrawableId=" + iconDrawableId +
            "\n\tname=" + name +
            '\n' +
            '}';
    }
}
