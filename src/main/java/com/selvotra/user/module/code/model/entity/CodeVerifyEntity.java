/*
 * Holds the details of a sent code (its message ID, mode, area code and number or mailbox) as a
 * Serializable value with a fixed serialVersionUID.
 */
package com.selvotra.user.module.code.model.entity;

import java.io.Serializable;

/**
 * 验证码验证信息实体
 */
public class CodeVerifyEntity implements Serializable {

    // 避免序列化版本变更
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 标记被验证码的标识ID
     */
    public String msgId;
    /**
     * 当前验证码为那种验证码
     */
    public String mode;
    /**
     * 对应被验证码的区域代码
     */
    public String areaCode;
    /**
     * 对应被验证码的手机号或邮箱号
     */
    public String mobileNumOrMail;

    @Override
    public String toString() {
        // Prints one field per tab-indented line, which is how CodeVerifyHelper's log shows it.
        return "CodeVerifyEntity{" + "\n"
                + "\t" + "msgId=" + msgId + "\n"
                + "\t" + "mode=" + mode + "\n"
                + "\t" + "areaCode=" + areaCode + "\n"
                + "\t" + "mobileNumOrMail=" + mobileNumOrMail + "\n"
                + "}";
    }
}
