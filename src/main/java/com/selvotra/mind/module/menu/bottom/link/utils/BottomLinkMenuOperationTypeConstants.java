/*
 * Operation type keys. The copy and set keys extend the root name, as in
 * bottom_link_menu_operation_type_copy.
 */
package com.selvotra.mind.module.menu.bottom.link.utils;

public class BottomLinkMenuOperationTypeConstants {
    public static final String BOTTOM_LINK_MENU_OPERATION_TYPE = "bottom_link_menu_operation_type";
    public static final String BOTTOM_LINK_MENU_OPERATION_TYPE_COPY = BOTTOM_LINK_MENU_OPERATION_TYPE + "_copy";
    public static final String BOTTOM_LINK_MENU_OPERATION_TYPE_SET = BOTTOM_LINK_MENU_OPERATION_TYPE + "_set";
}
