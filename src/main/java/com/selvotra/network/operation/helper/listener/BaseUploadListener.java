package com.selvotra.network.operation.helper.listener;

import com.lzy.okserver.upload.UploadListener;

/**
 * An upload listener registered under its own tag; subclasses override the reports they need.
 */
public abstract class BaseUploadListener<T> extends UploadListener<T> {

    public BaseUploadListener() {
        super("BaseUploadListener");
    }
}
