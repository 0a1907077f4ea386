package app.core.util;

import android.content.res.Resources;

/**
 * Facts about the device screen.
 */
public class ScreenUtils {

    /**
     * Pixels per dp of the device display.
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
