/*
 * Holds the string ids for the vertex detail category root and its four child categories.
 */
package com.selvotra.mind.module.vertex.detail.utils;

public class VertexDetailCategoryConstants {
    /**
     * This root id is not a key in VertexDetailCategoryConfig's map, so looking up its name
     * returns null.
     */
    public static final String VERTEX_DETAIL_CATEGORY = "vertex_detail_category";

    public static final String VERTEX_DETAIL_CATEGORY_QUOTE = "vertex_detail_category_quote";
    public static final String VERTEX_DETAIL_CATEGORY_LINK = "vertex_detail_category_link";
    public static final String VERTEX_DETAIL_CATEGORY_REMARK = "vertex_detail_category_remark";
    public static final String VERTEX_DETAIL_CATEGORY_AUTHORIZATION = "vertex_detail_category_authorization";
}
