/*
 * Builds and sends the verification code requests: sendCode and verifyCode each wrap their inputs
 * in a request body under the "body" key and post it through CommonServiceModel. getAreaCodeList
 * answers from a fixed JSON list without any network call. Both requests derive their key from the
 * mode in the same way. One lazily created instance serves all callers.
 */
package com.selvotra.user.module.code.model;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.user.module.code.model.request.SendCodeRequestBody;
import com.selvotra.user.module.code.model.request.VerifyCodeRequestBody;
import com.selvotra.user.module.code.utils.CodeUrls;
import com.selvotra.user.module.login.mobile.model.entity.AreaCodeItem;
import com.selvotra.user.module.utils.AreaCodeListTestData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验证码方面的服务模型
 */
public class CodeServiceModel {

    private static final String TAG = "CodeServiceModel";

    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * lock in getInstance.
     */
    private static volatile CodeServiceModel sInstance;

    /**
     * 单例模式，双重检验锁方式
     *
     * @return 服务模型实例
     */
    public static CodeServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (CodeServiceModel.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (sInstance == null) {
                    sInstance = new CodeServiceModel();
                }
            }
        }

        return sInstance;
    }

    private CodeServiceModel() {
        // do nothing yet.
    }

    /**
     * 获取区域代码列表
     * <p>
     * 目前使用固定的测试列表
     *
     * @param identify 上传的标识
     * @param helper   网络回调辅助类
     * @param <T>      对应网络回调辅助类定义的类型
     */
    public <T> void getAreaCodeList(String identify, HttpCallback<T> helper) {
        List<AreaCodeItem> areaCodeItemList = JSON.parseArray(
                AreaCodeListTestData.AREA_CODE_LIST_CONFIG_1,
                AreaCodeItem.class);
        // The callback runs synchronously on the calling thread before this method returns; T must
        // be a list of AreaCodeItem, or the unchecked cast fails where the caller uses the value.
        helper.onCacheSuccess((T) areaCodeItemList);
    }

    /**
     * 发送验证码
     *
     * @param mobileCountryCode    区域代码
     * @param mobileNumOrMailbox   手机号或邮箱号
     * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
     * @param helper               网络回调辅助类
     * @param <T>                  对应网络回调辅助类定义的类型
     */
    public <T> void sendCode(String mobileCountryCode, String mobileNumOrMailbox, String mode,
                             HttpCallback<T> helper) {
        Map<String, Object> params = new HashMap<>();

        SendCodeRequestBody sendCodeRequestBody = new SendCodeRequestBody();
        sendCodeRequestBody.mode = mode;
        // mode must not be null. For "sms_veri" the key joins country code and number with a
        // hyphen, e.g. "86" and "123" give "86-123"; any other mode sends the number or mailbox
        // unchanged.
        if (mode.equals("sms_veri")) {
            sendCodeRequestBody.key = String.format("%s-%s", mobileCountryCode, mobileNumOrMailbox);
        } else {
            sendCodeRequestBody.key = mobileNumOrMailbox;
        }

        params.put("body", sendCodeRequestBody);

        String urlBase = CodeUrls.URL_SEND_CODE_BASE;

        CommonServiceModel.getInstance().postRequest(urlBase, params, false,
                helper);
    }

    /**
     * 验证验证码
     *
     * @param uid                  用户ID
     * @param msgId                验证码寄送返回的msgId
     * @param code                 输入的验证码
     * @param mobileCountryCode    区域代码
     * @param mobileNumOrMailbox   手机号或邮箱号
     * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
     * @param helper               网络回调辅助类
     * @param <T>                  对应网络回调辅助类定义的类型
     */
    public <T> void verifyCode(String uid, String msgId, String code, String mobileCountryCode,
                               String mobileNumOrMailbox, String mode, HttpCallback<T> helper) {
        Map<String, Object> params = new HashMap<>();

        VerifyCodeRequestBody verifyCodeRequestBody = new VerifyCodeRequestBody();
        verifyCodeRequestBody.uid = uid;
        verifyCodeRequestBody.msgId = msgId;
        verifyCodeRequestBody.code = code;
        verifyCodeRequestBody.mode = mode;
        // Mirrors the key rule in sendCode, so the same inputs produce the same key in both
        // requests.
        if (mode.equals("sms_veri")) {
            verifyCodeRequestBody.key = String.format("%s-%s", mobileCountryCode, mobileNumOrMailbox);
        } else {
            verifyCodeRequestBody.key = mobileNumOrMailbox;
        }

        params.put("body", verifyCodeRequestBody);

        String urlBase = CodeUrls.URL_VERIFY_CODE_BASE;

        CommonServiceModel.getInstance().postRequest(urlBase, params, false,
                helper);
    }
}
