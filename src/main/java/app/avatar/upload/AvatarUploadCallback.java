package app.avatar.upload;

import com.lzy.okgo.db.UploadManager;
import com.selvotra.data.center.personalinfo.avatar.model.PersonalInfoAvatarServiceModel;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.network.operation.helper.response.UploadResponse;

import net.rentarex.NetHelper;
import net.rentarex.callback.ResponseCallback;
import net.rentarex.callback.UploadCallback;

/**
 * Result of a profile photo upload: the photo's URL is built from the key the storage answered
 * with, then the response goes on to the wrapped callback.
 */
public class AvatarUploadCallback extends UploadCallback<UploadResponse> {

    public final ResponseCallback callback;

    public AvatarUploadCallback(PersonalInfoAvatarServiceModel uploadManager, NetHelper netHelper, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess2(UploadResponse uploadResponse) {
        // The AWS form puts the folder between the domain and the key; the other domain is
        // followed directly by the key.
        if (UploadManager.getInstance().isUploadByAWS()) {
            uploadResponse.url = String.format("%s%s/%s", AvatarUploadConstants.DOMAIN_AWS, AvatarUploadConstants.VALUE, uploadResponse.key);
        } else {
            uploadResponse.url = String.format("%s%s", AvatarUploadConstants.DOMAIN_QN, uploadResponse.key);
        }
        callback.onSuccess2(uploadResponse);
        callback.onFinish();
    }

    @Override
    public void handleError(ErrorInfo error) {
        callback.handleError(error);
        callback.onFinish();
    }
}
