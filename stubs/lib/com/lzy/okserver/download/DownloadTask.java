// Stand-in for OkServer 2 (com.lzy.okserver.download.DownloadTask): one download, kept in the
// download table, run on the download pool; it writes the reply body to folder/fileName and tells
// its listeners on the main thread.
package com.lzy.okserver.download;

import android.content.ContentValues;
import android.text.TextUtils;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.PriorityRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Call;
import okhttp3.ResponseBody;

@SuppressWarnings("rawtypes")
public class DownloadTask implements Runnable {

    public Progress progress;
    public Map<Object, DownloadListener> listeners;
    private final ThreadPoolExecutor executor;
    private PriorityRunnable priorityRunnable;
    private volatile Call rawCall;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        HttpUtils.checkNotNull(tag, "tag == null");
        progress = new Progress();
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.url = request.getBaseUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.request = request;
        executor = OkDownload.getInstance().getThreadPool().getExecutor();
        listeners = new HashMap<>();
    }

    public DownloadTask folder(String folder) {
        if (folder != null && !TextUtils.isEmpty(folder.trim())) progress.folder = folder;
        else OkLogger.w("folder is null, ignored!");
        return this;
    }

    public DownloadTask fileName(String fileName) {
        if (fileName != null && !TextUtils.isEmpty(fileName.trim())) progress.fileName = fileName;
        else OkLogger.w("fileName is null, ignored!");
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask save() {
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        HttpUtils.checkNotNull(listener, "listener == null");
        listeners.remove(listener.tag);
    }

    /** Queues the task; it must be kept by OkDownload and saved first. */
    public DownloadTask start() {
        if (OkDownload.getInstance().getTask(progress.tag) == null || DownloadManager.getInstance().get(progress.tag) == null)
            throw new IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()！");
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
            postOnStart(progress);
            postWaiting(progress);
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else {
            OkLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
        }
        return this;
    }

    public void pause() {
        executor.remove(priorityRunnable);
        if (progress.status == Progress.WAITING) {
            postPause(progress);
        } else if (progress.status == Progress.LOADING) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            if (rawCall != null) rawCall.cancel();
        }
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        postLoading(progress);
        try {
            rawCall = progress.request.getRawCall();
            okhttp3.Response response = rawCall.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                postOnError(progress, new IOException("HTTP " + response.code() + " " + response.message()));
                return;
            }
            if (TextUtils.isEmpty(progress.fileName)) {
                String path = response.request().url().encodedPath();
                progress.fileName = path.substring(path.lastIndexOf('/') + 1);
                if (TextUtils.isEmpty(progress.fileName)) progress.fileName = "download_" + System.currentTimeMillis();
            }
            File folder = new File(progress.folder);
            if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) throw new IOException("cannot create folder " + folder);
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = body.contentLength();
            progress.currentSize = 0;
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1 && progress.status == Progress.LOADING) {
                    out.write(buffer, 0, len);
                    progress.currentSize += len;
                    Progress.updateProgress(progress, len, progress.totalSize, new Progress.Action() {
                        @Override
                        public void call(Progress progress) {
                            postLoading(progress);
                        }
                    });
                }
            } finally {
                IOUtils.closeQuietly(out);
                IOUtils.closeQuietly(in);
            }
            if (progress.status == Progress.PAUSE) {
                postPause(progress);
            } else if (progress.status == Progress.LOADING) {
                postOnFinish(progress, file);
            }
        } catch (Throwable e) {
            if (progress.status == Progress.PAUSE) postPause(progress);
            else postOnError(progress, e);
        }
    }

    private void postOnStart(final Progress progress) {
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onStart(progress);
                }
            }
        });
    }

    private void postWaiting(Progress progress) {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        postLoading(progress);
    }

    private void postPause(Progress progress) {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        postLoading(progress);
    }

    private void postLoading(final Progress progress) {
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postOnError(final Progress progress, final Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postOnFinish(final Progress progress, final File file) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    private void updateDatabase(Progress progress) {
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        DownloadManager.getInstance().update(contentValues, progress.tag);
    }
}
