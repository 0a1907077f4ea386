package com.lzy.okserver.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.s3transfer.S3TransferBase;

/**
 * Builds the TransferUtility of the AWS helpers the way S3TransferBase does.
 */
public class Util {

    public TransferUtility getTransferUtility(Context context) {
        return new S3TransferBase(context) {
        }.transferUtility;
    }
}
