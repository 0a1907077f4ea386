/*
 * Runnable that reports an upload failure to every listener of an UploadTask, calling onProgress
 * and then onError on each, with the same Progress.
 */
package app.upload;

import com.lzy.okgo.model.Progress;

public class NotifyErrorTask
        implements Runnable {

    public final Progress progress;
    public final UploadTask<?> task;

    public NotifyErrorTask(UploadTask task, final Progress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The task's map is read when this runs, not when it is built, so listeners added in
        // between are also told.
        for (TaskListener listener : task.listeners.values()) {
            listener.onProgress(progress);
            listener.onError(progress);
        }
    }
}
