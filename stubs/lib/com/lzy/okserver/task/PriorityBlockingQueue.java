// Stand-in for OkServer 2 (com.lzy.okserver.task.PriorityBlockingQueue): the work queue of the task
// pools, ordering PriorityRunnables by priority (higher first), then by arrival.
package com.lzy.okserver.task;

import java.util.Comparator;

public class PriorityBlockingQueue<E> extends java.util.concurrent.PriorityBlockingQueue<E> {

    private static final Comparator<Object> ORDER = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            if (!(a instanceof PriorityRunnable) || !(b instanceof PriorityRunnable)) return 0;
            PriorityRunnable x = (PriorityRunnable) a;
            PriorityRunnable y = (PriorityRunnable) b;
            if (x.priority != y.priority) return y.priority - x.priority;
            return Long.compare(x.serial, y.serial);
        }
    };

    public PriorityBlockingQueue() {
        super(11, ORDER);
    }
}
