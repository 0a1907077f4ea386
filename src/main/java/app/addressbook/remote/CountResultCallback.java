/*
 * Adapts a notification count into a CommonResponse for a ResponseCallback. On success the body
 * carries the count, with code 200 and the shared success message. On failure only code 4000 is
 * set, with no data and no message. Either outcome is delivered through onSuccess2.
 */
package app.addressbook.remote;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.common.support.ErrorMessages;
import app.vertex.sync2.NotificationRepository;
import net.rentarex.callback.ResponseCallback;

public class CountResultCallback implements NotificationRepository.NotificationCountCallback {

    public final ResponseCallback responder;

    public CountResultCallback(AddressBookRemote connector, ResponseCallback responder) {
        this.responder = responder;
    }

    @Override
    public void onCount(boolean success, int count) {
        CommonResponse commonResponse = new CommonResponse<>();
        if (success) {
            CommonResponseBody responseBody = new CommonResponseBody<>();
            responseBody.count = count;
            commonResponse.data = responseBody;
            commonResponse.code = 200;
            commonResponse.message = ErrorMessages.MessageStrings.success;
        } else {
            commonResponse.code = 4000;
        }
        responder.onSuccess2(commonResponse);
    }
}
