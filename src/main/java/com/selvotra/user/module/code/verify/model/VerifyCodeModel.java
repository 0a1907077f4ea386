/*
 * Calls the server for the verify screen. Resending goes through the shared
 * SendCodeRequestManager. Verifying builds a VerifyCodeRequestBody, puts it in a params map under
 * "body" and posts it to the verify-code path through CommonServiceModel. Either way the callback
 * receives the outcome.
 */
package com.selvotra.user.module.code.verify.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.user.module.code.model.request.VerifyCodeRequestBody;
import com.selvotra.user.module.code.verify.contract.VerifyCodeContract;

import app.cache2.ApiPaths;
import app.code.request.SendCodeRequestManager;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;

public class VerifyCodeModel extends VerifyCodeContract.Model {

    @Override
    public <T> void sendCode(String mode, String recipient, String msgId, ResponseCallback<T> callback) {
        SendCodeRequestManager manager = SendCodeRequestManager.getInstance();
        manager.sendCode(mode, recipient, msgId, callback);
    }

    /**
     * mode must be non-null, because it is compared with equals before the request is built.
     */
    @Override
    public <T> void verifyCode(String uid, String msgId, String code, String areaCode, String key,
                                     String mode, ResponseCallback<T> callback) {
        SendCodeRequestManager manager = SendCodeRequestManager.getInstance();

        HashMap<String, Object> params = new HashMap<>();
        VerifyCodeRequestBody body = new VerifyCodeRequestBody();
        body.uid = uid;
        body.msgId = msgId;
        body.code = code;
        body.mode = mode;
        // For example, in sms_veri mode an areaCode of +1 and key 5550100 give +1-5550100. Any
        // other mode sends key unchanged and ignores areaCode.
        if (mode.equals("sms_veri")) {
            // SMS keys carry the area code as a prefix
            body.key = areaCode + '-' + key;
        } else {
            body.key = key;
        }
        params.put("body", body);

        String URL = ApiPaths.VERIFY_CODE_URL;
        CommonServiceModel.getInstance().post(URL, params, false, callback);
    }
}
