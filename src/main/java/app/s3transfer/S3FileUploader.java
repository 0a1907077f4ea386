/*
 * Uploads a local file to S3 through the transfer utility inherited from S3TransferBase, builds
 * the object key from an optional prefix and the file name, and passes transfer events to the
 * caller's listener.
 */
package app.s3transfer;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.services.s3.model.ObjectMetadata;

import app.util.text.StringHelper;
import app.util2.StringUtils;

import java.io.File;

public class S3FileUploader extends S3TransferBase {

    public S3FileUploader(Context c) {
        super(c);
    }

    public void upload(String s3path, String filepath, TransferListener transferListener) {
        // Blank or whitespace-only paths are rejected up front with NullPointerException, before
        // any File is created.
        if (TextUtils.isEmpty(filepath) ||
                TextUtils.isEmpty(filepath.trim()))
            throw new NullPointerException("filepath must not be null or blank");
        File file = new File(filepath);
        // With a blank prefix the key is just the file name, so /sdcard/a.jpg becomes a.jpg;
        // otherwise the file name follows the prefix and a slash.
        if (StringUtils.isBlank(s3path)) s3path = file.getName();
        else s3path = StringHelper.newBuilderWithString(s3path, "/")
                    .append(file.getName()).toString();
        // The upload goes to the utility's default bucket; a missing bucket, a missing file or a
        // directory is rejected with IllegalArgumentException.
        TransferObserver observer = transferUtility.upload(s3path, file, new ObjectMetadata());
        // The listener receives this transfer's state and progress changes through its observer.
        observer.setTransferListener(transferListener);
    }
}
