// Stand-in for RxTool's RxKit (com.tamsiree.rxkit.TLog).
package com.tamsiree.rxkit;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log that writes to logcat and, once a folder is set, appends each line to a file of the day
 * in that folder (logDir/logPrefix + date + ".log").
 */
public class TLog {

    /** The time stamp of each line written to the file. */
    public static SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /** The folder of the log files; null writes to logcat only. */
    public static String logDir;
    public static String logPrefix = "TLog_";

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        StringWriter stackTrace = new StringWriter();
        if (throwable != null) {
            throwable.printStackTrace(new PrintWriter(stackTrace));
        }
        write("E", tag, message + '\n' + stackTrace);
    }

    public static void e(String tag, String message) {
        e(tag, message, null);
    }

    private static synchronized void write(String level, String tag, String message) {
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, logPrefix + FILE_DATE_FORMAT.format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(logDateFormat.format(now) + ' ' + level + '/' + tag + ": " + message + '\n');
        } catch (IOException e) {
            Log.w("TLog", "cannot write " + file, e);
        }
    }
}
