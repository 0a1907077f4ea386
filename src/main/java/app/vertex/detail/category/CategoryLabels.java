/*
 * A static map from each vertex detail category key to its label. It is filled once, when the
 * class loads, with the five string resources resolved through ResourceUtils.getString2.
 */
package app.vertex.detail.category;

import android.util.ArrayMap;

import app.util2.ResourceUtils;

import com.selvotra.mind.module.R;

public class CategoryLabels {
    /**
     * Labels are resolved once at class load and then stay as stored, and the map is public and
     * mutable, so any code can add or remove entries.
     */
    public static ArrayMap<String, String> categoryLabels = new ArrayMap<>();
    static {
        // Each key is spelled like the resource it is paired with.
        categoryLabels.put("vertex_detail_category_quote",
                ResourceUtils.getString2(R.string.vertex_detail_category_quote)
        );
        categoryLabels.put("vertex_detail_category_route",
                ResourceUtils.getString2(R.string.vertex_detail_category_route)
        );
        categoryLabels.put("vertex_detail_category_link",
                ResourceUtils.getString2(R.string.vertex_detail_category_link)
        );
        categoryLabels.put("vertex_detail_category_remark",
                ResourceUtils.getString2(R.string.vertex_detail_category_remark)
        );
        categoryLabels.put("vertex_detail_category_authorization",
                ResourceUtils.getString2(R.string.vertex_detail_category_authorization)
        );
    }
}
