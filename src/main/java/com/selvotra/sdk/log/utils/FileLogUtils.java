package com.selvotra.sdk.log.utils;

import com.selvotra.utils.AwesomeUtils;

import java.io.File;

/**
 * Where the log SDK keeps its log files.
 */
public final class FileLogUtils {

    private FileLogUtils() {
    }

    /**
     * The folder "log" in the app's files directory, created when missing.
     */
    public static String getLogDirPath() {
        File dir = new File(AwesomeUtils.getApp().getFilesDir(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
