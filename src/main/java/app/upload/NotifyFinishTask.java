/*
 * Runnable that reports a finished upload to every listener of an UploadTask, calling onProgress
 * and then onFinish with the stored result and Progress.
 */
package app.upload;

import com.lzy.okgo.model.Progress;

public class NotifyFinishTask
        implements Runnable {

    public final Progress progress;
    public final UploadTask<?> task;
    public final Object result;

    public NotifyFinishTask(UploadTask task, final Progress progress, final Object result) {
        this.task = task;
        this.progress = progress;
        this.result = result;
    }

    @Override
    public void run() {

        // The result is passed through untyped; UploadTask supplies a JSONObject holding the file
        // hash and key.
        for (TaskListener listener : task.listeners.values()) {
            listener.onProgress(progress);
            listener.onFinish(result,progress);
        }
    }
}
