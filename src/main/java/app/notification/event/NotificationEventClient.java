/*
 * Keeps one MQTT event connection per process and routes pushed events to registered handlers.
 * init builds the client id and credential chain, then starts EventClientConnectTask, whose
 * creation callback calls connect. connect's status callback copies each report into the
 * connecting, connected and connectionAlive flags. On each Connected report it subscribes to four
 * uid-based paths, and on an error it retries after a delay. Every subscription carries a
 * NotificationMessageListener, which parses incoming bytes and calls dispatchMessage;
 * dispatchMessage picks a NotificationHandler by event type.
 */
package app.notification.event;

import android.content.Context;
import android.util.Log;

import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.sdk.event.type.EventClientStatus;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.config.endpoint.Endpoints;
import app.config.task.ConfigConstants;
import app.credentials.ProviderChain;
import app.credentials.provider.SystemPropertiesCredentialsProvider;
import app.event2.EventReporter;
import app.markers.ClientMarker;
import app.markers.ServiceMarker;
import app.markers.extra.EventMarker;
import app.mqtt.connect.MqttEventClient;
import app.mqtt.topic.SubscribeOptions;
import app.mqtt.topic.TopicPath;
import app.notification.dispatch.NotificationHandler;
import app.notification.dispatch.NotificationHandlerRegistry;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.util2.DeviceUtils;
import app.util2.StringUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This event client is a client that receives event pushes from the server.
 */
public class NotificationEventClient {

    public static final String TAG = "b";

    /**
     * The field is volatile so that getInstance's double-checked locking hands other threads a
     * fully built instance.
     */
    public static volatile NotificationEventClient instance;

    public String clientId;
    /**
     * init sets this to an EventReporter, and EventClientConnectTask casts it back to that type to
     * resolve the server URI.
     */
    public ClientMarker clientConfig;
    /**
     * These three flags are rewritten together on each status report. connecting and connected are
     * true only for their own status. connectionAlive turns false only on ConnectionLost, which
     * lets init build a new client.
     */
    public boolean connected;
    public boolean connecting;
    public boolean connectionAlive;

    /**
     * EventClientConnectTask assigns this field. connect and sendSubscription cast it to
     * MqttEventClient inside their try blocks, so a call made while it is still null fails
     * quietly.
     */
    public ServiceMarker client;
    public Map<String, String> subscriptions = new ConcurrentHashMap<>();
    public AtomicInteger retryCount = new AtomicInteger();
    public AtomicInteger failureCount = new AtomicInteger();


    public static NotificationEventClient getInstance() {
        if (instance == null) {
            synchronized (NotificationEventClient.class) {
                if (instance == null) {
                    instance = new NotificationEventClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the event client once; a ConnectionLost report clears connectionAlive and lets this
     * run again. The client id is "deviceId_uid_appId" (without the uid when none is cached). The
     * credentials go into the system properties before the provider chain reads them, and
     * EventClientConnectTask looks up the broker and creates the MQTT client off the main thread,
     * then connect() runs.
     */
    public void init(Context context) {
        if (connectionAlive) {
            return;
        }
        // The flag is set before the async setup starts, so a second init during that setup also
        // returns at the check above.
        connectionAlive = true;
        String uid = CacheManager.getInstance().getUid();
        if (!StringUtils.isBlank(uid)) {
            clientId = String.format("%s_%s_%s", DeviceUtils.getDeviceId(context), uid, ConfigConstants.APP_ID);
        } else {
            clientId = String.format("%s_%s", DeviceUtils.getDeviceId(context), ConfigConstants.APP_ID);
        }
        System.setProperty("accessKeyId", Endpoints.accessKeyId);
        System.setProperty("secretKey", Endpoints.secretKey);
        ProviderChain providerChain = new ProviderChain(new SystemPropertiesCredentialsProvider());
        clientConfig = new EventReporter(providerChain);
        // Passes the application context rather than the context the caller gave.
        RxUtils.runNow(new EventClientConnectTask(this, null, context.getApplicationContext(), providerChain,
                MqttEventClient.DEFAULT_CONNECTION_TIMEOUT, new ConnectionListener() {
                    @Override
                    public void onClientCreated() {
                        connect();
                    }
                }));
    }

    public void connect() {
        try {
            // Skips the call while a connection is in progress or already up, so the retry step
            // and init's callback do not start a second connect on top of one.
            if (!this.connecting) {
                if (!this.connected) {
                    ((MqttEventClient) this.client).connect(new StatusCallback() {
                        @Override
                        public void onStatusChanged(EventClientStatus status, Throwable error /* nullable */) {

                            connecting = status == EventClientStatus.Connecting;
                            connected = status == EventClientStatus.Connected;
                            connectionAlive = status != EventClientStatus.ConnectionLost;

                            // This runs on every Connected report, so after a reconnect all four
                            // subscriptions are sent again.
                            if (connected) {
                                subscribeShare();
                                subscribeNotify();

                                subscribeAddressRemove();

                                subscribeGroup();
                            }

                            // Reconnects after the client's reconnect delay. Nothing here counts
                            // the attempts.
                            if (error != null) {
                                // Reset the state and try again
                                NotificationEventClient.this.connecting = false;
                                // Clearing both flags keeps the guard at the top of connect from
                                // blocking the delayed retry.
                                NotificationEventClient.this.connected = false;
                                // DEFAULT_RECONNECT_BACKOFF_FACTOR is used directly as a delay in
                                // seconds, and the delay is the same on every attempt.
                                RxUtils.runDelayed(new Step<Void>() {
                                    @Override
                                    public void execute() {
                                        connect();
                                    }
                                }, MqttEventClient.DEFAULT_RECONNECT_BACKOFF_FACTOR, TimeUnit.SECONDS);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    /**
     * Sends a subscription only while connected; a call made before that is dropped, not queued.
     * The path comes from pathPrefix and uid, topic goes into options.userId, and history is
     * always fetched. skipPrompt is true for a non-blank uid and becomes SubscribeCallback's
     * retained flag.
     */
    public void sendSubscription(String pathPrefix, String uid, final String topic) {
        boolean skipPrompt = !StringUtils.isBlank(uid);
        try {
            if (connected) {
                TopicPath remotePath = new TopicPath(pathPrefix, uid);
                SubscribeOptions options = new SubscribeOptions();
                options.userId = topic;
                options.fetchHistory = true;
                ((MqttEventClient) client).subscribe(
                        remotePath,
                        options,
                        new SubscribeCallback(this, pathPrefix, uid, skipPrompt),
                        new NotificationMessageListener(this)
                );
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    public void subscribeAddressRemove() {
        String uid = CacheManager.getInstance().getUid();
        if (!StringUtils.isBlank(uid)) {
            // Each "#" becomes "_", so the uid cannot add an MQTT multi-level wildcard. For
            // example, "a#b" becomes "a_b".
            uid = uid.replaceAll("#", "_");
            sendSubscription("ADDRESS/REMOVE", uid, uid);
        }
    }

    public void subscribeGroup() {
        String uid = CacheManager.getInstance().getUid();
        if (!StringUtils.isBlank(uid)) {
            uid = uid.replaceAll("#", "_");
            // For the uid "a#b", this subscribes under "GROUP/a_b" with "#" as the second path
            // part.
            sendSubscription("GROUP/" + uid, "#", uid);
        }
    }

    public void subscribeNotify() {
        String uid = CacheManager.getInstance().getUid();
        if (!StringUtils.isBlank(uid)) {
            uid = uid.replaceAll("#", "_");
            sendSubscription("NOTIFY", uid, uid);
        }
    }

    public void subscribeShare() {
        String uid = CacheManager.getInstance().getUid();
        if (!StringUtils.isBlank(uid)) {
            uid = uid.replaceAll("#", "_");
            sendSubscription("SHARE/" + uid, "#", uid);
        }
    }

    public static void dispatchMessage(NotificationEventClient manager, NotificationEventRawEntity eventEntity, boolean isRemote) {
        // Makes sure the registry singleton exists
        NotificationHandlerRegistry.getInstance();
        // eventEntity.context must be non-null. Otherwise this throws, and
        // NotificationMessageListener's Throwable catch prints the error.
        String eventType = eventEntity.context.eventType;
        LogUtils.log(Log.INFO, NotificationHandlerRegistry.TAG, "handleMessageReceived: eventType=" + eventType);
        NotificationHandler handler = NotificationHandlerRegistry.handlers.get(eventType);
        Objects.requireNonNull(handler,
                "The corresponding NotificationHandler must be registered for eventType \"" + eventType + "\" first!");
        handler.handle(eventEntity, isRemote);
    }

    /**
     * Called for each status change. A non-null error makes connect schedule a retry.
     */
    public interface StatusCallback extends EventMarker {
        void onStatusChanged(EventClientStatus status, Throwable error);
    }

    /**
     * A listener that is told when the event client has been created.
     */
    public interface ConnectionListener {

        void onClientCreated();
    }
}
