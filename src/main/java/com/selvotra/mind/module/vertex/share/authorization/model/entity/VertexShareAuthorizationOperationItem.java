/*
 * Holds one operation tile for the authorization grid, namely an operation type, an icon drawable
 * id and a name, tagged with view type 0x08 so the adapter picks the operation layout.
 */
package com.selvotra.mind.module.vertex.share.authorization.model.entity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VertexShareAuthorizationOperationItem implements java.io.Serializable
        , Comparable<VertexShareAuthorizationOperationItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;

    public String operationType;
    public int iconDrawableId;
    public String name;

    @NonNull
    @Override
    public String toString() {
        // One field per tab-indented line, for the adapter's bind log.
        return (
                "VertexShareAuthorizationOperationItem{" +
                        "\n\toperationType=" + operationType +
                        "\n\ticonDrawableId=" + iconDrawableId +
                        "\n\tname=" + name +
                        "\n}"
        );
    }

    @Override
    public int compareTo(VertexShareAuthorizationOperationItem another) {
        // Every pair compares equal, so sorting imposes no order; a stable sort such as
        // Collections.sort keeps the tiles in their existing order.
        return 0;
    }

    public static final int VERTEX_SHARE_AUTHORIZATION_OPERATION_ITEM = 0x08;

    @Override
    public int getItemType() {
        return VERTEX_SHARE_AUTHORIZATION_OPERATION_ITEM;
    }

}
