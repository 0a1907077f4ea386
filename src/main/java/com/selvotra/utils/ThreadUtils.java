package com.selvotra.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.vertex.sync3.VertexSyncTask;
import app.vertex.sync3.VertexSyncWorker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared executors cached by type, plus one scheduled executor per task.
 */
public class ThreadUtils {

    public static final String TAG = ThreadUtils.class.getSimpleName();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final Map<Integer, Map<Integer, ExecutorService>> pools = new ConcurrentHashMap<>();

    public static final Map<Task, ScheduledExecutorService> scheduledPools = new ConcurrentHashMap<>();

    /**
     * With 4 CPUs, io runs a fixed 9 threads over an effectively unbounded queue, so it never
     * grows beyond that. Cpu starts at 5 and adds threads up to 9 only once its 128-slot queue is
     * full, then rejects. A default type of 0 or an unlisted negative makes newFixedThreadPool
     * throw IllegalArgumentException.
     */
    public static ExecutorService createExecutor(final int type, final int priority) {
        // -1 single, -2 cached, -4 io, -8 cpu; any other value is the size of a fixed pool
        switch (type) {
            case -2:
                return Executors.newCachedThreadPool(new UtilsThreadFactory("cached", priority));
            case -1:
                return Executors.newSingleThreadExecutor(new UtilsThreadFactory("single", priority));
            case -4:
                return new ThreadPoolExecutor(CPU_COUNT * 2 + 1, CPU_COUNT * 2 + 1, 30, TimeUnit
                        .SECONDS, new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE), new UtilsThreadFactory("io", priority));
            case -8:
                return new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT * 2 + 1,
                        30, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        new UtilsThreadFactory("cpu", priority));
            default:
                return Executors.newFixedThreadPool(type, new UtilsThreadFactory("fixed(" + type + ")", priority));
        }
    }

    /**
     * Builds the executor for a type on first use at priority 5, the normal thread priority, and
     * returns that same instance afterwards.
     */
    public static ExecutorService getExecutor(final int type) {
        Map<Integer, ExecutorService> typePools = pools.get(type);
        if (typePools == null) {
            typePools = new ConcurrentHashMap<>();
            final ExecutorService pool = createExecutor(type, 5);
            typePools.put(5, pool);
            pools.put(type, typePools);
            return pool;
        } else {
            ExecutorService pool = typePools.get(5);
            if (pool == null) {
                pool = createExecutor(type, 5);
                typePools.put(5, pool);
            }
            return pool;
        }
    }
    public static ExecutorService getPoolByType(final int type) {
        return getExecutor(type);
    }

    public static ExecutorService getPool(final int type) {
        return getExecutor(type);
    }

    public static ScheduledExecutorService getScheduledPool(final Task task) {
        return getScheduledExecutor(task);
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Each task gets its own single-thread, max-priority scheduler; Task.run removes and shuts it
     * down once the task finishes.
     */
    public static ScheduledExecutorService getScheduledExecutor(final Task task) {
        ScheduledExecutorService scheduledPool = scheduledPools.get(task);
        if (scheduledPool == null) {
            scheduledPool = Executors.newScheduledThreadPool(1, new UtilsThreadFactory("scheduled", Thread.MAX_PRIORITY));
            scheduledPools.put(task, scheduledPool);
        }
        return scheduledPool;
    }

    /**
     * The inherited AtomicLong numbers threads within one factory. The static poolNumber is shared
     * by all factories, so names look like "cpu-pool-3-thread-1".
     */
    public static final class UtilsThreadFactory extends AtomicLong implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;
        private final int priority;

        public UtilsThreadFactory(final String prefix, final int priority) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = prefix + "-pool-" + poolNumber.getAndIncrement() + "-thread-";
            this.priority = priority;
        }

        @Override
        public Thread newThread(final @NonNull Runnable r) {
            // A stack size of 0 means the platform default.
            Thread t = new Thread(group, r, namePrefix + getAndIncrement(), 0) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } catch (Throwable t) {
                        // errors thrown by the task are swallowed
                    }
                }
            };
            // Threads inherit daemon status from their creator, so it is forced off here.
            if (t.isDaemon()) t.setDaemon(false);
            t.setPriority(priority);
            return t;
        }
    }

    public static String getThreadInfo() {
        Thread thread = Thread.currentThread();
        long tid = thread.getId();
        String tname = thread.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(tname)
                .append("-")
                .append(tid)
                .append(" is main thread: ")
                .append(Looper.myLooper() == Looper.getMainLooper());
        return sb.toString();
    }

    public static class MainThread {
        public static Handler mainHandler;

        static {
            // If no main looper is available, mainHandler stays null and runOnMainThread runs work
            // inline on the caller's thread.
            Looper looper = null;
            try {
                looper = Looper.getMainLooper();
            } catch (Exception ignore) {
            }
            mainHandler = looper != null ? new Handler(looper) : null;
        }

        /**
         * Always posts, even from the main thread, so r runs later rather than immediately.
         */
        public static void runOnMainThread(Runnable r) {
            if (mainHandler != null) {
                mainHandler.post(r);
            } else {
                r.run();
            }
        }
    }

    /**
     * State leaves 0 only once, so the first outcome wins. A subclass that is not a VertexSyncTask
     * fails the cast, lands in the catch and is marked failed.
     */
    public static abstract class Task<T> implements Runnable {

        // 0 = new, 1 = completed, 3 = failed
        public volatile int state = 0;

        @Override
        public void run() {
            try {
                VertexSyncWorker.process(((VertexSyncTask) this).data);
                // The state is checked after processing, so a rerun still processes but records no
                // second outcome.
                if (state != 0) {
                    return;
                }
                state = 1;
                // Removing and shutting down this task's scheduler stops any further scheduled
                // reruns.
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ScheduledExecutorService scheduledPool = scheduledPools.get(Task.this);
                        if (scheduledPool != null) {
                            scheduledPools.remove(Task.this);
                            scheduledPool.shutdownNow();
                        }
                    }
                });
            } catch (Throwable throwable) {
                if (state != 0) {
                    return;
                }
                state = 3;
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ScheduledExecutorService scheduledPool = scheduledPools.get(Task.this);
                        if (scheduledPool != null) {
                            scheduledPools.remove(Task.this);
                            scheduledPool.shutdownNow();
                        }
                    }
                });
            }
        }
    }
}
