/*
 * A lazily created singleton that builds an account registration body and posts it to a fixed
 * registration URL through the shared CommonServiceModel. The caller's callback receives the
 * result.
 */
package com.selvotra.user.module.account.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.user.module.account.utils.AccountUrls;
import com.selvotra.user.module.code.model.request.AccountRegisterRequestBody;

import java.util.HashMap;
import java.util.Map;

public class AccountServiceModel {
    private static final String  TAG = "AccountServiceModel";

    private volatile static AccountServiceModel sInstance;

    /**
     * Double-checked locking on the volatile field creates exactly one instance, even when several
     * threads call at once.
     */
    public static AccountServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (AccountServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new AccountServiceModel();
                }
            }
        }
        return sInstance;
    }
    private AccountServiceModel() {

    }

    public <T> void accountRegister(String accountType, String accountId, String accountMode, String accountName, HttpCallback<T> callback) {
        Map<String,Object> params = new HashMap<>();
        AccountRegisterRequestBody body = new AccountRegisterRequestBody();
        body.mode = accountMode;
        // accountMode must not be null, because equals is called on it. For "sms_veri", the key
        // joins type and id with a hyphen, so "phone" and "123" give "phone-123". Any other mode
        // uses the id alone.
        if (accountMode.equals("sms_veri")) {
            body.key = String.format("%s-%s",accountType,accountId);
        } else {
            body.key = accountId;
        }
        body.name = accountName;
        // The body object travels under the "body" key of the parameter map.
        params.put("body",body);
        String baseUrl = AccountUrls.URL_ACCOUNT_REGISTER_BASE;
        CommonServiceModel.getInstance().postRequest(baseUrl ,params,false, callback);
    }
}
