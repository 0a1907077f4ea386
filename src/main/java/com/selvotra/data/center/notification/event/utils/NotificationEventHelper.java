/*
 * Manages one MQTT event client for receiving and sending notification events. init builds a
 * client id, puts the access keys into system properties for the credentials chain, and on an IO
 * thread fetches the endpoint and creates the client. connect should follow only after
 * InitCallback.onInit, because before that the client field is null and the call just logs the
 * caught exception. The connection callback keeps three volatile flags in step with the client's
 * status, subscribes the user's topics each time the client connects, and schedules a reconnect
 * whenever a cause is reported. Messages that arrive on any subscription are decoded as UTF-8 JSON
 * and passed to NotificationHandlerBus.
 */
package com.selvotra.data.center.notification.event.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.config.utils.ConfigConstants;
import com.selvotra.data.center.notification.handler.NotificationHandlerBus;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.auth.provider.SystemPropertiesCredentialsProvider;
import com.selvotra.sdk.event.EventCommunicationClient;
import com.selvotra.sdk.event.EventInfoService;
import com.selvotra.sdk.event.callback.EventClientStatusCallback;
import com.selvotra.sdk.event.callback.EventMessageArrivedCallback;
import com.selvotra.sdk.event.callback.EventSubscriptionCallback;
import com.selvotra.sdk.event.client.MqttEventClient;
import com.selvotra.sdk.event.model.EventOptions;
import com.selvotra.sdk.event.model.EventTypeInfo;
import com.selvotra.sdk.event.service.EventInfoServiceImpl;
import com.selvotra.sdk.event.type.EventClientStatus;
import app.util2.DeviceUtils;
import app.util2.StringUtils;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class NotificationEventHelper {

    private static final String TAG = "NotificationEventHelper";
    private static volatile NotificationEventHelper sInstance;

    /**
     * Set by init to deviceId_uid_appid when a uid is cached, otherwise to deviceId_appid.
     */
    private String mMqttClientId;
    private EventCommunicationClient mEventCommunicationClient;
    private EventInfoService eventInfoService;

    /**
     * Set before init's background work starts, and cleared when that work fails, when the status
     * becomes ConnectionLost, or on disconnect, so init can run again after any of those.
     */
    private volatile boolean mIsMqttInited;
    /**
     * Both are written by the status callback from the reported status and cleared when a cause is
     * reported or on disconnect. subscribe, publish and unsubscribe do nothing while
     * mIsMqttConnected is false.
     */
    private volatile boolean mIsMqttConnecting;
    private volatile boolean mIsMqttConnected;

    /** The pending reconnect after a reported cause; disconnect cancels it. */
    private Disposable mReconnectDisposable;

    /**
     * Filled only after a subscription succeeds and only for a non-blank resourceId. It is keyed
     * by topic, so a second subscription to the same topic keeps just the last resourceId.
     */
    private Map<String/*eventTopic*/, String/*resourceId*/> mSubscribeEventTopicMap = new ConcurrentHashMap<>();

    public static NotificationEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (NotificationEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new NotificationEventHelper();
                }
            }
        }
        return sInstance;
    }

    private NotificationEventHelper() {

    }

    public void init(Context context, InitCallback callback) {
        if (mIsMqttInited) {
            Log.w(TAG, "init: MQTT client has already been initialized...");
            return;
        }
        // Set before the async work so that a second init call made meanwhile returns at the guard
        // above instead of building a second client.
        mIsMqttInited = true;
        long beginTime = System.currentTimeMillis();
        Log.i(TAG, "init: beginTime=" + beginTime);

        String uid = CacheManager.getInstance().getUid();

        if (!StringUtils.isBlank(uid)) {
            // 	格式是 “deviceId_uid_appid”
            mMqttClientId = String.format("%s_%s_%s", DeviceUtils.getDeviceId(context), uid, ConfigConstants.APP_ID);
        } else {
            // Without a uid the middle part is dropped, so device id D and app id A give D_A
            // instead of D_uid_A.
            mMqttClientId = String.format("%s_%s", DeviceUtils.getDeviceId(context), ConfigConstants.APP_ID);
        }
        Log.d(TAG, "init: mMqttClientId=" + mMqttClientId);

        // The credentials chain is built only from a SystemPropertiesCredentialsProvider, so the
        // keys are placed in process-wide system properties first.
        System.setProperty("accessKeyId", CommonConstants.TEN_SDK_ACCESS_KEY);
        System.setProperty("secretKey", CommonConstants.TEN_SDK_SECRET_KEY);

        CredentialsProviderChain credentialsProviderChain = new CredentialsProviderChain(
                new SystemPropertiesCredentialsProvider()
        );
        eventInfoService = new EventInfoServiceImpl(credentialsProviderChain);

        // 获取EventCommunication的Mqtt连接地址
        RxjavaUtil.doInIOThread(new IOTask<Void>(null) {
            @Override
            public void doInIOThread() {
                try {
                    String eventCommunicationEndpoint = eventInfoService.getEventCommunicationEndpoint();
                    Log.i(TAG, "doInIOThread: eventCommunicationEndpoint=" + eventCommunicationEndpoint);
                    mEventCommunicationClient = new MqttEventClient(context, mMqttClientId, eventCommunicationEndpoint, credentialsProviderChain);
                } catch (Exception e) {
                    Log.e(TAG, "Init error.", e);
                    mIsMqttInited = false;
                    return;
                }
                long endTime = System.currentTimeMillis();
                StringBuilder endLog = new StringBuilder();
                endLog.append("init: ");
                endLog.append("endTime=");
                endLog.append(endTime);
                endLog.append(" used=");
                endLog.append(endTime - beginTime);
                endLog.append("ms");
                Log.v(TAG, endLog.toString());

                // Called on the IO thread, and only after the client has been created.
                if (callback != null) {
                    callback.onInit();
                }
            }
        });
    }

    public void connect() {
        try {
            // Returns early while a previous attempt is in progress or connected. A failed connect
            // call inside the try, such as on a null client, is only logged.
            if (mIsMqttConnecting || mIsMqttConnected) {
                Log.w(TAG, "connect: MQTT client is connecting or has already been connected...");
                return;
            }

            long beginTime = System.currentTimeMillis();
            Log.i(TAG, "connect: beginTime=" + beginTime);

            mEventCommunicationClient.connect(new EventClientStatusCallback() {
                @Override
                public void onConnectionStatusChanged(EventClientStatus status, Throwable cause) {
                    // Each status report overwrites all three flags. Connecting and Connected each
                    // set their own flag and clear the other, and only ConnectionLost clears
                    // mIsMqttInited, so any other status sets it back to true.
                    mIsMqttConnecting = (status == EventClientStatus.Connecting);
                    mIsMqttConnected = (status == EventClientStatus.Connected);
                    mIsMqttInited = (status != EventClientStatus.ConnectionLost);

                    long endTime = System.currentTimeMillis();
                    StringBuilder endLog = new StringBuilder();
                    endLog.append("connect: ");
                    endLog.append("endTime=");
                    endLog.append(endTime);
                    endLog.append(" used=");
                    endLog.append(endTime - beginTime);
                    endLog.append("ms");
                    Log.v(TAG, endLog.toString());

                    Log.d(TAG, "onConnectionStatusChanged status=" + status.name() + " mIsMqttConnecting=" + mIsMqttConnecting + " mIsMqttConnected=" + mIsMqttConnected +" mIsMqttInited=" + mIsMqttInited);
                    // Runs on every Connected report, so after a reconnect the share, notify and
                    // address-removal topics are subscribed again; each one is skipped when no uid
                    // is cached.
                    if (mIsMqttConnected) {
                        subscribeShareCommon();
                        subscribeNotifyCommon();
                        subscribeAddressRemove();
                    }

                    // Any reported cause triggers a reconnect after the client's retry delay, with
                    // no retry limit. The flags are cleared first so that the guard in connect lets
                    // the call through.
                    if (cause != null) {
                        Log.e(TAG, "onConnectionStatusChanged onError:" + cause.getMessage());
                        Log.w(TAG, "onConnectionStatusChanged: try to connect again...");
                        mIsMqttConnecting = false;
                        mIsMqttConnected = false;
                        mReconnectDisposable = RxjavaUtil.doInIOThreadDelay(new IOTask<Void>(null) {
                            @Override
                            public void doInIOThread() {
                                connect();
                            }
                        }, MqttEventClient.DEFAULT_RECONNECT_RETRY_TIME_SECONDS, TimeUnit.SECONDS);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Connection error.", e);
        }
    }

    public boolean isMqttConnected() {
        return mIsMqttConnected;
    }

    public interface InitCallback {
        void onInit();
    }

    /**
     * The try-to methods call through only while connected; otherwise the subscribe and
     * unsubscribe paths would just log a warning.
     */
    public void tryToUnsubscribeCommon() {
        if (mIsMqttConnected) {
            unsubscribeCommon();
        }
    }

    public void unsubscribeCommon() {
        // Walks every saved topic with its resourceId; ConcurrentHashMap iteration does not throw
        // if a subscription success adds an entry meanwhile. Entries stay in the map after
        // unsubscribing.
        for (Map.Entry<String, String> entry : mSubscribeEventTopicMap.entrySet()) {
            unsubscribe(entry.getKey(), entry.getValue());
        }
    }

    public void tryToSubscribeShareCommon() {
        if (mIsMqttConnected) {
            subscribeShareCommon();
        }
    }

    /**
     * Subscribes to the sharing messages of the current user.
     * The sharing topic is: SHARE/{uid}
     */
    public void subscribeShareCommon() {
        final String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "subscribeShareCommon: uidFromCache=" + uidFromCache);
        if (!StringUtils.isBlank(uidFromCache)) {
            // Every '#' in the uid becomes '_', so uid a#b gives topic SHARE/a_b. The resource id
            // is the literal '#', which is non-blank, so the topic is saved in the map.
            subscribe(
                    String.format("%s/%s", "SHARE", uidFromCache.replaceAll("#", "_")),
                    "#"
            );
        }
    }

    public void tryToSubscribeNotifyCommon() {
        if (mIsMqttConnected) {
            subscribeNotifyCommon();
        }
    }

    /**
     * Subscribes to the notification messages of the current user.
     * The notification topic is: NOTIFY
     */
    public void subscribeNotifyCommon() {
        final String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "subscribeNotifyCommon: uidFromCache=" + uidFromCache);
        if (!StringUtils.isBlank(uidFromCache)) {
            // Here the topic is fixed and the uid, with '#' replaced by '_', goes in as the
            // resource id, so the NOTIFY entry is saved with that uid.
            subscribe(
                    "NOTIFY",
                    uidFromCache.replaceAll("#", "_")
            );
        }
    }

    public void tryToSubscribeAddressRemove() {
        if (mIsMqttConnected) {
            subscribeAddressRemove();
        }
    }

    /**
     * Subscribes to the address removal messages of the current user.
     * The address removal topic is: ADDRESS/REMOVE
     */
    public void subscribeAddressRemove() {
        final String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "subscribeAddressRemove: uidFromCache=" + uidFromCache);
        if (!StringUtils.isBlank(uidFromCache)) {
            // Follows the same pattern as subscribeNotifyCommon, with the fixed topic
            // ADDRESS/REMOVE.
            subscribe("ADDRESS/REMOVE", uidFromCache.replaceAll("#", "_"));
        }
    }

    public void subscribe(String eventTopic, String resourceId) {
        // A blank resourceId still subscribes but is not saved, so unsubscribeCommon will not undo
        // it.
        subscribe(eventTopic, resourceId, !StringUtils.isBlank(resourceId));
    }

    private void subscribe(String eventTopic, String resourceId, boolean isNeedSaveEventTopic) {
        try {
            if (!mIsMqttConnected) {
                Log.w(TAG, "subscribe: MQTT client has not been connected yet...");
                return;
            }
            Log.d(TAG, "subscribe: eventTopic=" + eventTopic);
            EventTypeInfo eventType = new EventTypeInfo(eventTopic, resourceId);
            EventOptions eventOptions = new EventOptions();

            mEventCommunicationClient.subscribeToEventType(eventType, eventOptions, new EventSubscriptionCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "subscribeToEventType subscribe success" + " eventTopic=" + eventTopic + " resourceId=" + resourceId);
                    // The map is written in the success callback, so a topic whose subscription
                    // fails is never saved.
                    if (isNeedSaveEventTopic) {
                        mSubscribeEventTopicMap.put(eventTopic, resourceId);
                    }
                }

                @Override
                public void onFailure(Throwable cause) {
                    Log.w(TAG, "subscribeToEventType subscribe failed:" + cause.getMessage() + " eventTopic=" + eventTopic);
                }
            }, new EventMessageArrivedCallback() {
                @Override
                public void onMessageReceived(String eventType, byte[] data) {
                    try {
                        // Each payload is decoded as UTF-8, parsed as JSON into
                        // NotificationEventRawEntity and dispatched as realtime. Parse and other
                        // errors are caught here so they do not escape into the client's callback.
                        String realData = new String(data, "UTF-8");
                        Log.d(TAG, "onMessageReceived eventType=" + eventType);
                        Log.d(TAG, "onMessageReceived data=" + realData);
                        NotificationEventRawEntity messageData = JSON.parseObject(realData, NotificationEventRawEntity.class);
                        handleMessageReceived(messageData, true);
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Message encoding error.", e);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            });

        } catch (Exception e) {
            Log.e(TAG, "Subscription error.", e);
        }
    }

    /**
     * Dispatches a batch with isRealtime false, one entry at a time in list order.
     */
    private void handleMessageReceivedMulti(List<NotificationEventRawEntity> entityList) {
        for (NotificationEventRawEntity eventRawEntity : entityList) {
            handleMessageReceived(eventRawEntity, false);
        }
    }

    private void handleMessageReceived(NotificationEventRawEntity eventRawEntity, boolean isRealtime) {
        NotificationHandlerBus.getInstance().handleMessageReceived(eventRawEntity, isRealtime);
    }

    public void publish(String eventTopic, String data, String resourceId) {
        try {
            // While disconnected the message is dropped with a warning; nothing queues it for
            // later.
            if (!mIsMqttConnected) {
                Log.w(TAG, "publish: MQTT client has not been connected yet...");
                return;
            }
            EventTypeInfo eventType = new EventTypeInfo(eventTopic, resourceId);
            EventOptions eventOptions = new EventOptions();
            mEventCommunicationClient.publishString(data, eventType, eventOptions);
        } catch (Exception e) {
            Log.e(TAG, "Publish error.", e);
        }
    }

    private void unsubscribe(String eventTopic, String resourceId) {
        try {
            if (!mIsMqttConnected) {
                Log.w(TAG, "unsubscribe: MQTT client has not been connected yet...");
                return;
            }
            Log.d(TAG, "unsubscribe: 00 eventTopic=" + eventTopic);
            EventTypeInfo eventType = new EventTypeInfo(eventTopic, resourceId);
            mEventCommunicationClient.unsubscribeEventType(eventType);
            Log.d(TAG, "unsubscribe: 11 eventTopic=" + eventTopic);
        } catch (Exception e) {
            Log.e(TAG, "Subscription error.", e);
        }
    }

    public void disconnect() {
        try {
            // The pending reconnect is cancelled first so a delayed connect call does not reopen
            // the connection afterwards.
            if (mReconnectDisposable != null) {
                mReconnectDisposable.dispose();
            }
            // If disconnect throws, the catch skips the flag resets below and the flags keep their
            // values.
            mEventCommunicationClient.disconnect();
            mIsMqttInited = false;
            mIsMqttConnecting = false;
            mIsMqttConnected = false;
        } catch (Exception e) {
            Log.e(TAG, "Disconnect error.", e);
        }
    }

}
