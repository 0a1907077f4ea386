// Stand-in for OkServer 2 (com.lzy.okserver.task.PriorityRunnable): a task runnable with a
// priority; PriorityBlockingQueue runs higher priorities first, equal ones in order of arrival.
package com.lzy.okserver.task;

import java.util.concurrent.atomic.AtomicLong;

public class PriorityRunnable implements Runnable {
    private static final AtomicLong SEQ = new AtomicLong();

    public final int priority;
    public final long serial;
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        this.serial = SEQ.getAndIncrement();
    }

    @Override
    public void run() {
        runnable.run();
    }
}
