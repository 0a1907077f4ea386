package com.selvotra.utils.aspectj.core;

import android.os.SystemClock;
import android.util.Log;

import com.selvotra.utils.LogUtils;
import com.selvotra.utils.aspectj.annotation.LogTime;

import org.aspectj.lang.JoinPoint;

/**
 * Times the methods marked {@link LogTime}: begin records the start, the end calls log the time
 * taken. The calls are made inline by the methods themselves.
 */
public class LogTimeAspect {

    public static final String TAG = "LogTime";

    private static final LogTimeAspect INSTANCE = new LogTimeAspect();

    /**
     * Start of the current measurement, in milliseconds of uptime.
     */
    public long startTime;

    public static LogTimeAspect aspectOf() {
        return INSTANCE;
    }

    public void beginWithoutTooLong() {
        startTime = SystemClock.uptimeMillis();
    }

    public void startTimeLog() {
        beginWithoutTooLong();
    }

    public void endWithoutTooLong(long startTime, String tag, String message) {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        LogUtils.log(Log.DEBUG, tag, message + " spend=" + elapsed + "ms");
    }

    public void finishTimeLog(String message) {
        endWithoutTooLong(startTime, TAG, message);
    }

    public void afterExecution(JoinPoint joinPoint, LogTime logTime) {
        String name = joinPoint == null ? "" : joinPoint.getSignature().toShortString();
        endWithoutTooLong(startTime, TAG, name);
    }
}
