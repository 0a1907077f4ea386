/*
 * Lazily builds one UploadThreadPool per holder on the first getExecutor() call, using a
 * PriorityBlockingQueue, the default thread factory and AbortPolicy.
 */
package app.upload;

import com.lzy.okserver.task.PriorityBlockingQueue;

import app.queue.UploadThreadPool;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadExecutorHolder {
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;
    public UploadThreadPool executor;

    public UploadThreadPool getExecutor() {
        if (executor == null) {
            // The second null check stops a thread that waited on the lock from building another
            // pool once the first thread has set the field.
            synchronized (UploadExecutorHolder.class) {
                if (executor == null) {
                    executor = new UploadThreadPool(1, 5, 1, KEEP_ALIVE_UNIT, new PriorityBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }
}
