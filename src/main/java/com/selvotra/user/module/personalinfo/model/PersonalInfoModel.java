/*
 * Serves the personal info screen's two model calls. Loading reads the entity from the disk cache,
 * with no network request, and wraps it in a response with code 200 and the success message. That
 * response goes to the callback at once, on the caller's thread. Sending a close code hands only
 * the third argument to the user service, together with the callback.
 */
package com.selvotra.user.module.personalinfo.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.personalinfo.contract.PersonalInfoContract;

import app.common.support.ErrorMessages;
import app.cache.disk.CacheManager;
import app.user.session.AccountManager;
import app.user.api.UserService;
import net.rentarex.callback.ResponseCallback;

public class PersonalInfoModel extends PersonalInfoContract.Model {
    @Override
    public <T> void loadPersonalInfo(String uid, String token, ResponseCallback<T> callback) {
        // 获取本地数据并封装到回调体中
        AccountManager instance = AccountManager.getInstance();
        // The uid and token parameters play no part in the result; whatever the cache returns
        // becomes the response entity.
        PersonalInfoEntity personalInfoEntity = CacheManager.getInstance().loadPersonalInfoEntity();
        CommonResponseBody<PersonalInfoEntity> body = new CommonResponseBody<PersonalInfoEntity>();
        body.entity = personalInfoEntity;
        CommonResponse response = new CommonResponse<>();
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // 回调
        callback.onSuccess2((T) response);
    }

    @Override
    public <T> void sendCloseCode(String uid, String token, String idoId, ResponseCallback<T> callback) {
        UserService userService = UserService.getInstance();
        // Only idoId and the callback reach the service; uid and token are not forwarded.
        userService.sendCloseCode(idoId, callback);
    }
}
