/*
 * Holds the data of a new-address notification as public serializable fields for both the
 * requesting and the responding user, and prints them as a tab-indented block for logs.
 */
package com.selvotra.data.center.notification.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class NotificationNewAddressEntity implements Serializable {
    /**
     * Fixed stream id, the same literal as in the other notification entities; changing it breaks
     * loading of earlier serialized forms.
     */
    private static final long serialVersionUID = -7933570575004370791L;

    public String appCode;
    public String reqUid;
    public String respUid;
    public String reqName;
    public String reqHeadUrl;
    public String respName;
    public String respHeadUrl;
    public String respUserColor;
    public String verificationInfo;
    public String idoId;
    public String notifyType;

    @Override
    public String toString() {
        // The last field, notifyType, is not appended here but passed with the newline and closing
        // brace to StringHelper.appendTwoStringsChar.
        return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf("NotificationNewAddressEntity{\n\tappCode=").append(appCode)
                .append("\n\treqUid=").append(reqUid)
                .append("\n\trespUid=").append(respUid)
                .append("\n\treqName=").append(reqName)
                .append("\n\treqHeadUrl=").append(reqHeadUrl)
                .append("\n\trespName=").append(respName)
                .append("\n\trespHeadUrl=").append(respHeadUrl)
                .append("\n\trespUserColor=").append(respUserColor)
                .append("\n\tverificationInfo=").append(verificationInfo)
                .append("\n\tidoId=").append(idoId)
                .append("\n\tnotifyType="), notifyType, "\n", '}');
    }
}
