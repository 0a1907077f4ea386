/*
 * Runnable that calls onStart with the stored Progress on every listener in the UploadTask's map,
 * read at the moment it runs.
 */
package app.upload;

import com.lzy.okgo.model.Progress;

public class NotifyStartTask
        implements Runnable {

    public final Progress progress;
    public final UploadTask<?> task;

    public NotifyStartTask(UploadTask task, final Progress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (TaskListener listener : task.listeners.values()) {
            listener.onStart(progress);
        }
    }
}
