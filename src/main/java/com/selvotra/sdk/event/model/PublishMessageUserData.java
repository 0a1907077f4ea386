/*
 * Pairs a caller's delivery callback with the caller's own object, so both stay together until a
 * delivery status can be reported.
 */
package com.selvotra.sdk.event.model;

import com.selvotra.sdk.event.callback.EventMessageDeliveryCallback;

/**
 * 要发送的消息封装(包含了用户自己所定义的参数)
 */
public class PublishMessageUserData {
    /**
     * May be null; nothing here checks it before storing.
     */
    private EventMessageDeliveryCallback userCallback;
    private Object userData;

    public EventMessageDeliveryCallback getUserCallback() {
        return userCallback;
    }

    public Object getUserData() {
        return userData;
    }

    public PublishMessageUserData(EventMessageDeliveryCallback userCallback, Object userData) {
        this.userCallback = userCallback;
        this.userData = userData;
    }

}
