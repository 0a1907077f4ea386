/*
 * Maps view mode indices to stored values and to drawable icons. Both lookups fall back to zero
 * for modes that are not mapped.
 */
package app.cache;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

public class ViewIconMap {
    public static final ArrayMap<Integer, Integer> modeValues = new ArrayMap<>();
    public static ArrayMap<Integer, Integer> modeIcons = new ArrayMap<>();

    static {
        // view mode -> stored value
        modeValues.put(0, 0);
        // Mode index 1 is stored as 2, so the index and the stored value differ.
        modeValues.put(1, 2);

        modeIcons.put(0, R.drawable.view_simple_gray);
        modeIcons.put(1, R.drawable.view_all_gray);
    }

    public static int getModeValue(int viewMode) {
        Integer viewModeValue = modeValues.get(viewMode);
        // Unmapped modes return 0; for example, getModeValue(5) returns 0, the same as mode 0.
        return viewModeValue == null ? 0 : viewModeValue.intValue();
    }

    public static int getModeIcon(int viewMode) {
        Integer viewModeIcon = modeIcons.get(viewMode);
        return viewModeIcon == null ? 0 : viewModeIcon.intValue();
    }

}
