/*
 * Starts S3 uploads through the inherited TransferUtility and serves them as an UploadManager
 * uploader. Instances come only from newInstance. uploadFile builds an object key, starts the
 * upload and attaches the caller's listener, while getTransferObservers reports the utility's
 * upload transfers.
 */
package com.lzy.okserver.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.lzy.okgo.db.UploadManager;
import com.selvotra.utils.CheckUtils;
import app.util2.StringUtils;

import java.io.File;
import java.util.List;

public class AWSUploadHelper extends AWSTransferHelper implements UploadManager.Uploader {
    private static final String TAG = AWSUploadHelper.class.getSimpleName();

    private AWSUploadHelper(Context context) {
        super(context);
    }

    public static AWSUploadHelper newInstance(Context context) {
        return new AWSUploadHelper(context);
    }

    public List<TransferObserver> getTransferObservers() {
        // Overwrites the inherited observers field on each call with the upload-type transfers the
        // utility reports.
        observers = transferUtility.getTransfersWithType(TransferType.UPLOAD);
        return observers;
    }

    @Override
    public void uploadFile(String folder, String filepath, TransferListener listener) {
        // Fails before any File is built when filepath is null or blank; folder may be blank.
        CheckUtils.checkNotBlank(filepath, "filepath must not be null or blank");
        File file = new File(filepath);
        // Object key is the file name, prefixed by the folder when one is given
        String key;
        if (StringUtils.isBlank(folder)) {
            key = file.getName();
        } else {
            // For example, folder "images" and filepath "/sdcard/a.jpg" give key "images/a.jpg".
            key = String.format("%s/%s", folder, file.getName());
        }

        TransferObserver observer = transferUtility.upload(key, file);

        // The observer is not kept here; callers reach it later through getTransferObservers.
        observer.setTransferListener(listener);
    }
}
