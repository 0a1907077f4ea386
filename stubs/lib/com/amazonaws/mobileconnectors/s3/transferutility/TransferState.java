// Stand-in for the AWS Android SDK (com.amazonaws.mobileconnectors.s3.transferutility.TransferState).
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    CANCELED,
    FAILED,
    UNKNOWN
}
