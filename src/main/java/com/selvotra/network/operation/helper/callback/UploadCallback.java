package com.selvotra.network.operation.helper.callback;

import com.selvotra.network.operation.helper.response.UploadResponse;

/**
 * Default does nothing; override onUploadProgress only when progress updates are needed.
 */
public abstract class UploadCallback<T extends UploadResponse> extends HttpCallback<T> {
    /**
     * 上传进度
     *
     * @param currentSize  当前大小
     * @param totalSize    总共大小
     * @param progress     进度比率
     * @param networkSpeed 网速
     */
    public void onUploadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }
}
