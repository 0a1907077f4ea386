/*
 * Base for S3 transfer helpers: the constructor creates a Util and asks it for the TransferUtility
 * bound to the given context, which subclasses then use together with the shared observers list.
 */
package com.lzy.okserver.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import java.util.List;

public abstract class AWSTransferHelper {
    private static final String TAG = AWSTransferHelper.class.getSimpleName();
    public static final String IMAGES_FOLDER = "images";
    public static final String PROFILE_PHOTO_FOLDER = "profile_photo";

    protected TransferUtility transferUtility;
    /**
     * Stays null until a subclass assigns it.
     */
    protected List<TransferObserver> observers;
    protected Util util;

    protected AWSTransferHelper(Context context) {
        util = new Util();
        this.transferUtility = this.util.getTransferUtility(context);
    }
}
