/*
 * Maps category keys to their localized labels, resolved from string resources once when the class
 * loads, so later locale changes are not reflected.
 */
package app.project.detail;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class ProjectDetailCategories {
    public static ArrayMap<String, String> categories = new ArrayMap<>();

    static {
        categories.put("project_detail_category_daily", ResourceUtils.getString2(R.string.project_detail_category_daily));//日常项目
        categories.put("project_detail_category_favorite", ResourceUtils.getString2(R.string.project_detail_category_favorite));//最爱
    }
}
