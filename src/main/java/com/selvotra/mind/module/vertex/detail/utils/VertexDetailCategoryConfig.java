/*
 * Maps each vertex detail category id to its display name, which is read from string resources
 * once when the class is initialised. Callers pass an id from VertexDetailCategoryConstants to
 * getVertexDetailCategoryName to get the label.
 */
package com.selvotra.mind.module.vertex.detail.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

import static com.selvotra.mind.module.vertex.detail.utils.VertexDetailCategoryConstants.VERTEX_DETAIL_CATEGORY_AUTHORIZATION;
import static com.selvotra.mind.module.vertex.detail.utils.VertexDetailCategoryConstants.VERTEX_DETAIL_CATEGORY_LINK;
import static com.selvotra.mind.module.vertex.detail.utils.VertexDetailCategoryConstants.VERTEX_DETAIL_CATEGORY_QUOTE;
import static com.selvotra.mind.module.vertex.detail.utils.VertexDetailCategoryConstants.VERTEX_DETAIL_CATEGORY_REMARK;

public class VertexDetailCategoryConfig {

    /**
     * Filled only in the static block below and never changed after, so it holds exactly four
     * entries.
     */
    private static ArrayMap<String, String> vertexDetailCategoryNameConfig = new ArrayMap<>();

    static {
        // The names are resolved when the class is first used and kept as plain strings, so they
        // are not re-read from resources later.
        vertexDetailCategoryNameConfig.put(VERTEX_DETAIL_CATEGORY_QUOTE , AppResUtils.getString(R.string.vertex_detail_category_quote));
        vertexDetailCategoryNameConfig.put(VERTEX_DETAIL_CATEGORY_LINK , AppResUtils.getString(R.string.vertex_detail_category_link));
        vertexDetailCategoryNameConfig.put(VERTEX_DETAIL_CATEGORY_REMARK , AppResUtils.getString(R.string.vertex_detail_category_remark));
        vertexDetailCategoryNameConfig.put(VERTEX_DETAIL_CATEGORY_AUTHORIZATION , AppResUtils.getString(R.string.vertex_detail_category_authorization));
    }

    /**
     * Returns null for any id with no entry. For example, passing VERTEX_DETAIL_CATEGORY returns
     * null, because only the four child category ids are added.
     */
    public static String getVertexDetailCategoryName(String categoryId){
        return vertexDetailCategoryNameConfig.get(categoryId);
    }
}
