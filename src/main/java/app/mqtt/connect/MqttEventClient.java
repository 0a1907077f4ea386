/*
 * Wraps a Paho MqttAsyncClient that connects over TLS with a client certificate. The constructor
 * loads a PEM private key and certificate chain from the app assets into an in-memory KeyStore
 * with a random password, and connect turns that into an SSL socket factory before doConnect
 * starts the asynchronous connection and tracks connectionState. Failed or lost connections go
 * through scheduleReconnect, which retries after a fixed delay on a background HandlerThread, up
 * to maxReconnectAttempts. subscribe records each topic in eventSubscriptions for
 * MqttCallbackHandler and can fetch past events over HTTP. Each state change reaches the listener
 * given to connect through notifyStatus.
 */
package app.mqtt.connect;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.selvotra.sdk.event.exception.MqttCertificateException;
import com.selvotra.sdk.event.model.HistoryEventContext;
import com.selvotra.sdk.event.model.HistoryEventData;
import com.selvotra.sdk.event.model.HistoryEventDataResp;
import com.selvotra.sdk.event.type.ConnectionState;
import com.selvotra.sdk.event.type.EventClientStatus;
import com.selvotra.sdk.exception.SdkClientException;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.ResponseContent;

import app.mqtt.topic.MqttActionToken;
import app.mqtt.topic.SubscribeOptions;
import app.mqtt.topic.TopicPath;
import app.mqtt.topic.TopicSubscription;
import app.markers.ServiceMarker;
import app.markers.ClientMarker;
import app.markers.extra.EventMarker;
import app.markers.extra.ListenerMarker;
import app.markers.extra.ObserverMarker;
import app.credentials.ProviderChain;
import app.credentials.model.Credentials;
import app.event2.EventReporter;
import app.event2.HistoryResponseType;
import app.security.KeyStoreCredentials;
import app.security.TlsSocketFactory;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;
import app.notification.event.NotificationEventClient;
import app.notification.event.NotificationMessageListener;
import app.notification.event.SubscribeCallback;

import app.util.AppUtils;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttEventClient implements ServiceMarker {
    private static final Charset UTF8 = Charset.forName("UTF-8");


    /**
     * Stays null when either asset fails to load or the key store cannot be built; connect then
     * throws.
     */
    public KeyStoreCredentials keyStoreHolder = null;
    private static final String certificateFile = "certificate.pem.crt";
    private static final String privateKeyFile = "private.pem.key";

    /**
     * Used as the MQTT keep-alive interval in seconds by doConnect and scheduleReconnect.
     */
    public static final Integer DEFAULT_CONNECTION_TIMEOUT = 45;
    public static final Long POLL_INTERVAL_MS = 250L;
    public static final Integer MAX_QUEUE_SIZE = 100;
    public static final Integer MILLIS_PER_SECOND = 1000;
    /**
     * With these defaults a reconnect is tried at most 6 times, each 1000 * 10 = 10000 ms after it
     * is scheduled.
     */
    public static final Integer DEFAULT_MAX_RECONNECT_ATTEMPTS = 6;
    public static final Integer DEFAULT_RECONNECT_BACKOFF_FACTOR = 10;


    /**
     * The executor is created first because subscribe and the callback handler submit work to it.
     * TextUtils.isEmpty treats null as empty, so a null client id is rejected as well.
     */
    public MqttEventClient(Context context, String mqttClientId, String endpoint, ProviderChain provider) {
        this.executorService = Executors.newCachedThreadPool();
        if (TextUtils.isEmpty(mqttClientId)) {
            throw new IllegalArgumentException("mqttClientId is null or empty");
        }

        this.clientId = mqttClientId;
        this.historyService = new EventReporter(provider);
        // A null or empty endpoint is replaced by the one the reporter resolves; connect later
        // expects the form host:port.
        if (endpoint == null || endpoint.isEmpty()) {
            this.endpoint = ((EventReporter) this.historyService).resolveEventServer();
        } else {
            this.endpoint = endpoint;
        }
        KeyStore keyStore = null;
        String keyStorePassword = null;
        eventSubscriptions = new ConcurrentHashMap<String, TopicSubscription>();
        pendingEvents = new ConcurrentLinkedQueue<MqttActionToken>();
        // The access key id becomes the userId that subscribe passes to TopicPath.buildTopic.
        userId = provider.getCredentials().accessKeyId;

        System.out.println("Cert file:" + certificateFile + " Private key: " + privateKeyFile);
        PrivateKey key = null;
        InputStream inputStream = null;
        // Read or parse failures are only printed and leave key null, which skips key store
        // creation below.
        try {
            inputStream = context.getAssets().open(privateKeyFile);
            key = AppUtils.readPrivateKey(new DataInputStream(inputStream), null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every certificate in the file is read in order and used as the chain for the single key
        // entry.
        List<Certificate> certificateChain = null;
        try {
            inputStream = context.getAssets().open(certificateFile);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");//创建证书工厂
            certificateChain = (List<Certificate>) cf.generateCertificates(bis);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The key store is built only when both the key and the chain were loaded.
        if (certificateChain != null && key != null) {
            try {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null initialises an empty key store before the entry is added.
                keyStore.load(null);
                // 128 random bits written in base 32 give a password of at most 26 characters; it
                // exists only in memory and is kept next to the key store for the socket factory.
                BigInteger randomNum = new BigInteger(128, new SecureRandom());
                keyStorePassword = randomNum.toString(32);
                Certificate[] certificates = new Certificate[certificateChain.size()];
                certificates = certificateChain.toArray(certificates);
                keyStore.setKeyEntry("alias", key, keyStorePassword.toCharArray(), certificates);
            } catch (KeyStoreException e) {
                System.out.println("Failed to create key store");
                keyStore = null;
            } catch (NoSuchAlgorithmException e) {
                System.out.println("Failed to create key store");
                keyStore = null;
            } catch (CertificateException e) {
                System.out.println("Failed to create key store");
                keyStore = null;
            } catch (IOException e) {
                System.out.println("Failed to create key store");
                keyStore = null;
            }
        }
        // keyStoreHolder is set only on success, so connect can detect every failure above by a
        // null holder.
        if (keyStore != null) {
            keyStoreHolder = new KeyStoreCredentials(keyStore, keyStorePassword);
        }
    }



    // MQTT client used to communicate with the iot backend
    public MqttAsyncClient mqttClient;

    // The ConnectionState
    public ConnectionState connectionState= ConnectionState.Disconnected;

    /**
     * Reset to false by doConnect and checked before any reconnect is scheduled.
     */
    public boolean userDisconnected = false;

    /**
     *  Timeout between ping frame and response, in seconds. Default value is
     * {@value #DEFAULT_CONNECTION_TIMEOUT}.
     */
    public int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

    /**
     * Time interval between polling for socket connectivity. Default value is
     * {@value #POLL_INTERVAL_MS}.
     */
    public long pollIntervalMs = POLL_INTERVAL_MS;

    // Registered callbacks for certain event types
    public final Map<String, TopicSubscription> eventSubscriptions;

    // Thread pool for handling callbacks
    public ExecutorService executorService;

    // Queue for the Pending events
    public final ConcurrentLinkedQueue<MqttActionToken> pendingEvents;

    public EventMarker statusListener;

    public Properties properties = new Properties();

    public SocketFactory socketFactory;


    //mqtt client id, used to uniquely identify the client.
    public String clientId;

    //user unique id.
    public String userId;

    /**
     * reconnectAttempts is raised once per attempt that scheduleReconnect actually starts;
     * maxReconnectAttempts of -1 removes the limit.
     */
    public boolean autoReconnect = true;
    public int reconnectAttempts = 0;
    // Default max reconnect attempts
    public int maxReconnectAttempts = DEFAULT_MAX_RECONNECT_ATTEMPTS;
    // Default multiply factor
    public int reconnectBackoffFactor = DEFAULT_RECONNECT_BACKOFF_FACTOR;

    /**
     * Created as an EventReporter by the constructor and cast back to that type wherever it is
     * used.
     */
    public ClientMarker historyService;

    //=====EventEndpoint
    public String endpoint;


    /**
     * Connects the client to the endpoint using the key store loaded from the assets.
     */
    public void connect(EventMarker callback) {
        // Both values come from the holder built in the constructor; without it no TLS connection
        // can be made.
        KeyStore keyStore = keyStoreHolder == null ? null : keyStoreHolder.keyStore;
        String keyStorePassword = keyStoreHolder == null ? null : keyStoreHolder.keyStorePassword;
        if (keyStore == null) {
            throw new IllegalArgumentException("keyStore is null");
        }
        // The listener is stored before the state check, so even the early return below reports to
        // the new callback.
        this.statusListener = callback;

        // Any state other than Disconnected only reports the current state; no second connection
        // is started.
        if (!ConnectionState.Disconnected.equals(connectionState)) {
            notifyStatus(null);
            return;
        }

        if(endpoint == null) {
            throw new IllegalStateException("No valid endpoint information is available. Please pass in a valid endpoint in AWSIotMqttManager.");
        }

        // The port is parsed from the text after the first colon, e.g. "host:8883" gives 8883. An
        // endpoint without a colon passes the whole string to parseInt, whose
        // NumberFormatException is not caught here.
        String mqttProtocol = "ssl://" + endpoint;
        try {
            // The Paho client is created once and reused by later connects and by
            // scheduleReconnect, so clientId and endpoint changes after the first connect have no
            // effect on it.
            if(mqttClient == null) {
                this.mqttClient = new MqttAsyncClient(mqttProtocol, this.clientId, new MemoryPersistence());
            }

            SSLSocketFactory sslSocketFactory = TlsSocketFactory.createFactory(keyStore,
                    Integer.parseInt(this.endpoint.substring(this.endpoint.indexOf(":") + 1)),
                    keyStorePassword);
            MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            // Kept so scheduleReconnect can build new connect options with the same TLS setup.
            this.socketFactory = sslSocketFactory;
            mqttConnectOptions.setSocketFactory(sslSocketFactory);
            doConnect(mqttConnectOptions);
        } catch (NoSuchAlgorithmException e) {
            throw new MqttCertificateException("A certificate error occurred.", e);
        } catch (KeyManagementException e) {
            throw new MqttCertificateException("A certificate error occurred.", e);
        } catch (KeyStoreException e) {
            throw new MqttCertificateException("A certificate error occurred.", e);
        } catch (UnrecoverableKeyException e) {
            throw new MqttCertificateException("A certificate error occurred.", e);
        } catch (NoSuchProviderException e) {
            throw new MqttCertificateException("A certificate error occurred.", e);
        } catch (MqttException e) {
            throw new SdkClientException("An error occured in the MQTT client.", e);
        }
    }

    /**
     * scheduleReconnect runs only when the first two conditions hold; it returns false once the
     * attempt limit is reached, and the state then falls back to Disconnected.
     */
    public void onConnectionLost(Throwable cause) {
        if(userDisconnected == false && autoReconnect == true && scheduleReconnect() == true) {
            this.connectionState= ConnectionState.Reconnecting;
        } else {
            this.connectionState= ConnectionState.Disconnected;
        }

        notifyStatus(cause);
    }

    /**
     * Worker method for connecting to the MQTT broker
     *
     * @param mqttConnectOptions The MQTT connect options object
     */
    public final void doConnect(MqttConnectOptions mqttConnectOptions) {
        // A clean session is requested, so the broker keeps no subscriptions across connects; this
        // matches the local map being cleared below.
        mqttConnectOptions.setCleanSession(true);
        // A negative timeout is rejected before any state changes; in Paho a keep-alive of 0 turns
        // the ping off.
        if (connectionTimeout < 0) {
            throw new IllegalArgumentException();
        }
        mqttConnectOptions.setKeepAliveInterval(connectionTimeout);
        // Old subscriptions and queued tokens are dropped, so callers must subscribe again after
        // every connect.
        eventSubscriptions.clear();
        pendingEvents.clear();
        userDisconnected = false;

        // The handler is bound to this client, so incoming messages read the eventSubscriptions
        // map rebuilt after this point.
        MqttCallbackHandler callbackHandler = new MqttCallbackHandler(this);
        mqttClient.setCallback(callbackHandler);

        try {
            // Connecting is reported before the asynchronous call, so a listener sees Connecting
            // before Connected or a failure.
            connectionState = ConnectionState.Connecting;
            notifyStatus(null);

            mqttClient.connect(mqttConnectOptions, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Connected is set before the queue is drained, because drainPendingEvents
                    // returns at once in any other state.
                    connectionState = ConnectionState.Connected;

                    if (pendingEvents.size() > 0) {
                        drainPendingEvents();
                    }

                    notifyStatus(null);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed connect schedules a retry only if the user has not disconnected and
                    // auto-reconnect is on.
                    // Invoke the scheduling
                    if (userDisconnected == false && autoReconnect == true && scheduleReconnect()) {
                        connectionState = ConnectionState.Reconnecting;
                        notifyStatus(exception);
                    } else {
                        connectionState = ConnectionState.Disconnected;
                        notifyStatus(exception);

                    }
                }
            });
        }  catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // Paho reports an already connected client or a connect in progress as an exception;
            // these are mapped to Connected and Connecting instead of a failure, and every other
            // reason code is reported as Disconnected with the exception.
            switch (e.getReasonCode()) {
                case MqttException.REASON_CODE_CLIENT_CONNECTED:
                    connectionState = ConnectionState.Connected;
                    notifyStatus(null);
                    break;

                case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
                    connectionState = ConnectionState.Connecting;
                    notifyStatus(null);
                    break;

                default:
                    connectionState = ConnectionState.Disconnected;
                    notifyStatus(e);
                    break;
            }
        } catch (Exception e) {
            // Any other exception thrown while starting the connect leaves the client Disconnected
            // and passes the cause to the listener.
            connectionState = ConnectionState.Disconnected;
            notifyStatus(e);
        }
    }

    /**
     * Publishes the pending events in the queue FIFO
     */
    public void drainPendingEvents() {
        // Returns at once unless the client is Connected and tokens are queued.
        if (connectionState != ConnectionState.Connected ||
                pendingEvents == null || pendingEvents.isEmpty()) {
            return;
        }

        MqttActionToken messageInfo = pendingEvents.poll();
        if (messageInfo != null) {
            // Replaying queued actions is not supported
            throw new NullPointerException();
        }
        // Re-runs on the main looper after pollIntervalMs, 250 ms by default, while tokens remain
        // and the client is still Connected.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingEvents.isEmpty() == false && connectionState == ConnectionState.Connected) {
                    drainPendingEvents();
                }
            }
        }, pollIntervalMs);
    }

    /**
     * Decides synchronously whether another attempt is allowed, then queues that attempt. With the
     * default limit of 6, a call made when reconnectAttempts is already 6 returns false and queues
     * nothing.
     */
    public boolean scheduleReconnect() {
        if (maxReconnectAttempts != -1) {
            // Stop once the reconnect attempt limit is reached (-1 means unlimited)
            if (reconnectAttempts >= maxReconnectAttempts) {
                return false;
            }
        }

        //不使用系统handler，放到新线程做延时
        HandlerThread reconnectThread = new HandlerThread("Reconnect thread");
        // Each call starts its own HandlerThread, and the queued task quits it when it finishes,
        // whether or not it reconnects.
        reconnectThread.start();
        Looper looper = reconnectThread.getLooper();
        // The delay is MILLIS_PER_SECOND * reconnectBackoffFactor, 10000 ms by default; it does
        // not grow with the number of attempts.
        new Handler(looper).postDelayed(new Runnable() {
            public void run() {
                // The task ends without an attempt when there is no client or it is already
                // connected. It reconnects only while connectionState is not Disconnected; callers
                // set Reconnecting right after this method returns true, so the state normally
                // allows the attempt when the delay ends.
                reconnectThread.getThreadId();
                // Also if there is a ongoing reconnect attempt, just let it finish
                if (mqttClient == null || mqttClient.isConnected() ) {
                    reconnectThread.quit();
                    return;
                }
                // If client has been Disconnected by the user, don't attempt anything
                if (mqttClient != null && ! ConnectionState.Disconnected.equals(connectionState)) {
                    // Build fresh connect options and reuse the socket factory
                    MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
                    if (connectionTimeout < 0) {
                        throw new IllegalArgumentException();
                    }
                    mqttConnectOptions.setKeepAliveInterval(connectionTimeout);
                    if (socketFactory != null) {
                        mqttConnectOptions.setSocketFactory(socketFactory);
                    } else {
                        String userName = null;
                        if (!TextUtils.isEmpty(userName)) {
                            mqttConnectOptions.setUserName(userName);
                            throw new NullPointerException();
                        }
                        MqttEventClient.this.onConnectionLost(new IllegalStateException("Unexpected value"));
                    }

                    MqttCallbackHandler callbackHandler = new MqttCallbackHandler(MqttEventClient.this);
                    mqttClient.setCallback(callbackHandler);

                    // The attempt is counted before connect is called, so an attempt that throws
                    // at once still counts toward maxReconnectAttempts.
                    try {
                        // Update the flag for reconnect attempts.
                        reconnectAttempts++;

                        mqttClient.connect(mqttConnectOptions, null, new MqttConnectionCallback(MqttEventClient.this));
                    } catch (MqttException e) {
                        // A synchronous connect error goes through onConnectionLost, which may
                        // queue the next attempt or settle on Disconnected.
                        MqttEventClient.this.onConnectionLost(e);
                    }
                }
                // Only the connect request runs here; its result arrives later on Paho's callback,
                // so the thread can quit straight away.
                reconnectThread.quit();
            }
        }, MILLIS_PER_SECOND * reconnectBackoffFactor);
        // true only means an attempt has been queued, not that it will succeed.
        return true;
    }

    /**
     * Does nothing when connect has never created the Paho client. The topic is built from userId,
     * and the same string is the key MqttCallbackHandler matches incoming topics against.
     */
    public void subscribe(final TopicPath topicPath, SubscribeOptions eventOptions, final ObserverMarker observer, ListenerMarker listener) {
        final String topic = topicPath.buildTopic(userId);
        if (mqttClient != null) {
            try {
                // The QoS from the options is sent with the single topic in the subscribe request.
                int qos = eventOptions.qos.asInt();
                // The success callback expects observer to be a SubscribeCallback. If retained is
                // set, it stores the callback's topic/message pair in the owning client's subscriptions.
                mqttClient.subscribe(new String[] {topic}, new int[] {qos}, null, new IMqttActionListener() {
                    public void onSuccess(IMqttToken asyncActionToken) {
                        for (String subscribedTopic : asyncActionToken.getTopics()) {
                        }
                        SubscribeCallback subscribeCallback = (SubscribeCallback) observer;
                        Objects.requireNonNull(subscribeCallback);
                        String key = subscribeCallback.topic;
                        String value = subscribeCallback.message;
                        if (subscribeCallback.retained) {
                            subscribeCallback.manager.subscriptions.put(key, value);
                        }
                    }

                    public void onFailure(IMqttToken arg0, Throwable arg1) {
                        Objects.requireNonNull((SubscribeCallback) observer);
                        arg1.getMessage();
                    }
                });
            } catch (MqttException e) {
                e.getMessage();
                throw new SdkClientException("An error occured in the MQTT client.", e);
            }

            // The subscription is recorded only if the subscribe request does not throw. A second
            // subscribe to the same topic replaces the earlier entry.
            TopicSubscription eventObject = new TopicSubscription(topicPath, eventOptions, listener);
            // The entry is stored as soon as the request is sent, not when the broker confirms it,
            // so messages can be matched before onSuccess runs.
            this.eventSubscriptions.put(topic, eventObject);

            //从服务端拿一下消息，做锚点，回过头再提交报告。
            String TAG = "subscribeToEventType: eventOptions.isFetchHistory()=" + eventOptions.fetchHistory + " callback=" + listener;
            // The history fetch runs on the thread pool, so subscribe returns without waiting for
            // the HTTP call.
            if (eventOptions.fetchHistory) {
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        EventReporter reporter = (EventReporter) historyService;
                        // The topic path's deviceId is sent as the event_type filter and its
                        // suffix as resource_id.
                        String eventType = topicPath.deviceId;
                        String resourceId = topicPath.suffix;
                        String eventUserId = eventOptions.userId;
                        Objects.requireNonNull(reporter);
                        // The GET query is token=<token>&body=<URL-encoded JSON>, where the JSON
                        // is {"filter":{event_type, app_id, resource_id, user_id},
                        // "next_token":""}.
                        StringBuilder query = new StringBuilder().append("token").append("=");
                        Credentials credentials = reporter.credentials;
                        query.append(AppUtils.createToken(credentials.accessKeyId, credentials.secretKey));
                        HashMap<String, Object> body = new HashMap<>();
                        HashMap<String, Object> filter = new HashMap<>();
                        filter.put("event_type", eventType);
                        filter.put("app_id", reporter.credentials.accessKeyId);
                        filter.put("resource_id", resourceId);
                        filter.put("user_id", eventUserId);
                        body.put("filter", filter);
                        // If encoding fails, bodyParam stays empty and the query ends with a bare
                        // "&".
                        String bodyParam = "";
                        body.put("next_token", "");
                        try {
                            bodyParam = "body=" + URLEncoder.encode(JSON.toJSONString(body), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.getMessage();
                        }
                        query.append("&").append(bodyParam);
                        String url = reporter.historyUrl + "?" + query.toString();
                        HttpRequest request = new HttpRequest(HttpMethod.GET, URI.create(url), null, null);
                        HttpResponse response = reporter.httpClient.execute(request);
                        HistoryEventDataResp eventDataResp = null;
                        // Data is used only when both the HTTP status and the code inside the
                        // response body are 200; any other outcome leaves eventDataResp null and
                        // nothing is delivered.
                        if (response.statusCode == 200) {
                            try {
                                ResponseContent dataContent = JSON.parseObject(response.readBody(), new HistoryResponseType(reporter));
                                String contentTag = "getHistoryEventData: responseContent.getCode()=" + dataContent.getCode()
                                        + " responseContent.getData()=" + dataContent.getData();
                                if (dataContent.getCode() == 200) {
                                    eventDataResp = (HistoryEventDataResp) dataContent.getData();
                                }
                            } catch (IOException e) {
                                e.getMessage();
                            }
                        }
                        String TAG = "subscribeToEventType: dataResp=" + eventDataResp;
                        // Each stored event is turned back into JSON bytes and passed to the
                        // listener under the subscribed topic, as if it had arrived from the
                        // broker.
                        if (eventDataResp != null && eventDataResp.getCount() > 0) {
                            // Tracks the context with the highest event id. For ids 5, 9 and 7,
                            // localEventId ends at 9 and that context is reported; because the
                            // start value is 0, an item with id 0 or less is never chosen.
                            long localEventId = 0;
                            HistoryEventContext localEventContext = null;
                            for (HistoryEventData eventObject : eventDataResp.getList()) {
                                byte[] payload = null;
                                try {
                                    payload = JSON.toJSONString(eventObject).getBytes("UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                final String eventTopic = topicPath.buildTopic(userId);
                                ((NotificationMessageListener) listener).onMessage(eventTopic, payload);
                                if (eventObject.getContext().getEventId() > localEventId) {
                                    localEventId = eventObject.getContext().getEventId();
                                    localEventContext = eventObject.getContext();
                                }
                            }
                            // Only the newest event is reported, using its own event type and
                            // resource id together with the subscriber's userId.
                            if (localEventContext != null) {
                                ((EventReporter) historyService).reportEvent(localEventContext.getEventType(),
                                        localEventContext.getResourceId(),
                                        eventOptions.userId,
                                        localEventContext.getEventId());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The throwable is printed even when no listener is set; without a listener nothing else
     * happens.
     */
    public void notifyStatus(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }

        if (statusListener != null) {
            // Each ConnectionState maps to the EventClientStatus of the same name, except
            // Disconnected, which is reported as ConnectionLost.
            switch (connectionState) {
                case Connected:
                    ((NotificationEventClient.StatusCallback) statusListener).onStatusChanged(EventClientStatus.Connected, throwable);
                    break;
                case Connecting:
                    ((NotificationEventClient.StatusCallback) statusListener).onStatusChanged(EventClientStatus.Connecting, throwable);
                    break;
                case Disconnected:
                    ((NotificationEventClient.StatusCallback) statusListener).onStatusChanged(EventClientStatus.ConnectionLost, throwable);
                    break;
                case Reconnecting:
                    ((NotificationEventClient.StatusCallback) statusListener).onStatusChanged(EventClientStatus.Reconnecting, throwable);
                    break;
                default:
                    throw new IllegalStateException("Unknown connection state.");
            }
        }
    }

}
