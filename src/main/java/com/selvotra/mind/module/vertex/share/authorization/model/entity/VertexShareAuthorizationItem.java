/*
 * Holds one person shown in the authorization grid: ids, display name, avatar color and avatar
 * URL. It sorts by name and is tagged with view type 0x04 so the adapter picks the person layout.
 */
package com.selvotra.mind.module.vertex.share.authorization.model.entity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VertexShareAuthorizationItem implements java.io.Serializable
        , Comparable<VertexShareAuthorizationItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;

    public String uid;
    public String optionId;
    public int iconDrawableId;
    public String name;
    public String color;
    public String avatarUrl;

    @NonNull
    @Override
    public String toString() {
        // Prints each field on its own tab-indented line; the adapter logs this on every bind.
        return (
                "VertexShareAuthorizationItem{" +
                        "\n\tuid=" + uid +
                        "\n\toptionId=" + optionId +
                        "\n\ticonDrawableId=" + iconDrawableId +
                        "\n\tname=" + name +
                        "\n\tavatarUrl=" + avatarUrl +
                        "\n\tcolor=" + color +
                        "\n}"
        );
    }

    @Override
    public int compareTo(VertexShareAuthorizationItem another) {
        // Orders by String.compareTo on name, which is case-sensitive and throws
        // NullPointerException if either name is null.
        return this.name.compareTo(another.name);
    }

    public static final int VERTEX_SHARE_AUTHORIZATION_ITEM = 0x04;

    @Override
    public int getItemType() {
        return VERTEX_SHARE_AUTHORIZATION_ITEM;
    }

}
