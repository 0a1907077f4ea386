/*
 * Sets up the S3 client and transfer utility for subclasses during construction. It blocks until
 * AWSMobileClient initializes and uses that client as the credentials provider for a new
 * AmazonS3Client. It then applies the region from the configuration's S3TransferUtility section,
 * builds a TransferUtility and publishes it on the transferUtility field.
 */
package app.s3transfer;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class S3TransferBase {
    public S3ClientState clientState;
    public TransferUtility transferUtility;
    public S3TransferBase(Context context) {
        // A fresh state per instance, so every null check below holds and each construction builds
        // its own client and utility.
        clientState = new S3ClientState();
        if (clientState.transferUtility == null) {
            TransferUtility.Builder builder = TransferUtility.builder();
            Context applicationContext = context.getApplicationContext();

            if (clientState.s3Client == null) {
                if (clientState.credentials == null) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    AWSMobileClient.getInstance().initialize(context, new LatchCallback(clientState, latch));
                    // Block until AWSMobileClient has finished initializing
                    try {
                        // Blocks the constructing thread until LatchCallback counts down; if
                        // interrupted, the trace is printed and credentials remain unset.
                        latch.await();
                        clientState.credentials = AWSMobileClient.getInstance();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                clientState.s3Client = new AmazonS3Client(clientState.credentials);
                try {
                    // optJsonObject gives null when the section is absent, which leaves the
                    // client's default region; a section without Region throws JSONException,
                    // which is printed and skipped.
                    JSONObject s3TransferUtility = new AWSConfiguration(context).optJsonObject("S3TransferUtility");
                    if (s3TransferUtility != null) {
                        String regionString = s3TransferUtility.getString("Region");
                        clientState.s3Client.setRegion(RegionUtils.getRegion(regionString));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            builder.s3Client(clientState.s3Client)
                    .awsConfiguration(new AWSConfiguration(context))
                    .context(applicationContext);
            this.clientState.transferUtility = builder.build();
        }
        this.transferUtility = clientState.transferUtility;
    }
}
