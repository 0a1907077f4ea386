/*
 * Runs one queued upload of a request's file to either AWS S3 or Qiniu and mirrors its state into
 * a shared Progress record. UploadManager.isUploadByAWS picks the backend on each run. start
 * requires the task to be saved, posts NONE then WAITING and queues itself on the CustomOkUpload
 * pool, which later calls run. run marks the task LOADING, and each backend's callbacks update
 * fraction, size and speed before ending in postOnFinish or postOnError. Every post method writes
 * Progress to the database, then notifies listeners on the UI thread. A pause works by moving
 * progress.status away from LOADING. The next progress callback then cancels rawCall and sets the
 * cancellation signal.
 */
package com.lzy.okserver.upload;

import android.content.ContentValues;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.ProgressRequestBody;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.CustomOkUpload;
import com.lzy.okserver.qn.QnUploadHelper;
import com.lzy.okserver.task.PriorityRunnable;
import com.qiniu.android.http.ResponseInfo;
import com.selvotra.utils.MD5Utils;
import app.util2.StringUtils;

import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomUploadTask<T> extends UploadTask<T> {

    private static final String TAG = CustomUploadTask.class.getSimpleName();

    public static final String DOMAIN = "http://cdn-bucket.example/";
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Wraps this task with progress.priority so the pool can order queued uploads.
     */
    private PriorityRunnable priorityRunnable;

    /**
     * Bytes reported at the previous progress callback. Each callback passes currentSize minus
     * lastSize to updateProgress, so callbacks at 100 and then 250 bytes pass 100 and then 150.
     * start resets it to 0.
     */
    private long lastSize;

    /**
     * Read from the CustomOkUpload singleton when the task is constructed.
     */
    private ThreadPoolExecutor executor = CustomOkUpload.getInstance().getThreadPool().getExecutor();

    public CustomUploadTask(String tag, Request<T, ? extends Request> request) {
        super(tag, request);
    }

    public CustomUploadTask(String tag, String targetPath, Request<T, ? extends Request> request) {
        super(tag, targetPath, request);
    }

    public CustomUploadTask(Progress progress) {
        super(progress);
    }

    /** 开始上传 */
    @Override
    public CustomUploadTask<T> start() {
        // The tag must be known to both the task registry and the database manager, which save()
        // is expected to provide.
        if (CustomOkUpload.getInstance().getTask(progress.tag) == null || UploadManager.getInstance().get(progress.tag) == null)
            throw new IllegalStateException("you must call UploadTask#save() before UploadTask#start()！");

        // A task already WAITING or LOADING is only logged. Any other status, such as ERROR or
        // FINISH, starts a fresh run from zero.
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
            HttpParams.FileWrapper fileWrapper = progress.request.getFileParam(progress.tag);
            // The Qiniu path derives currentSize from this total.
            progress.totalSize = fileWrapper.file.length();
            lastSize = 0;
            postOnStart(progress);
            postWaiting(progress);
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            executor.execute(priorityRunnable);
        } else {
            OkLogger.w("the task with tag " + progress.tag + " is already in the upload queue, current task status is " + progress.status);
        }
        return this;
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        postLoading(progress);

        try {
            final Request<?, ? extends Request> newRequest = progress.request;
            // rawCall is used only as a shared cancelled flag: once it is cancelled, every later
            // progress callback returns early.
            final Call rawCall = newRequest.getRawCall();
            // 上传之前先对包装请求体的进行替换,监听进度
            newRequest.uploadInterceptor(new ProgressRequestBody.UploadInterceptor() {
                @Override
                public void uploadProgress(Progress progress) {
                    if (rawCall.isCanceled()) {
                        return;
                    }

                    if (CustomUploadTask.this.progress.status != Progress.LOADING) {
                        rawCall.cancel();
                        return;
                    }
                    CustomUploadTask.this.progress.from(progress);
                    postLoading(CustomUploadTask.this.progress);
                }
            });

            HttpParams.FileWrapper fileWrapper = newRequest.getFileParam(progress.tag);

            final String filePath = fileWrapper.file.getAbsolutePath();
            final String fileName = fileWrapper.fileName;

            progress.filePath = filePath;
            progress.fileName = fileName;

            if (StringUtils.isBlank(progress.folder)) {
                // Folder is the path up to the first occurrence of the file name, so
                // "/sdcard/a/pic.jpg" with "pic.jpg" gives "/sdcard/a/". If the name is absent,
                // indexOf returns -1, substring throws, and the outer catch reports an error.
                progress.folder = filePath.substring(0, filePath.indexOf(fileName));
            }

            final CustomUpCancellationSignal upCancellationSignal = new CustomUpCancellationSignal() {
                // volatile, so a cancel() made from a callback thread is seen by whichever thread
                // polls isCancelled.
                private volatile boolean isCancelled = false;

                @Override
                public boolean isCancelled() {
                    return this.isCancelled;
                }

                @Override
                public void cancel() {
                    this.isCancelled = true;
                }
            };

            if (UploadManager.getInstance().isUploadByAWS()) {
                //上传到AWS
                UploadManager.getInstance().getAwsUploadHelper().uploadFile(progress.folder, filePath, new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        Log.i(TAG, "onStateChanged: id=" + id + " state=" + state);
                        // Only COMPLETED ends the task, and other states are just logged. A task
                        // that was paused meanwhile is not marked finished.
                        if (state.ordinal() == TransferState.COMPLETED.ordinal()) {
                            if (progress.status != Progress.LOADING) {
                                return;
                            }
                            // AWS returns no JSON body, so the result is built from the file's MD5
                            // hash and its name.
                            JSONObject data = new JSONObject();
                            try {
                                data.put("hash", MD5Utils.encode(fileWrapper.file));
                                data.put("key", fileName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Unchecked cast: listeners receive a JSONObject whatever T is.
                            postOnFinish(progress, (T) data);
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                        Log.v(TAG, "onProgressChanged: id=" + id + " bytesCurrent=" + bytesCurrent + " bytesTotal=" + bytesTotal);

                        if (rawCall.isCanceled()) {
                            return;
                        }

                        // The signal is set here, but only the Qiniu upload receives it; for AWS
                        // this only cancels rawCall.
                        if (progress.status != Progress.LOADING) {
                            rawCall.cancel();
                            upCancellationSignal.cancel();
                            return;
                        }
                        // Example: 512 of 2048 bytes gives 0.25. Because the division is done in
                        // double, a bytesTotal of 0 yields NaN or Infinity instead of throwing.
                        progress.fraction = (float) (bytesCurrent * 1.0 / bytesTotal);
                        progress.currentSize = bytesCurrent;
                        Progress.updateProgress(progress, progress.currentSize - lastSize, null);
                        lastSize = progress.currentSize;
                        postLoading(progress);
                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        Log.w(TAG, "onError: id=" + id + " ex=" + ex);
                        // Errors are posted without checking status, so a paused task can still
                        // end up as ERROR.
                        postOnError(progress, ex);
                    }
                });
            } else {
                //上传到七牛
                QnUploadHelper.UploadCallBack callBack = new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String key, JSONObject response) {
                        Log.i(TAG, key);
                        // Qiniu's response JSON is passed on as T through an unchecked cast.
                        postOnFinish(progress, (T) response);
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        Log.i(TAG, key + " " + info.error);
                        // Only the SDK's error text survives, wrapped in a Throwable.
                        postOnError(progress, new Throwable(info.error));
                    }

                    @Override
                    public void progress(String key, double percent) {
                        Log.i(TAG, key + ": " + percent);

                        if (rawCall.isCanceled()) {
                            return;
                        }

                        if (progress.status != Progress.LOADING) {
                            rawCall.cancel();
                            upCancellationSignal.cancel();
                            return;
                        }
                        progress.fraction = (float) percent;
                        // Example: totalSize 2000 with percent 0.3 gives 600 bytes, with fractions
                        // truncated by the cast.
                        progress.currentSize = (long) (progress.totalSize * percent);
                        Progress.updateProgress(progress, progress.currentSize - lastSize, null);
                        lastSize = progress.currentSize;
                        postLoading(progress);
                    }
                };

                // The file name becomes the storage key. An uninitialized helper throws here, and
                // the catch below turns that into ERROR.
                QnUploadHelper.uploadFile(filePath, fileName, callBack, upCancellationSignal);
            }

        } catch (Exception e) {
            // Any setup failure, such as a missing file param or a bad folder substring, marks the
            // task ERROR.
            postOnError(progress, e);
        }
    }

    private void postOnStart(final Progress progress) {
        // NONE with zero speed is persisted before onStart reaches listeners.
        progress.speed = 0;
        progress.status = Progress.NONE;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onStart(progress);
                }
            }
        });

    }

    private void postWaiting(final Progress progress) {
        progress.speed = 0;
        // Listeners get this state through onProgress, since there is no dedicated waiting event.
        progress.status = Progress.WAITING;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postLoading(final Progress progress) {
        // Persists whatever the callbacks last set, with no status change.
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners.values()) {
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
                for (UploadListener<T> listener : listeners.values()) {
                    // Each listener gets onProgress before onError, so progress views see the
                    // ERROR state first.
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postOnFinish(final Progress progress, final T t) {
        progress.speed = 0;
        // Fraction is forced to 1 even if the last progress callback reported less.
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        updateDatabase(progress);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UploadListener listener : listeners.values()) {
                    listener.onProgress(progress);
                    listener.onFinish(t, progress);
                }
            }
        });
    }

    /**
     * Rows are keyed by tag. The UI runnables read this same mutable Progress later, so listeners
     * see its state when they run, not when they were posted.
     */
    private void updateDatabase(Progress progress) {
        ContentValues contentValues = Progress.buildUpdateContentValues(progress);
        UploadManager.getInstance().update(contentValues, progress.tag);
    }
}
