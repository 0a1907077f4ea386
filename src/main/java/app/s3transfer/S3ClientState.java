/*
 * Holds the S3 client, credentials provider and transfer utility that S3TransferBase fills in and
 * reads; all start null.
 */
package app.s3transfer;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class S3ClientState {
    public static final String TAG = "d";

    public AmazonS3Client s3Client;
    public AWSCredentialsProvider credentials;
    public TransferUtility transferUtility;

    static {
        Regions region = Regions.AP_NORTHEAST_1;
    }
}
