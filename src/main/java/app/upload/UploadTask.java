/*
 * Runs one file upload through the AWS S3 transfer helper held by UploadManager and mirrors its
 * lifecycle into the shared Progress record. run() marks the record LOADING, resolves the file
 * from the request's file parameters, fills in path, name and folder, then hands the file to the
 * helper with a TransferListener. That listener's callbacks set fraction, size and status, persist
 * each change through saveProgress and post Notify runnables to the UI thread for the registered
 * listeners. Exceptions thrown during setup are caught and reported as ERROR the same way.
 */
package app.upload;

import android.content.ContentValues;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import app.async.task.executor.PriorityAsyncTask;
import app.constants.Constants;
import app.queue.IndexedRunnable;
import app.util.AppUtils;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.request.base.ProgressRequestBody;
import com.lzy.okgo.utils.HttpUtils;
import app.util2.StringUtils;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask<T> extends UploadTaskBase<T> {

    public static final String TAG = UploadTask.class.getSimpleName();

    static {
        MediaType.parse("application/json;charset=utf-8");
    }

    public IndexedRunnable taskRunnable;
    public ThreadPoolExecutor executor;

    /**
     * Bytes reported by the previous progress callback; starting at 0, each callback passes the
     * growth since then, e.g. 4096 after 1000 gives 3096.
     */
    public long lastSize;

    public UploadTask(String tag, String folder, Request<T, ? extends Request> request) {
        super(tag, folder, request);
        executor = PriorityAsyncTask.getExecutor();
    }

    /**
     * Updates the "upload" row whose tag equals progress.tag; no row is inserted if none matches.
     * UploadManager serializes writers under its lock. Exceptions are printed, not rethrown, so a
     * failed save never stops the upload.
     */
    public final void saveProgress(final Progress progress) {
        ContentValues values = Progress.buildUpdateContentValues(progress);
        UploadManager.getInstance().update(values, progress.tag);
    }

    @Override
    public void run() {
        Progress progress = this.progress;
        progress.status = Progress.LOADING;
        // Saved and announced before any setup, so listeners see LOADING even if a failure below
        // switches it straight to ERROR.
        saveProgress(progress); // 将状态保存到数据库
        HttpUtils.runOnUiThread(new NotifyUpdateTask(this, progress));// 通知进度更新
        try {
            final Request<?, ? extends Request> request = this.progress.request;
            final Call call = request.getRawCall();

            // add uploadInterceptor
            request.uploadInterceptor(new ProgressRequestBody.UploadInterceptor() {
                @Override
                public void uploadProgress(Progress progress) {
                }
            });
            final HttpParams.FileWrapper fileParam = request.getFileParam(this.progress.tag);
            File file = fileParam.file;
            final String uploadPath = file.getAbsolutePath();

            final String fileName = fileParam.fileName;

            this.progress.filePath = uploadPath;
            this.progress.fileName = fileName;
            if (StringUtils.isBlank(progress.folder)) {
                // The folder is the path prefix before the file name: /sdcard/pics/a.jpg with name
                // a.jpg gives /sdcard/pics/. If the name is absent, indexOf returns -1, substring
                // throws, and the catch reports ERROR.
                this.progress.folder = uploadPath.substring(0, uploadPath.indexOf(fileName));
            }

            final UploadCallback callback = new UploadCallback() {
            };

            UploadManager manager = UploadManager.getInstance();
            // The helper must be set before any upload runs; otherwise this exception ends setup
            // and becomes an ERROR status.
            if (manager.getAwsUploadHelper() == null) {
                throw new RuntimeException(Constants.NAME + " has not been initialized yet!");
            }

            // run() only hands the file off here; completion, progress and failure are reported
            // later through this listener.
            manager.getAwsUploadHelper().uploadFile(this.progress.folder, uploadPath, new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED changes the record; other states are ignored and failures
                    // arrive through onError.
                    switch (state) {
                        case COMPLETED:
                            // Result given to onFinish: the file hash and the file name under key;
                            // a JSON failure is printed and the partly filled object still goes
                            // out.
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("hash", AppUtils.CollectionUtils.getFileHash(fileParam.file));
                                ret.put("key", fileName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Progress progress = UploadTask.this.progress;
                            // Forced to full with zero speed so the finished record reads complete
                            // whatever the last progress callback reported.
                            progress.speed = 0;
                            progress.fraction = 1.0f;
                            progress.status = Progress.FINISH;
                            saveProgress(progress);

                            HttpUtils.runOnUiThread(new NotifyFinishTask(UploadTask.this, progress, ret));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    if (call.isCanceled()) {
                        return;
                    }

                    Progress progress = UploadTask.this.progress;
                    // 更新进度
                    if (progress.status != Progress.LOADING) {
                        // If anything has moved the status off LOADING, the call is cancelled and
                        // later callbacks return early at the isCanceled check.
                        call.cancel();
                        return;
                    }

                    // Multiplying by 1.0 forces floating division: 2,500 of 10,000 bytes gives
                    // 0.25, where long division would give 0.
                    progress.fraction = (float) (bytesCurrent * 1.0 / bytesTotal);
                    progress.currentSize = bytesCurrent;
                    Progress.updateProgress(progress, progress.currentSize - lastSize, null);
                    lastSize = progress.currentSize;

                    saveProgress(progress); // 将状态保存到数据库
                    HttpUtils.runOnUiThread(new NotifyUpdateTask(UploadTask.this, progress));// 通知进度更新
                }

                @Override
                public void onError(int id, Exception ex) {
                    Progress progress = UploadTask.this.progress;
                    progress.speed = 0;
                    progress.status = Progress.ERROR;
                    progress.exception = ex;

                    saveProgress(progress); // 将状态保存到数据库
                    HttpUtils.runOnUiThread(new NotifyErrorTask(UploadTask.this, progress)); // 通知出现错误
                }
            });
        } catch (Exception e) {
            progress.speed = 0;
            progress.status = Progress.ERROR;
            progress.exception = e;

            saveProgress(progress); // 将状态保存到数据库
            HttpUtils.runOnUiThread(new NotifyErrorTask(this, progress)); // 通知出现错误
        }

    }
}
