package app.device;

import android.os.Build;

public final class ApiLevel {
    public static final int DEFAULT_VALUE;

    static {
        // DEFAULT_VALUE is the parsed SDK level; a non-numeric SDK string is caught and 0 is kept.
        int value = 0;
        try {
            final String strNum = Build.VERSION.SDK;
            // the parsed value is stored
            value = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
        }
        DEFAULT_VALUE = value;
    }
}
