package app.util;

import com.selvotra.utils.LogUtils;

/**
 * Logs a message and an optional throwable at an android.util.Log priority.
 */
public final class LogUtils2 {

    private LogUtils2() {
    }

    public static void log(String tag, String message, Throwable throwable, int priority) {
        if (throwable == null) {
            LogUtils.log(priority, tag, message);
        } else {
            LogUtils.log(priority, tag, message, throwable);
        }
    }
}
