package app.notification.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;

/**
 * Helper that delivers a successful fetch response back to the listener.
 */
public class FetchSuccessTask implements NotificationRepository.FetchCallback {

    /**
     * Caller whose listener receives the response; this task reads only its listener field.
     */
    public final RemoteFetchCallback handler;
    public final CommonResponse response;

    public FetchSuccessTask(RemoteFetchCallback handler, CommonResponse response) {
        this.handler = handler;
        this.response = response;
    }

    /**
     * Sends the stored response to the listener's onSuccess.
     */
    public void run() {
        handler.listener.onSuccess(response);
    }
}
