/*
 * Builds and posts the send-code request through one lazily created shared instance. The mode and
 * key are wrapped in a request body and put under "body" in a map. The map is posted to the
 * send-code path through the common service model, which reports back through the given callback.
 */
package app.code.request;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.user.module.code.model.request.SendCodeRequestBody;

import app.cache2.ApiPaths;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;

public class SendCodeRequestManager {
    public static volatile SendCodeRequestManager instance;

    public static SendCodeRequestManager getInstance() {
        if (instance == null) {
            synchronized (SendCodeRequestManager.class) {
                // The second null check inside the lock, with the volatile field, makes concurrent
                // first calls share a single instance.
                if (instance == null) {
                    instance = new SendCodeRequestManager();
                }
            }
        }
        return instance;
    }

    public <T> void sendCode(String areaCode, String key, String mode, ResponseCallback<T> responseCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        SendCodeRequestBody sendCodeRequestBody = new SendCodeRequestBody();
        sendCodeRequestBody.mode = mode;
        // For mode sms_veri the key is the area code, a hyphen, then the number, so "44" and
        // "7000" give "44-7000". Other modes send the key unchanged.
        if (mode.equals("sms_veri")) {
            sendCodeRequestBody.key = new StringBuilder(areaCode).append('-').append(key).toString();
        } else {
            sendCodeRequestBody.key = key;
        }
        hashMap.put("body", sendCodeRequestBody);
        String url = ApiPaths.SEND_CODE_URL;
        CommonServiceModel.getInstance().post(url, hashMap, false, responseCallback);
    }
}
