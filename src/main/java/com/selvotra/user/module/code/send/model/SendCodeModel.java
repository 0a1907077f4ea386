/*
 * Supplies data for the send screen. The area code list is answered synchronously, on the calling
 * thread, by parsing a JSON constant. Sending a code is passed to the shared
 * SendCodeRequestManager. Both results reach the caller through the ResponseCallback it passes in.
 */
package com.selvotra.user.module.code.send.model;

import com.selvotra.user.module.code.send.contract.SendCodeContract;
import com.selvotra.user.module.login.mobile.model.entity.AreaCodeItem;

import com.alibaba.fastjson.JSON;
import app.code.request.SendCodeRequestManager;
import app.module.user.login.constant.AreaCodeJson;
import net.rentarex.callback.ResponseCallback;

public class SendCodeModel extends SendCodeContract.Model {

    /**
     * The cast is unchecked, so the caller must expect T to be a list of AreaCodeItem; otherwise a
     * ClassCastException appears where the value is used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> void loadAreaCodeList(String sign, ResponseCallback<T> callback) {
        SendCodeRequestManager manager = SendCodeRequestManager.getInstance();
        // The area code list comes from the bundled JSON, not from the server
        callback.onSuccess2((T)JSON.parseArray(AreaCodeJson.areaCodeListJson, AreaCodeItem.class));
    }

    /**
     * Only forwards to the manager singleton, and the result arrives through the callback.
     */
    @Override
    public <T> void sendCode(String mode, String recipient, String sign, ResponseCallback<T> callback) {
        SendCodeRequestManager manager = SendCodeRequestManager.getInstance();
        manager.sendCode(mode, recipient, sign, callback);
    }
}
