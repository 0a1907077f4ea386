/*
 * Times each method matched by elapsedTimeMonitorPointcut and logs the result. recordStart stores
 * System.nanoTime in a per-thread map keyed by the method signature. logElapsedTime removes that
 * entry, computes the difference and logs it under tag, choosing a log level from the duration.
 * AspectJ obtains the single instance through aspectOf.
 */
package app.perf;

import android.util.Log;

import com.selvotra.utils.LogUtils;
import com.selvotra.common.component.login.assistant.execption.AnnotationException;

import java.util.Map;
import java.util.HashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

import org.aspectj.lang.Signature;

@Aspect
public class ElapsedTimeMonitorAspect {
    public static final String tag = "a";

    /**
     * Each thread has its own map, so matched calls on different threads do not share start times.
     */
    public static ThreadLocal<Map<String, Long>> beginTimes = new ThreadLocal<>();

    @Before("elapsedTimeMonitorPointcut(elapsedTimeMonitor)")
    public void recordStart(org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        String targetName = "ElapsedTimeMonitorDefault";
        try {
            targetName = targetName(joinPoint);
        } catch (Throwable tt) {
            tt.printStackTrace();
        }
        synchronized (this) {
            Map<String, Long> timerHash = beginTimes.get();
            if (timerHash == null) {
                timerHash = new HashMap<>();
            }
            // A nested call with the same signature overwrites this start time, so the outer
            // call's after advice finds no entry and logs the warning instead.
            timerHash.put(targetName, System.nanoTime());
            beginTimes.set(timerHash);
        }
    }

    @After("elapsedTimeMonitorPointcut(elapsedTimeMonitor)")
    public void logElapsedTime(org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        String targetName = "ElapsedTimeMonitorDefault";
        try {
            targetName = targetName(joinPoint);
        } catch (Throwable tt) {
            tt.printStackTrace();
        }
        synchronized (this) {
            Map<String, Long> timerHash = beginTimes.get();
            Long beginTime = timerHash.get(targetName);
            // A start time that is missing, such as when the before advice used a different name,
            // produces a warning and no timing line.
            if (beginTime == null) {
                LogUtils.log(Log.WARN, tag, "warning beginTime is null!!! with targetName=" + targetName);
                return;
            }

            long endTime = System.nanoTime();
            long elapsedTime = endTime - beginTime;
            // The entry is removed so that the next call of the same method starts with no stored
            // time.
            timerHash.remove(targetName);
            beginTimes.set(timerHash);

            String curMsg = formatElapsed(targetName, elapsedTime, "ns");

            // Example: 75,000,000 ns passes the 50 ms test and logs at INFO as "name
            // elapsedTime=75000000(ns)".
            if (elapsedTime <= 1000_000) { //1ms
                LogUtils.log(Log.VERBOSE, tag, curMsg);
            } else if (elapsedTime <= 10_000_000) { // 10ms
                LogUtils.log(Log.VERBOSE, tag, curMsg);
            } else if (elapsedTime <= 50_000_000) { //50ms
                LogUtils.log(Log.DEBUG, tag, curMsg);
            } else if (elapsedTime <= 100_000_000) { //100ms
                LogUtils.log(Log.INFO, tag, curMsg);
            } else if (elapsedTime <= 1000_000_000) { //1second
                LogUtils.log(Log.WARN, tag, curMsg);
            } else {
                // Past one second the time is reported in milliseconds. Up to 3 seconds logs at
                // ERROR; anything longer logs at ASSERT.
                elapsedTime /= 1000_000;
                // Integer division truncates. Example: 2,500,000,000 ns becomes 2500 ms, which
                // logs at ERROR.
                curMsg = formatElapsed(targetName, elapsedTime, "ms");
                if (elapsedTime <= 3_000) { // 3s
                    LogUtils.log(Log.ERROR, tag, curMsg);
                } else {
                    LogUtils.log(Log.ASSERT, tag, curMsg);
                }
            }
        }
    }

    public final String formatElapsed(String targetName, long elapsedTime, String unit) {
        return new StringBuilder(targetName)
                .append(" elapsedTime=")
                .append(String.valueOf(elapsedTime))
                .append("(")
                .append(unit)
                .append(")")
                .toString();
    }

    /**
     * A signature that is not a MethodSignature throws AnnotationException. Both advice methods catch it
     * and keep the default name.
     */
    public final String targetName(org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        Signature sign = joinPoint.getSignature();
        if (!(sign instanceof org.aspectj.lang.reflect.MethodSignature)) {
            throw new AnnotationException("ElapsedTimeMonitor 注解只能用于方法上");
        }

        return sign.toString();
    }

    /**
     * The instance is created once when the class loads. If construction throws, INSTANCE stays
     * null and the error is kept in initError so that aspectOf can report its cause.
     */
    public static final ElapsedTimeMonitorAspect INSTANCE;
    public static Throwable initError;
    static {
        ElapsedTimeMonitorAspect instance = null;
        try {
            instance = new ElapsedTimeMonitorAspect();
        } catch (Throwable t) {
            initError = t;
        }
        INSTANCE = instance;
    }
    /**
     * This is AspectJ's singleton accessor. It throws NoAspectBoundException, carrying initError,
     * when the instance could not be created.
     */
    public static ElapsedTimeMonitorAspect aspectOf() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.selvotra.utils.performance.core.ElapsedTimeMonitorAspect", initError);
        }
        return INSTANCE;
    }
}
