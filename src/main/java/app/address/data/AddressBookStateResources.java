/*
 * Maps each contact state string (TO_BE_VERIFIED, ADDED, NOT_ADDED) to its label text, background
 * drawable and text color resource, with an alternative label for NOT_ADDED only. All maps are
 * filled once by the static initializer when the class loads.
 */
package app.address.data;

import android.util.ArrayMap;

import app.util2.ResourceUtils;

import com.selvotra.data.center.R;

public class AddressBookStateResources {
    public static final ArrayMap<String, String> stateLabels = new ArrayMap<>();
    /**
     * Only NOT_ADDED has an alias, so looking up any other state returns null.
     */
    public static final ArrayMap<String, String> aliasLabels;
    public static ArrayMap<String, Integer> stateDrawables;
    public static ArrayMap<String, Integer> stateColors;

    static {
        stateLabels.put("TO_BE_VERIFIED",
                ResourceUtils.getString(R.string.address_book_state_to_be_verified));
        stateLabels.put("ADDED",
                ResourceUtils.getString(R.string.address_book_state_added));
        stateLabels.put("NOT_ADDED",
                ResourceUtils.getString(R.string.address_book_state_not_added));

        aliasLabels = new ArrayMap<>();
        aliasLabels.put("NOT_ADDED",
                ResourceUtils.getString(R.string.address_book_state_not_added_alias));

        stateDrawables = new ArrayMap<>();
        stateDrawables.put("TO_BE_VERIFIED",
                R.drawable.common_bg_gray_corner_13);
        stateDrawables.put("ADDED", R.drawable.common_bg_gray_corner_13);
        stateDrawables
                .put("NOT_ADDED",
                        R.drawable.common_btn_bg_selector_white_corner_13_with_green_border);

        stateColors = new ArrayMap<>();
        stateColors
                .put("TO_BE_VERIFIED", R.color.common_color_label_dark_gray);
        stateColors
                .put("ADDED", R.color.common_color_label_dark_gray);
        // NOT_ADDED uses a green text-color selector from the drawable resources, while the other
        // two states use plain gray color ids.
        stateColors
                .put("NOT_ADDED", R.drawable.common_text_color_selector_green);
    }
}
