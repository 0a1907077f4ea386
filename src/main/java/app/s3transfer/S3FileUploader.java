package app.s3transfer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.s3.transferutility.S3ClientReference;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferDBBase;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferDBUtil;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferRecord;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;

import app.util.text.StringHelper;
import app.util2.StringUtils;

import java.io.File;

public class S3FileUploader extends S3TransferBase {

    public S3FileUploader(Context c) {
        super(c);
    }

    /**
     * Uploads the file to the utility's default bucket and attaches the listener. Throws
     * NullPointerException for a null or blank filepath, and IllegalArgumentException when no
     * default bucket is set or the file is missing or a directory.
     */
    public void upload(String s3path, String filepath, TransferListener transferListener) {
        if (TextUtils.isEmpty(filepath) ||
                TextUtils.isEmpty(filepath.trim()))
            throw new NullPointerException("filepath must not be null or blank");
        File file = new File(filepath);
        // A blank s3path makes the bare file name the key; otherwise the name is appended after
        // s3path and "/".
        if (StringUtils.isBlank(s3path)) s3path = file.getName();
        else s3path = StringHelper.newBuilderWithString(s3path, "/")
                    .append(file.getName()).toString();
        TransferUtility utility = transferUtility;
        String bucket = utility.defaultBucket;
        if (bucket == null) {
            throw new IllegalArgumentException("TransferUtility has not been configured with a default bucket. Please use the corresponding method that specifies bucket name or configure the default bucket name in construction of the object. See TransferUtility.builder().defaultBucket() or TransferUtility.builder().awsConfiguration()");
        }

        ObjectMetadata metadata = new ObjectMetadata();
        int id = 0;
        long fileSize = file.length();
        if (!file.isDirectory() && file.exists()) {
            TransferDBUtil dbUtil;
            // Files above 5 MiB are uploaded in parts
            if (fileSize > 5242880L) {
                long bytesLeft = file.length();
                // At least 5 MiB per part, at most 10000 parts
                long optimalPartSize = Math.max((long) Math.ceil(bytesLeft / 10000.0), 5242880L);
                long bytesInCurrentPart;

                int partNumberTemp = 0;
                // One slot more than the part count, because index 0 holds the record for the
                // whole file. A 12 MiB file gives 3 parts and 4 slots.
                int numberOfParts = (int) Math.ceil(bytesLeft / (double) optimalPartSize) + 1;

                ContentValues[] values = new ContentValues[numberOfParts];

                // Initialize all part numbers
                dbUtil = utility.dbUtil;

                values[partNumberTemp] = dbUtil.generateContentValuesForMultiPartUpload(bucket, s3path, file, 0, partNumberTemp,
                        "", file.length(), 0, metadata, null, utility.transferUtilityOptions);

                long filepos =0;
                long len = optimalPartSize;

                for (partNumberTemp=1; partNumberTemp<numberOfParts; partNumberTemp++) {
                    // The last part takes what remains: 12 MiB splits into 5, 5 and 2 MiB at
                    // offsets 0, 5 and 10 MiB.
                    bytesInCurrentPart = Math.min(optimalPartSize, bytesLeft);
                    dbUtil = utility.dbUtil;
                    bytesLeft -= optimalPartSize;
                    int isLastPart = 0;
                    if (bytesLeft <= 0) {
                        isLastPart = 1;
                    }

                    values[partNumberTemp] = dbUtil.generateContentValuesForMultiPartUpload(bucket, s3path, file, filepos, partNumberTemp,
                            "", bytesInCurrentPart, isLastPart, metadata, null, utility.transferUtilityOptions);
                    filepos += len;
                }

                id = utility.dbUtil.bulkInsertTransferRecords(values);

            } else {
                ContentValues value;

                TransferDBUtil d = utility.dbUtil;
                TransferType type = TransferType.UPLOAD;
                TransferUtilityOptions currentTransferUtilityOptions = utility.transferUtilityOptions;

                value = new ContentValues();
                value.put("type",
                        type.toString());
                value.put("state",
                        TransferState.WAITING.toString());
                value.put("bucket_name", bucket);
                value.put("key", s3path);
                value.put("file", file.getAbsolutePath());

                value.put("bytes_current", 0L);
                // type is always UPLOAD here, so bytes_total is always written.
                if (type.equals(TransferType.UPLOAD)) {
                    value.put("bytes_total", file.length());
                }
                value.put("is_multipart", 0);
                value.put("part_num", 0);
                value.put("is_encrypted", 0);
                value.putAll(d.generateContentValuesForObjectMetadata(
                        metadata));

                if (currentTransferUtilityOptions != null) {
                    value.put("transfer_utility_options",
                            d.gson.d(currentTransferUtilityOptions));
                }

                TransferDBBase transferDBBase = TransferDBUtil.transferDBBase;
                // The new row's id is the last path segment of the returned URI; a non-numeric
                // segment throws NumberFormatException.
                id = Integer.parseInt(transferDBBase.insert(transferDBBase.contentUri, value).getLastPathSegment());
            }

            TransferObserver observer = new TransferObserver(id,
                    utility.dbUtil,
                    bucket,
                    s3path,
                    file,
                    null);
            // Add observer and ensure the transfer is started.
            synchronized (utility) {
                S3ClientReference.put(id, utility.s3);

                // A transfer the updater already knows is only warned about, not added or started
                // again.
                if (utility.updater.getTransfer(id) != null) {
                    TransferUtility.LOGGER.warn("Transfer has already been added: " + id);
                } else {
                    TransferRecord transfer = null;
                    Cursor c = utility.dbUtil.queryTransferById(id);
                    try {
                        if (c.moveToFirst()) {
                            transfer = new TransferRecord(id);
                            transfer.updateFromDB(c);
                        }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }

                    // When no row is found nothing is started, but the listener is still attached
                    // below.
                    if (transfer == null) {
                        TransferUtility.LOGGER.error("Cannot find transfer with id: " + id);
                    } else {
                        utility.updater.addTransfer(transfer);
                        transfer.start(utility.s3, utility.dbUtil, utility.updater, utility.connManager);
                    }
                }
            }
            // The listener is set only after the transfer has been started.
            observer.setTransferListener(transferListener);

        } else {
            throw new IllegalArgumentException("Invalid file: " + file);
        }
    }
}
