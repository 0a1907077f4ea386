/*
 * Runnable that calls onProgress with the stored Progress on every listener in the UploadTask's
 * map, read at the moment it runs.
 */
package app.upload;

import com.lzy.okgo.model.Progress;

public class NotifyProgressTask
        implements Runnable {

    public final Progress progress;
    public final UploadTask<?> task;

    public NotifyProgressTask(UploadTask task, final Progress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (TaskListener listener : task.listeners.values()) {
            listener.onProgress(progress);
        }
    }
}
