/*
 * Shared state for an upload job: the constructor turns tag, folder and request into a Progress
 * record with status NONE, plus an empty listener map that the Notify runnables read when run.
 */
package app.upload;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import app.manager.ExecutorRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class UploadTaskBase<T> implements Runnable {

    // 文件信息
    public Progress progress;
    public Map<Object, TaskListener<T>> listeners;


    public UploadTaskBase(final String tag, final String folder, final Request<T, ? extends Request> request) {
        progress = new Progress();

        // A null tag throws NullPointerException with the message tag == null.
        progress.tag = Objects.requireNonNull(tag, "tag == null");
        progress.url = request.getBaseUrl();
        progress.folder = folder;
        progress.status = Progress.NONE;
        // -1 marks the total size as not yet known.
        progress.totalSize = -1;
        progress.request = request;

        ExecutorRegistry.Holder.INSTANCE.getThreadPool();
        listeners = new HashMap<>();
    }
}
