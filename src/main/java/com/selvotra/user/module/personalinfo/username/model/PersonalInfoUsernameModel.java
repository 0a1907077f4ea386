/*
 * Builds the two network requests behind the username screen. Registration first makes sure the
 * AccountHolder singleton exists, using double-checked locking. It then fills a request body with
 * mode, key and name, stores it under the "body" entry and posts it to the registration path
 * through the shared service model. Renaming hands the work to the user service instead.
 */
package com.selvotra.user.module.personalinfo.username.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.user.module.code.model.request.AccountRegisterRequestBody;
import com.selvotra.user.module.personalinfo.username.contract.PersonalInfoUsernameContract;

import app.user.api.UserService;
import net.rentarex.callback.ResponseCallback;
import app.account.api.AccountApiPaths;
import app.account.holder.AccountHolder;

import java.util.HashMap;

public class PersonalInfoUsernameModel extends PersonalInfoUsernameContract.Model {

    @Override
    public <T> void accountRegister(String areaCode,String mobileNumOrMail,String codeType,String name,ResponseCallback<T> callback) {
        // 确保单例已初始化
        if (AccountHolder.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AccountHolder.class) {
                if (AccountHolder.instance == null) {
                    AccountHolder.instance = new AccountHolder();
                }
            }
        }
        // 获取请求接口地址
        String accountRegisterUrl = AccountApiPaths.accountRegisterUrl;
        HashMap<String,Object> params = new HashMap<String,Object>();
        AccountRegisterRequestBody body = new AccountRegisterRequestBody();
        body.mode = codeType;
        // codeType must not be null, because equals is called on it. For example, area code 86
        // with number 13800000000 gives the key 86-13800000000, while any other mode sends the
        // account unchanged.
        if (codeType.equals("sms_veri")){
            // 手机号登录时，账号前面需要拼接上 区号
            body.key = areaCode + "-" + mobileNumOrMail;
        }else {
            // 其他方式直接使用账号
            body.key = mobileNumOrMail;
        }
        // 设置账号名称
        body.name = name;
        params.put("body",body);
        CommonServiceModel commonServiceModel = CommonServiceModel.getInstance();
        commonServiceModel.post(accountRegisterUrl,params,false,callback);

    }

    @Override
    public <T> void updateUsername(String areaCode,String mobileNumOrMail, ResponseCallback<T> callback) {
        UserService userService = UserService.getInstance();
        // The presenter's uid and username arrive here as areaCode and mobileNumOrMail and are
        // forwarded in that order; both trailing arguments are null.
        userService.updateUser(areaCode,mobileNumOrMail,null,null,callback);
    }
}
