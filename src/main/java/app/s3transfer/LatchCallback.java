/*
 * Adapts the AWSMobileClient initialize callback to a CountDownLatch, so the thread that started
 * initialization can wait for it to finish.
 */
package app.s3transfer;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;

import java.util.concurrent.CountDownLatch;

// Releases the waiting thread once AWSMobileClient initialization has finished, successfully or not
public class LatchCallback implements Callback<UserStateDetails> {
    /**
     * The caller awaits this latch; each callback counts down once, so a latch of count 1 opens on
     * whichever outcome comes first.
     */
    public final CountDownLatch latch;

    public LatchCallback(S3ClientState context, CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onResult(UserStateDetails result) {
        latch.countDown();
    }

    @Override
    public void onError(Exception e) {
        latch.countDown();
    }
}
