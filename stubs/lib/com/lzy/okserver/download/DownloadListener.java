// Stand-in for OkServer 2 (com.lzy.okserver.download.DownloadListener): a listener of a download
// task, registered under its tag; it finishes with the saved file.
package com.lzy.okserver.download;

import com.lzy.okserver.ProgressListener;

import java.io.File;

public abstract class DownloadListener implements ProgressListener<File> {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }
}
