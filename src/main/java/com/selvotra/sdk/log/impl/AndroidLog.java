package com.selvotra.sdk.log.impl;

import com.selvotra.sdk.log.Log;
import com.selvotra.sdk.log.LogFactory;
import com.selvotra.sdk.log.LogUploadService;
import com.selvotra.sdk.log.utils.FileLogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends each line to a file "TYPE-LEVEL-yyyy-MM-dd" in the log folder, as
 * "&lt;LEVEL&gt; timestamp message", the form LogUploadJob reads and uploads.
 */
public class AndroidLog implements Log {

    private final String tag;

    private final LogUploadService logUploadService;

    private final LogFactory.Type type;

    private LogFactory.Level level = LogFactory.Level.ALL;

    public AndroidLog(String tag, LogUploadService logUploadService, LogFactory.Type type) {
        this.tag = tag;
        this.logUploadService = logUploadService;
        this.type = type;
    }

    @Override
    public void setLevel(LogFactory.Level level) {
        this.level = level;
    }

    private boolean isEnabled(LogFactory.Level target) {
        return target.getValue() >= level.getValue() && level != LogFactory.Level.OFF;
    }

    @Override
    public boolean isDebugEnabled() {
        return isEnabled(LogFactory.Level.DEBUG);
    }

    @Override
    public boolean isInfoEnabled() {
        return isEnabled(LogFactory.Level.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return isEnabled(LogFactory.Level.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return isEnabled(LogFactory.Level.ERROR);
    }

    @Override
    public void debug(Object message) {
        debug(message, null);
    }

    @Override
    public void debug(Object message, Throwable t) {
        write(LogFactory.Level.DEBUG, android.util.Log.DEBUG, message, t);
    }

    @Override
    public void info(Object message) {
        info(message, null);
    }

    @Override
    public void info(Object message, Throwable t) {
        write(LogFactory.Level.INFO, android.util.Log.INFO, message, t);
    }

    @Override
    public void warn(Object message) {
        warn(message, null);
    }

    @Override
    public void warn(Object message, Throwable t) {
        write(LogFactory.Level.WARN, android.util.Log.WARN, message, t);
    }

    @Override
    public void error(Object message) {
        error(message, null);
    }

    @Override
    public void error(Object message, Throwable t) {
        write(LogFactory.Level.ERROR, android.util.Log.ERROR, message, t);
    }

    private synchronized void write(LogFactory.Level target, int priority, Object message, Throwable t) {
        if (!isEnabled(target)) {
            return;
        }
        String text = String.valueOf(message);
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            text = text + " " + sw.toString().replace('\n', ' ');
        }
        android.util.Log.println(priority, tag, text);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File file = new File(FileLogUtils.getLogDirPath(), type.name() + "-" + target.name() + "-" + day);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write("<" + target.name() + "> " + System.currentTimeMillis() + " " + tag + " " + text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
