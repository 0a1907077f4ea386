/*
 * Times each annotated method call. beforeMethod takes a new id from a counter shared across
 * threads, records the start time under that id in a per-thread map and logs the arguments.
 * afterReturing or afterThrowing then takes the largest id still open in the calling thread,
 * removes its entry and logs the elapsed milliseconds with the result or exception. Because the
 * map is per thread, the before and after advice of one call must run on the same thread for its
 * start time to be found. One instance is made when the class loads and is handed out by aspectOf.
 */
package com.selvotra.utils.aspectj.core;

import android.util.Log;

import app.util2.StringUtils;
import com.selvotra.utils.aspectj.annotation.LogTrace;

import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Logs arguments, elapsed time and the result or thrown exception of methods
 * annotated with {@link LogTrace}.
 */
@Aspect
public class LogTraceAspect {

    private static final String TAG = "Trace";

    public static LogTraceAspect instance;

    /**
     * Keeps what the static initializer threw, so aspectOf can attach it as the cause when no
     * instance exists.
     */
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        instance = new LogTraceAspect();
    }

    /**
     * Throws NoAspectBoundException rather than returning null when static initialization did not
     * set instance.
     */
    public static LogTraceAspect aspectOf() {
        LogTraceAspect aspect = instance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.selvotra.utils.aspectj.core.LogTraceAspect", initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    /**
     * Shared by all threads, so ids are unique across threads; the first id handed out is 1, which
     * leaves 0 meaning no open call.
     */
    private volatile AtomicLong atomicLong;
    /**
     * Maps a trace id to its start time in epoch milliseconds for calls still running in the
     * owning thread; nested traced calls add one entry each.
     */
    private ThreadLocal<Map<Long, Long>> traceThreadLocal;

    public LogTraceAspect() {
        atomicLong = new AtomicLong(0);
        traceThreadLocal = new ThreadLocal<Map<Long, Long>>();
    }

    @Pointcut("execution(* *(..)) && @annotation(logTrace)")
    private void logTracePointcut(LogTrace logTrace) {
    }

    @Before("logTracePointcut(logTrace)")
    public synchronized void beforeMethod(JoinPoint joinPoint, LogTrace logTrace) {
        long traceId = atomicLong.incrementAndGet();
        Map<Long, Long> timeTrace = traceThreadLocal.get();
        // A thread's first traced call finds no map, so a new one is created here and stored by
        // the set below.
        if (timeTrace == null) timeTrace = new HashMap<>();
        timeTrace.put(traceId, System.currentTimeMillis());
        traceThreadLocal.set(timeTrace);

        Signature signature = joinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        StringBuffer buffer = new StringBuffer();

        Class[] paramTypes = methodSignature.getParameterTypes();
        String[] paramNames = methodSignature.getParameterNames();
        Object[] paramValues = joinPoint.getArgs();
        // The loop is bounded by the shortest of the three arrays, so no index can run past any of
        // them.
        int len = paramNames.length;
        len = Math.min(len, paramValues.length);
        len = Math.min(len, paramTypes.length);

        // %04d pads to four digits, so id 7 prints as [traceId=0007], while larger ids print in
        // full.
        buffer.append(String.format("[traceId=%04d] ", traceId))
                .append(methodSignature.toShortString())
                .append(": Args ==> args.length = ").append(len);

        for (int i = 0; i < len; ++i) {
            buffer.append('\n').append(paramTypes[i].getSimpleName()).append(' ')
                    .append('[').append(paramNames[i]).append(']')
                    .append(" = ").append(paramValues[i]);
        }
        Log.d(TAG, buffer.toString());
    }

    @AfterReturning(value = "logTracePointcut(logTrace)", returning = "result")
    public synchronized void afterReturing(JoinPoint joinPoint, LogTrace logTrace, Object result) {
        // The id is the largest one still open in this thread, which belongs to the innermost
        // traced call, the one now returning.
        long traceId = lastTraceId(traceThreadLocal.get());
        Signature signature = joinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Map<Long, Long> timeTrace = traceThreadLocal.get();
        // Null when this thread has never run beforeMethod, in which case nothing can be timed.
        if (timeTrace == null) {
            Log.w(TAG, "warning traceMap has been recycled!!! " + methodSignature.toShortString());
        } else {
            Long startTime = timeTrace.get(traceId);
            boolean voidMethod = void.class == methodSignature.getReturnType();
            // Happens when no entry is open, because lastTraceId then returns 0, which is never a
            // real id.
            if (startTime == null) {
                Log.w(TAG, StringUtils.format("warning startTime is null!!! {} with timeTrace.size={}", methodSignature.toShortString(), timeTrace.size()));
            } else {
                // Elapsed wall-clock time in milliseconds; removing the entry means the next
                // return in this thread finds the enclosing call's id as the largest.
                long costSecond = System.currentTimeMillis() - startTime;
                timeTrace.remove(traceId);
                traceThreadLocal.set(timeTrace);

                StringBuffer buffer = new StringBuffer();
                buffer.append(String.format("[traceId=%04d] ", traceId))
                        .append(methodSignature.toShortString())
                        .append(voidMethod ? ": Spend " : ": Spend ").append(costSecond).append("ms")
                        .append(", Returning ==> ");
                // Void methods log the word Void; other methods log the declared return type name
                // and the returned value on a new line.
                if (voidMethod) {
                    buffer.append("Void");
                } else {
                    buffer.append('\n');
                    buffer.append(methodSignature.getReturnType().getSimpleName())
                            .append(" = ").append(result);
                }
                Log.i(TAG, buffer.toString());
            }
        }
    }

    @AfterThrowing(value = "logTracePointcut(logTrace)", throwing = "ex")
    public void afterThrowing(JoinPoint joinPoint, LogTrace logTrace, Throwable ex) {
        // Takes the largest id still open in this thread, which belongs to the innermost traced
        // call, the one now throwing.
        long traceId = lastTraceId(traceThreadLocal.get());
        String methodName = joinPoint.getSignature().toShortString();
        Map<Long, Long> timeTrace = traceThreadLocal.get();
        if (timeTrace == null) {
            Log.w(TAG, "warning traceMap has been recycled!!! " + methodName);
        } else {
            Long startTime = timeTrace.get(traceId);
            if (startTime == null) {
                Log.w(TAG, StringUtils.format("warning startTime is null!!! {} with timeTrace.size={}", methodName, timeTrace.size()));
            } else {
                // Removing the finished call's entry here keeps the enclosing call's id the
                // largest one left for its own after advice.
                long costSecond = System.currentTimeMillis() - startTime;
                timeTrace.remove(traceId);
                traceThreadLocal.set(timeTrace);

                StringBuffer buffer = new StringBuffer();
                buffer.append(String.format("[traceId=%04d] ", traceId))
                        .append(methodName).append(": Spend ").append(costSecond).append("ms")
                        .append(", Throwable ==> ").append(StringUtils.getMessage(ex));
                // Passing ex as well makes the log carry its stack trace, not just the message.
                Log.e(TAG, buffer.toString(), ex);
            }
        }
    }

    /**
     * Returns 0 for a null or empty map; for example, open ids 3 and 5 give 5.
     */
    private static long lastTraceId(Map<Long, Long> timeTrace) {
        long last = 0;
        if (timeTrace != null) {
            for (Long id : timeTrace.keySet()) {
                last = Math.max(last, id);
            }
        }
        return last;
    }
}
