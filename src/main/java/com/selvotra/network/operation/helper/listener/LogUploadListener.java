package com.selvotra.network.operation.helper.listener;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.upload.UploadListener;

/**
 * Logs every report of an upload.
 */
public class LogUploadListener<T> extends UploadListener<T> {

    private static final String TAG = "LogUploadListener";

    public LogUploadListener() {
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.i(TAG, "onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i(TAG, "onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        Log.e(TAG, "onError: " + progress, progress.exception);
    }

    @Override
    public void onFinish(T t, Progress progress) {
        Log.i(TAG, "onFinish: " + t);
    }
}
