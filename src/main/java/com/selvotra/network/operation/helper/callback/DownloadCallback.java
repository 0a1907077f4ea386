/*
 * Adds a download progress hook to HttpCallback; subclasses override onDownloadProgress, and by
 * default it does nothing.
 */
package com.selvotra.network.operation.helper.callback;

import com.selvotra.network.operation.helper.response.DownloadResponse;

public abstract class DownloadCallback<T extends DownloadResponse> extends HttpCallback<T> {

    /**
     * 下载进度回调
     *
     * @param networkSpeed 下载速度
     */
    public void onDownloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }

}
