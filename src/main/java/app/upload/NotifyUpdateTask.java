/*
 * Runnable that calls onProgress on every listener of an UploadTask; UploadTask posts it to the UI
 * thread after each saved progress change.
 */
package app.upload;

import com.lzy.okgo.model.Progress;

public class NotifyUpdateTask
        implements Runnable {

    public final Progress progress;
    public final UploadTask<?> task;

    public NotifyUpdateTask(UploadTask task, final Progress progress) {
        this.progress = progress;
        this.task = task;
    }

    @Override
    public void run() {

        for (TaskListener listener : task.listeners.values()) {
            listener.onProgress(progress);
        }
    }
}
