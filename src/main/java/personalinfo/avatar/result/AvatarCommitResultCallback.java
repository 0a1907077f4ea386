/*
 * Adapts a commit response for a ResponseCallback supplied by the caller. On success it builds a
 * new CommonResponse that copies the server's code and message, puts the string passed at
 * construction in place of the data, and calls onSuccess2. On error it forwards the ErrorInfo and
 * then calls onFinish. A normal finish is also forwarded.
 */
package personalinfo.avatar.result;

import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.personalinfo.avatar.model.PersonalInfoAvatarModel;
import net.rentarex.callback.ResponseCallback;

public class AvatarCommitResultCallback extends ErrorInterceptCallback<CommonResponse<Object>> {
    public final String data;
    public final ResponseCallback listener2;

    public AvatarCommitResultCallback(PersonalInfoAvatarModel model, String data, ResponseCallback listener2) {
        this.data = data;
        this.listener2 = listener2;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse response = (CommonResponse) o;
        CommonResponse response2 = new CommonResponse<>();
        response2.code = response.code;
        response2.message = response.message;
        // Whatever the server returned as data is dropped in favour of the stored string.
        response2.data = this.data;
        this.listener2.onSuccess2(response2);
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        this.listener2.handleError(errorInfo);
        this.listener2.onFinish();
    }

    @Override
    public void onFinish() {
        this.listener2.onFinish();
    }
}
