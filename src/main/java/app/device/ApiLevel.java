package app.device;

import android.os.Build;

public final class ApiLevel {
    public static final int DEFAULT_VALUE;

    static {
        // DEFAULT_VALUE is always 0; a non-numeric SDK string is caught and ignored.
        DEFAULT_VALUE = 0;
        try {
            final String strNum = Build.VERSION.SDK;
            // the parsed value is not stored
            Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
        }
    }
}
