package com.selvotra.sdk.event;

import com.selvotra.sdk.event.callback.EventClientStatusCallback;
import com.selvotra.sdk.event.callback.EventMessageArrivedCallback;
import com.selvotra.sdk.event.callback.EventMessageDeliveryCallback;
import com.selvotra.sdk.event.callback.EventSubscriptionCallback;
import com.selvotra.sdk.event.model.EventOptions;
import com.selvotra.sdk.event.model.EventTypeInfo;

/**
 * The event communication client.
 * 事件通信客户端
 *
 */
public interface EventCommunicationClient {

    /**
     * Connect event endpoint. You must connect before using this object.
     * 连接服务器
     *
     * @param clientStatusCallback Client connecting status callback.
     *                             Used to get the connection status.
     *                             用来获取连接状态的Callback
     */
    void connect(EventClientStatusCallback clientStatusCallback);

    /**
     * Disconnect from the event endpoint.
     * 用于关闭连接
     *
     *
     */
    boolean disconnect();

    /**
     * Publish string message data.
     * <br>Thread: The method will return immediately, and the message delivery callback will be called
     * on the message delivery thread.
     * 发布一条string的数据
     *
     * @param message      The message string
     *                     Json string.
     * @param eventTypeInfo The event type name
     *                     事件类型名字
     * @param eventOptions The message option.
     *                     包含的信息为QOS级别,用户级别等
     */
    void publishString(String message,
                                  EventTypeInfo eventTypeInfo,
                                  EventOptions eventOptions);


    /**
     * Publish string message data.
     * <br>Thread: The method will return immediately, and the message delivery callback will be called
     * on the message delivery thread.
     * 同上
     * @param message           The message data.
     *
     * @param eventTypeInfo      The event type name
     * @param eventOptions      The message option.
     *
     * @param userDeliveryCallback The event message delivery callback.
     *                          消息发送成功或者失败回调通知
     * @param userData          Any message.
     *                              任意的用户自己定义的数据，可以在回调中或得到
     */
    void publishString(String message,
                                  EventTypeInfo eventTypeInfo,
                                  EventOptions eventOptions,
                                  EventMessageDeliveryCallback userDeliveryCallback,
                                  Object userData);


    /**
     * Publish binary message data.
     * <br>Thread: The method will return immediately, and the message delivery callback will be called
     * on the message delivery thread.
     *
     * 同上
     * @param message           The message data.
     *
     * @param eventTypeInfo      The event type name
     * @param eventOptions      The message option.
     */
    void publishData(byte[] message,
                                 EventTypeInfo eventTypeInfo,
                                 EventOptions eventOptions);


    /**
     * Publish binary message data.
     * <br>Thread: The method will return immediately, and the message delivery callback will be called
     * on the message delivery thread.
     * 同上
     *
     * @param message           The message data.
     *
     * @param eventTypeInfo      The event type name
     * @param eventOptions      The message option.
     *
     * @param userDeliveryCallback The event message delivery callback.
     * @param userData          Any message.
     */
    void publishData(byte[] message,
                                 EventTypeInfo eventTypeInfo,
                                 EventOptions eventOptions,
                                 EventMessageDeliveryCallback userDeliveryCallback,
                                 Object userData);

    /**
     * Subscribe to one event type.
     * <br>NOTE: You must subscribe channel after the event client is connected.
     * 注册
     *
     * @param eventTypeInfo           The event type name.
     *                              需要订阅的事件
     * @param eventOptions           The option.
     * @param eventMessageCallback    The subscribe message callback.
     *                              事件发布回调
     */
    void subscribeToEventType(EventTypeInfo eventTypeInfo,
                              EventOptions eventOptions,
                              EventMessageArrivedCallback eventMessageCallback);

    /**
     * Subscribe to one event type.
     * <br>NOTE: You must subscribe channel after event client is connected.
     *
     * @param eventTypeInfo           The event type name.
     * @param eventOptions           The option.
     * @param eventSubscriptionCallback   Event subscription callback
     *                                  用来获取订阅事件的状态
     * @param eventMessageCallback        The subscribe message callback.
     */
    void subscribeToEventType(EventTypeInfo eventTypeInfo,
                              EventOptions eventOptions,
                              EventSubscriptionCallback eventSubscriptionCallback,
                              EventMessageArrivedCallback eventMessageCallback);

    /**
     * Unsubscribe from one event type.
     *
     * @param eventTypeInfo The event type name.
     */
    void unsubscribeEventType(EventTypeInfo eventTypeInfo);
}
