/*
 * Backs the account-closing flow with two network calls: sending the close code through
 * UserService, and confirming it with a POST to the confirm-close URL. Results are not handled
 * here; each call passes the caller's ResponseCallback straight to the service.
 */
package com.selvotra.user.module.logoff.model;

import com.selvotra.user.module.logoff.contract.LogoffContract;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.user.model.request.VerifyCloseCodeRequestBody;

import app.user.api.UserService;
import app.user.session.UserApiPaths;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;

public class LogoffModel extends LogoffContract.Model {

    @Override
    public <T> void sendCloseCode(String uid, String areaCode, String mobileNumOrMail, ResponseCallback<T> observer) {
        UserService.getInstance().sendCloseCode(mobileNumOrMail, observer);
    }

    @Override
    public <T> void verifyCloseCode(String uid, String msgId, String code, String accountPrefix, String accountSuffix, String codeType, ResponseCallback<T> observer) {
        UserService api = UserService.getInstance();
        HashMap<String, Object> serviceRequest = new HashMap<>();
        VerifyCloseCodeRequestBody body = new VerifyCloseCodeRequestBody();
        body.uid = uid;
        body.msgId = msgId;
        body.code = code;
        body.mode = codeType;

        // For "sms_veri" the key joins prefix and suffix with a dash: prefix "86" and suffix
        // "5550100" give "86-5550100". Any other mode uses the suffix alone. codeType must be
        // non-null, because equals is called on it.
        if (codeType.equals("sms_veri")) {
            body.key = new StringBuilder(accountPrefix).append('-').append(accountSuffix).toString();
        } else {
            body.key = accountSuffix;
        }

        serviceRequest.put("body", body);
        String apiUrl = UserApiPaths.confirmCloseUrl;

        CommonServiceModel.getInstance().post(apiUrl, serviceRequest, true, observer);
    }
}
