/*
 * Plain serializable record for one menu operation: a type string, a display name and a drawable
 * resource id, with a multi-line toString for logging.
 */
package com.selvotra.mind.module.menu.model.entity;

import java.io.Serializable;

/**
 * 菜单操作项
 */
public class MenuOperationEntity implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * Compared against "popup_menu_operation_type_subitem" by the popup adapter to pick the icon
     * size.
     */
    public String operationType;//菜单操作的类型
    public String operationName;//菜单操作的名称
    /**
     * Drawable resource id passed straight to ImageView.setImageResource when the item is bound.
     */
    public int iconId;//菜单操作的ICON

    @Override
    public String toString() {
        return "MenuOperationEntity{" + '\n' +
                "\toperationType=" + operationType + '\n' +
                "\toperationName=" + operationName + '\n' +
                "\ticonId=" + iconId + '\n' +
                '}';
    }
}
