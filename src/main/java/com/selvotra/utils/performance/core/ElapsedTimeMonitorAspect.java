/*
 * Times each execution of a method carrying the ElapsedTimeMonitor annotation and logs its
 * signature and duration at a level chosen by how long it ran. The around advice reads both
 * clocks, runs the method, and catches any Throwable so the timing is logged even on failure. It
 * then rethrows that Throwable or returns the result. One instance is created in the static
 * initializer and exposed through aspectOf and hasAspect.
 */
package com.selvotra.utils.performance.core;

import com.selvotra.utils.LogUtils;
import com.selvotra.common.component.login.assistant.execption.AnnotationException;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class ElapsedTimeMonitorAspect {

    /**
     * Log tag for every timing message.
     */
    private static final String TAG = ElapsedTimeMonitorAspect.class.getSimpleName();

    /**
     * 非常快的执行时间
     */
    private static final long EXECUTE_EXTREMELY_FAST = 1_000_000L;

    /**
     * 很快的执行时间
     */
    private static final long EXECUTE_VERY_FAST = 10_000_000L;

    /**
     * 快速的执行时间
     */
    private static final long EXECUTE_FAST = 50_000_000L;

    /**
     * 一般的执行时间
     */
    private static final long EXECUTE_MEDIUM = 100_000_000L;

    /**
     * 慢速的执行时间
     */
    private static final long EXECUTE_SLOW = 1_000_000_000L;

    /**
     * 非常慢的执行时间
     */
    private static final long EXECUTE_VERY_SLOW = 3_000L;

    /**
     * 极其慢的执行时间
     */
    private static final long EXECUTE_EXTREMELY_SLOW = 10_000_000L;

    /**
     * Unit shown once the run passes the one-second tier and the message switches to milliseconds.
     */
    private static final String TIME_UNIT_MILLI_SEC = "ms";
    /**
     * 纳秒
     */
    private static final String TIME_UNIT_NANO_SEC = "ns";


    /**
     * Returns the instance built in the static block. If creating it threw, the field is still
     * null, and the NoAspectBoundException carries the saved cause.
     */
    public static ElapsedTimeMonitorAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.selvotra.utils.performance.core.ElapsedTimeMonitorAspect",
                    initFailureCause);
        }
        return perSingletonInstance;
    }


    /**
     * True only when the static block succeeded in creating the instance.
     */
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    @Around("elapsedTimeMonitor()")
    public Object aroundLoginPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Signature signature = joinPoint.getSignature();
        // Anything other than a method join point is rejected with AnnotationException before the
        // target runs or any timing starts.
        if (!(signature instanceof MethodSignature)) {
            throw new AnnotationException("ElapsedTimeMonitor \u6ce8\u89e3\u53ea\u80fd\u7528\u4e8e\u65b9\u6cd5\u4e0a");
        }
        MethodSignature methodSignature = ((MethodSignature) signature);
        // Both clocks are read. Nanoseconds drive the tiers up to one second, and the millisecond
        // difference is used for the message beyond that.
        long start = System.nanoTime();
        long startMillis = System.currentTimeMillis();
        Throwable failure = null;
        Object result = null;
        try {
            // The advised method's return value is returned after the timing below is logged. A
            // Throwable it raises is rethrown there instead.
            result = joinPoint.proceed();
        } catch (Throwable throwable) {
            // The failure is kept rather than rethrown here so the log line below is still
            // written.
            failure = throwable;
        }
        long elapsedTime = System.nanoTime() - start;
        long elapsedTimeMilli = System.currentTimeMillis() - startMillis;
        String tipMsgFormat = "%s elapsedTime=%d %s";
        String tipMsg = String.format(tipMsgFormat, methodSignature.toString(), elapsedTime, TIME_UNIT_NANO_SEC);
        // Tiers in nanoseconds: up to 10 ms is verbose, 50 ms info, 100 ms debug and 1 s warn. For
        // example, 30_000_000 ns (30 ms) passes the first two checks and is logged at info.
        if (elapsedTime <= EXECUTE_EXTREMELY_FAST) {
            LogUtils.v(TAG, tipMsg);
        } else if (elapsedTime <= EXECUTE_VERY_FAST) {
            LogUtils.v(TAG, tipMsg);
        } else if (elapsedTime <= EXECUTE_FAST) {
            LogUtils.i(TAG, tipMsg);
        } else if (elapsedTime <= EXECUTE_MEDIUM) {
            LogUtils.d(TAG, tipMsg);
        } else if (elapsedTime <= EXECUTE_SLOW) {
            LogUtils.w(TAG, tipMsg);
        } else {
            // Past 1_000_000_000 ns the message reports the wall-clock milliseconds instead. For
            // example, 2500 ms is at most EXECUTE_VERY_SLOW (3000) and goes to error, while 4000
            // ms goes to debug.
            String tipMsgMilliSeconds = String.format(tipMsgFormat, methodSignature.toString(), elapsedTimeMilli, TIME_UNIT_MILLI_SEC);
            if (elapsedTimeMilli <= EXECUTE_VERY_SLOW) {
                LogUtils.e(TAG, tipMsgMilliSeconds);
            } else {
                LogUtils.d(TAG, tipMsgMilliSeconds);
            }
        }
        // The Throwable from the advised method is rethrown unchanged, after logging.
        if (failure != null) {
            throw failure;
        }
        return result;
    }

    /**
     * Matches execution of any method annotated with ElapsedTimeMonitor, whatever its return type,
     * name or parameters.
     */
    @Pointcut("execution(@com.selvotra.utils.performance.annotation.ElapsedTimeMonitor * *(..))" )
    public void elapsedTimeMonitor() {
    }
    /**
     * Holds whatever creating the instance threw, for aspectOf to report.
     */
    private static Throwable initFailureCause;

    /**
     * Stays null if creation failed, which is what hasAspect and aspectOf test.
     */
    public static ElapsedTimeMonitorAspect perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new ElapsedTimeMonitorAspect();
    }

    static {try {
        // Any Throwable from creation is stored rather than propagated, so class loading still
        // completes.
        postClinit();
    } catch (Throwable exception) {initFailureCause = exception;}}

}
