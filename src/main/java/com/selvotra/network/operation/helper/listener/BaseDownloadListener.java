package com.selvotra.network.operation.helper.listener;

import com.lzy.okserver.download.DownloadListener;

/**
 * A download listener registered under its own tag; subclasses override the reports they need.
 */
public abstract class BaseDownloadListener<T> extends DownloadListener {

    public BaseDownloadListener() {
        super("BaseDownloadListener");
    }
}
