/*
 * Flat Serializable holder of nine string fields for a notification address request: app code,
 * requester and responder uids, requester name, head URL and colour, verification text, idoId and
 * the notify type. Every field starts null, and toString prints them one per tab-indented line.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationAddressRequestEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String appCode;
    public String reqUid;
    public String respUid;
    public String reqName;
    public String reqHeadUrl;
    public String reqUserColor;
    public String verificationInfo;
    public String idoId;
    public String notifyType;

    @Override
    public String toString() {
        return "NotificationAddressRequestEntity{" + "\n\tappCode=" + appCode +
                "\n\treqUid=" + reqUid +
                "\n\trespUid=" + respUid +
                "\n\treqName=" + reqName +
                "\n\treqHeadUrl=" + reqHeadUrl +
                "\n\treqUserColor=" + reqUserColor +
                "\n\tverificationInfo=" + verificationInfo +
                "\n\tidoId=" + idoId +
                "\n\tnotifyType=" + notifyType +
                "\n" + '}';
    }
}
