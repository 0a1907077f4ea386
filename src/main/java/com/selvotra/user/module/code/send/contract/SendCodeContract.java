package com.selvotra.user.module.code.send.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.login.mobile.model.entity.AreaCodeItem;

import java.util.List;

/**
 * 发送验证码的MVP协议接口
 */
public interface SendCodeContract {

    /**
     * onSendCodeSuccess passes back the mode, country code and number the request was made with,
     * alongside the response entity.
     */
    interface View extends BaseView {

        /**
         * 加载区域代码列表回调
         *
         * @param areaCodeItemList 区域代码列表
         */
        void onLoadAreaCodeList(List<AreaCodeItem> areaCodeItemList);

        /**
         * 请求发送验证码失败
         *
         * @param errorMsg 请求发送验证码失败提示消息
         */
        void onSendCodeFailed(String errorMsg);

        /**
         * 请求发送验证码成功
         *
         * @param mode                 验证码模式
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMailbox   手机号或邮箱号
         * @param responseEntity       发送验证码返回实体
         */
        void onSendCodeSuccess(String mode, String mobileCountryCode, String mobileNumOrMailbox,
                               SendCodeResponseEntity responseEntity);
    }

    /**
     * sendCode takes the area code first and the mode third, the order SendCodeRequestManager
     * forwards them in.
     */
    abstract class Model extends BaseModel {

        /**
         * 加载区域代码列表
         *
         * @param identify 上传的标识
         * @param helper   网络回调辅助类
         * @param <T>      对应网络回调辅助类定义的类型
         */
        public abstract <T> void loadAreaCodeList(String identify, ResponseCallback<T> helper);

        /**
         * 请求发送验证码
         *
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMailbox   手机号或邮箱号
         * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
         * @param helper               网络回调辅助类
         * @param <T>                  对应网络回调辅助类定义的类型
         */
        public abstract <T> void sendCode(String mobileCountryCode, String mobileNumOrMailbox, String mode,
                          ResponseCallback<T> helper);
    }

    /**
     * onViewAttached makes no request; the area code list loads only when loadAreaCodeList is called.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {
            // do nothing yet.
        }

        /**
         * 加载区域代码列表
         *
         * @param identity 上传的标识
         */
        public abstract void loadAreaCodeList(String identity);

        /**
         * 请求发送验证码
         *
         * @param mode                 验证码模式（区分当前请求是短信验证码还是邮箱验证码）
         * @param mobileCountryCode    区域代码
         * @param mobileNumOrMailbox   手机号或邮箱号
         */
        public abstract void sendCode(String mode, String mobileCountryCode, String mobileNumOrMailbox);
    }
}
