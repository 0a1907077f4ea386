/*
 * Builds a static lookup from fixed category keys to their display strings, filled once when the
 * class is first loaded.
 */
package app.cache;

import android.util.ArrayMap;

import app.util2.ResourceUtils;

import com.selvotra.data.center.R;

public class DisplayLabels {
    /**
     * Each key matches the name of its string resource. The value is resolved through
     * ResourceUtils inside the static block, so the stored strings are fixed at class
     * initialization.
     */
    public static ArrayMap<String, String> labels = new ArrayMap<>();

    static {
        labels.put("edge_valid_display_category_all", ResourceUtils.getString(R.string.edge_valid_display_category_all));
        labels.put("edge_valid_display_category_favorite", ResourceUtils.getString(R.string.edge_valid_display_category_favorite));
        labels.put("edge_valid_display_category_share_by_own", ResourceUtils.getString(R.string.edge_valid_display_category_share_by_own));
        labels.put("edge_valid_display_category_share_by_foreign", ResourceUtils.getString(R.string.edge_valid_display_category_share_by_foreign));
        labels.put("edge_valid_display_category_about_own", ResourceUtils.getString(R.string.edge_valid_display_category_about_own));
    }
}
