/*
 * Maps visibility code "0" to the changed-to-private success tip and "1" to the changed-to-public
 * one. Both strings are looked up once when the class loads, and other codes have no entry.
 */
package app.tips;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class VisibilityTips {

    public static final ArrayMap<String, String> visibilityTips = new ArrayMap<>();

    static {
        visibilityTips.put("0", ResourceUtils.getString2(R.string.tips_project_visibility_update_success_to_private));
        visibilityTips.put("1", ResourceUtils.getString2(R.string.tips_project_visibility_update_success_to_public));
    }
}
