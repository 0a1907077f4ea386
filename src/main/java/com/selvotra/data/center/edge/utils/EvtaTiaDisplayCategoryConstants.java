/*
 * Holds the node names for the edge display category tree. These are the parent node name plus one
 * value for each category, and EvtaTiaDisplayCategoryConfig uses the category values as its keys.
 */
package com.selvotra.data.center.edge.utils;

/**
 * Description:
 * 类功能：边展示方式 常量
 */

public class EvtaTiaDisplayCategoryConstants {

    /**
     * Name of the parent node, which matches the root nodeName in the test data.
     */
    public static final String EDGE_VALID_DISPLAY_CATEGORY = "edge_valid_display_category";

    public static final String EDGE_VALID_DISPLAY_CATEGORY_ALL = "edge_valid_display_category_all";    // 显示全部

    public static final String EDGE_VALID_DISPLAY_CATEGORY_FAVORITE = "edge_valid_display_category_favorite";  // 显示我的收藏

    public static final String EDGE_VALID_DISPLAY_CATEGORY_SHARE_BY_OWN = "edge_valid_display_category_share_by_own";   // 显示我分享的

    public static final String EDGE_VALID_DISPLAY_CATEGORY_SHARE_BY_FOREIGN = "edge_valid_display_category_share_by_foreign";     //显示他人分享的
}
