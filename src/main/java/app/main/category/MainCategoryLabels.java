/*
 * Maps three main-category keys to their localized strings. The strings are read through
 * ResourceUtils once, when the class first loads, and are not read again.
 */
package app.main.category;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class MainCategoryLabels {

    public static ArrayMap<String, String> labels;

    static {
        labels = new ArrayMap<>();

        labels.put("main_category_project", ResourceUtils.getString(R.string.main_category_project));
        labels.put("main_category_follow", ResourceUtils.getString(R.string.main_category_follow));
        labels.put("main_category_message", ResourceUtils.getString(R.string.main_category_message));
    }
}
