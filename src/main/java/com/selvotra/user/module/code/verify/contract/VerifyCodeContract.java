package com.selvotra.user.module.code.verify.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.model.entity.VerifyCodeResponseEntity;

/**
 * 验证码验证的MVP协议接口
 */
public interface VerifyCodeContract {

    /**
     * One view receives both resend and verify results, each with its own success and failure
     * callback.
     */
    interface View extends BaseView {

        /**
         * 发送验证码成功
         *
         * @param mode                 验证码模式
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMailbox   手机号或邮箱号
         * @param responseEntity       发送验证码返回实体
         */
        void onSendCodeSuccess(String mode, String mobileCountryCode, String mobileNumOrMailbox,
                               SendCodeResponseEntity responseEntity);

        /**
         * 发送验证码失败
         *
         * @param errorMsg 发送验证码错误信息
         */
        void showFailureToast(String errorMsg);

        /**
         * 验证验证码成功
         *
         * @param responseEntity 验证验证码返回实体
         */
        void onVerifySuccess(VerifyCodeResponseEntity responseEntity);

        /**
         * 验证验证码失败
         *
         * @param errorMsg 验证验证码失败错误信息
         */
        void showErrorToast(String errorMsg);
    }

    /**
     * Both requests take the mode last, after the country code and the number, as
     * CodeServiceModel does.
     */
    abstract class Model extends BaseModel {

        /**
         * 请求发送验证码
         *
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMail   手机号或邮箱号
         * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
         * @param helper               网络回调辅助类
         * @param <T>                  对应网络回调辅助类定义的类型
         */
        public abstract <T> void sendCode(String mobileCountryCode, String mobileNumOrMail, String mode,
                          ResponseCallback<T> helper);

        /**
         * 请求发起验证验证码
         *
         * @param uid                  用户ID
         * @param msgId                验证码寄送返回的msgId
         * @param code                 输入的验证码
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMail      手机号或邮箱号
         * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
         * @param helper               网络回调辅助类
         * @param <T>                  对应网络回调辅助类定义的类型
         */
        public abstract <T> void verifyCode(String uid, String msgId, String code, String mobileCountryCode,
                            String mobileNumOrMail, String mode, ResponseCallback<T> helper);
    }

    /**
     * onViewAttached makes no request; nothing is sent until sendCode or verifyCode is called.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {
            // do nothing yet.
        }

        /**
         * 请求发送验证码
         *
         * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMail      手机号或邮箱号
         */
        public abstract void sendCode(String mode, String mobileCountryCode, String mobileNumOrMail);

        /**
         * 请求发起验证验证码
         *
         * @param uid                  用户ID
         * @param msgId                验证码寄送返回的msgId
         * @param code                 输入的验证码
         * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMail      手机号或邮箱号
         */
        public abstract void verifyCode(String uid, String msgId, String code, String mode, String mobileCountryCode,
                                        String mobileNumOrMail);
    }
}
