package com.selvotra.sdk.event.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.event.EventCommunicationClient;
import com.selvotra.sdk.event.EventInfoService;
import com.selvotra.sdk.event.callback.EventClientStatusCallback;
import com.selvotra.sdk.event.callback.EventMessageArrivedCallback;
import com.selvotra.sdk.event.callback.EventMessageDeliveryCallback;
import com.selvotra.sdk.event.callback.EventSubscriptionCallback;
import com.selvotra.sdk.event.exception.MqttCertificateException;
import com.selvotra.sdk.event.model.EventObject;
import com.selvotra.sdk.event.model.EventOptions;
import com.selvotra.sdk.event.model.EventTypeInfo;
import com.selvotra.sdk.event.model.HistoryEventContext;
import com.selvotra.sdk.event.model.HistoryEventData;
import com.selvotra.sdk.event.model.HistoryEventDataResp;
import com.selvotra.sdk.event.model.MqttQueueMessage;
import com.selvotra.sdk.event.model.PublishMessageUserData;
import com.selvotra.sdk.event.service.EventInfoServiceImpl;
import com.selvotra.sdk.event.type.ConnectionState;
import com.selvotra.sdk.event.type.EventClientStatus;
import com.selvotra.sdk.event.type.EventMessageDeliveryStatus;
import com.selvotra.sdk.event.type.EventQos;
import com.selvotra.sdk.exception.SdkClientException;
import com.selvotra.sdk.ssl.KeyStoreUtil;
import com.selvotra.sdk.ssl.TLSSocketFactory;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * An event communication client using MQTT protocol. Handles topic subscriptions,
 * publishing, and reception of new event messages in the callback as well as connection state
 * changes.
 *
 * @see EventCommunicationClient
 */
public class MqttEventClient implements EventCommunicationClient {

  private static final String LOG_TAG = "MqttEventClient";

  /**
   * The default value of the KeepAlive timer. In seconds.
   */
  static public final Integer DEFAULT_KEEP_ALIVE_SECONDS = 300;

  /**
   * The default interval between publishing messages from the offline message queue.
   */
  static public final Long DEFAULT_MILLIS_BETWEEN_QUEUE_PUBLISHES = (long) 250;

  private static final String PRIVATE_KEY_FILE_NAME = "private.pem.key";

  private static final String CERTIFICATE_FILE_NAME = "certificate.pem.crt";

  /**
   * The default setting enabling offline message queue.
   */
  static public final Boolean DEFAULT_OFFLINE_PUBLISH_QUEUE_ENABLED = true;

  /**
   * The default maximum size of the offline queue.
   */
  static public final Integer DEFAULT_OFFLINE_PUBLISH_QUEUE_BOUND = 100;

  /**
   * The default value for enabling reconnects to happen on connection failures.
   */
  static public final Boolean DEFAULT_AUTO_RECONNECT_ENABLED = DEFAULT_OFFLINE_PUBLISH_QUEUE_ENABLED;

  /**
   * The default maximum number of retries to reconnect.
   */
  static public final Integer DEFAULT_AUTO_RECONNECT_ATTEMPTS = 6;

  /**
   * The default delay before a reconnect attempt, in seconds.
   */
  static public final Integer DEFAULT_RECONNECT_RETRY_TIME_SECONDS = 10;

  /**
   * The UTF-8 character set.
   */
  private final static Charset UTF8 = Charset.forName("UTF-8");

  public static final String DEFAULT_INTERNAL_KEYSTORE_PASSWORD = "awsiotkeystorepassword";

  private static final Integer MILLIS_IN_ONE_SECOND = 1000;

  private KeyStoreUtil.KeyStorePasswordPair pair;

  private String mqttClientId;

  private String appId;

  private MqttAsyncClient mqttClient;

  /**
   * This state decides publish routing and connect guards and is set from Paho and reconnect
   * callbacks.
   */
  private volatile ConnectionState connectionState = ConnectionState.Disconnected;

  private boolean userDisconnect = false;

  private EventClientStatusCallback userStatusCallback;

  private int userKeepAlive = DEFAULT_KEEP_ALIVE_SECONDS;

  private long drainingInterval = DEFAULT_MILLIS_BETWEEN_QUEUE_PUBLISHES;

  private boolean offlinePublishQueueEnabled = DEFAULT_OFFLINE_PUBLISH_QUEUE_ENABLED;

  private int offlinePublishQueueBound = DEFAULT_OFFLINE_PUBLISH_QUEUE_BOUND;

  /**
   * The default of false keeps the newest messages when the queue is full.
   */
  private boolean fullQueueKeepsOldest;

  private boolean autoReconnect = DEFAULT_AUTO_RECONNECT_ENABLED;

  private int autoReconnectsAttempted = 0;

  private int maxAutoReconnectAttempts = DEFAULT_AUTO_RECONNECT_ATTEMPTS;

  private int currentReconnectRetryTime = DEFAULT_RECONNECT_RETRY_TIME_SECONDS;

  private final Map<String, EventObject> eventTypeListeners;

  private EventInfoService eventInfoService;

  private String endpoint;

  private final ConcurrentLinkedQueue<MqttQueueMessage> mqttMessageQueue;

  private SocketFactory clientSocketFactory;

  private Properties customWebsocketHeaders = new Properties();

  private String username, password;

  /**
   * Constructs a new MqttEventClient with the endpoint obtained from the event info service.
   *
   * @param context     The Android application context ( getApplicationContext() is fine )
   * @param clientId    The client ID for MQTT
   * @param credentialsProvider provides the credentials
   */
  public MqttEventClient(final Context context,
                         final String clientId,
                         final CredentialsProviderChain credentialsProvider) {
    this(context, clientId, null, credentialsProvider);
  }

  /**
   * Constructs a new MqttEventClient using the provided parameters.
   *
   * @param context     The Android application context ( getApplicationContext() is fine )
   * @param clientId    The client ID for MQTT
   * @param endpoint    The broker endpoint; if null or empty it is obtained from the event info service.
   * @param credentialsProvider provides the credentials
   */
  public MqttEventClient(final Context context,
                         final String clientId,
                         final String endpoint,
                         final CredentialsProviderChain credentialsProvider) {
    if (TextUtils.isEmpty(clientId)) {
      throw new IllegalArgumentException("mqttClientId is null or empty");
    }
    this.mqttClientId = clientId;
    this.eventInfoService = new EventInfoServiceImpl(credentialsProvider);


    // Without an endpoint, one is requested from the event info service at construction.
    if (endpoint != null && !endpoint.isEmpty()) {
      this.endpoint = endpoint;
    } else {
      this.endpoint = this.eventInfoService.getEventCommunicationEndpoint();
    }

    this.eventTypeListeners = new ConcurrentHashMap<>();
    this.mqttMessageQueue = new ConcurrentLinkedQueue<>();

    // The access key id becomes the appId, which every topic is built from.
    this.appId = credentialsProvider.getCredentials().getAccessKeyId();
    // The keystore pair is loaded from the certificate and key files by these names.
    // connect(callback) depends on it.
    pair = KeyStoreUtil.getKeyStorePasswordPair(context, CERTIFICATE_FILE_NAME, PRIVATE_KEY_FILE_NAME, true);

  }

  /**
   * Gets the client's connection state with the MQTT broker.
   *
   * @return true if connected to the broker.
   */
  public boolean isConnected() {
    // This asks Paho directly, so it can differ from connectionState.
    return mqttClient != null && mqttClient.isConnected();
  }

  @Override
  public void connect(EventClientStatusCallback callback) {
    // This is the keystore path, so reconnects later use the stored socket factory.
    connect(pair.keyStore, pair.keyPassword, callback);
  }

  @Override
  public boolean disconnect() {
    // This flag stops a connect attempt that fails after now from scheduling a reconnect.
    // mqttConnect clears it again.
    userDisconnect = true;

    eventTypeListeners.clear();
    // Disconnected makes any pending reconnectToSession return early and allows a new connect.
    connectionState = ConnectionState.Disconnected;
    userConnectionCallback();
    return true;
  }

  /**
   * Connects to the MQTT broker using a username and password.
   * The callback is fired based on connect request and internal processing as per
   * mqtt specification.
   *
   *
   * @param username  username for the broker
   * @param password  password for the broker
   * @param statusCallback callback to receive connection status updates
   */
  public void connect(final String username,
                      final String password,
                      final EventClientStatusCallback statusCallback) {
    if (username == null || password == null) {
      throw new IllegalArgumentException("username and/or password cannot be null.");
    }

    // The credentials are kept so that reconnectToSession can log in again.
    this.username = username;
    this.password = password;
    this.userStatusCallback = statusCallback;
    final MqttConnectOptions options = new MqttConnectOptions();
    options.setUserName(this.username);
    options.setPassword(this.password.toCharArray());

    customAuthConnect(options);
  }

  private void customAuthConnect(MqttConnectOptions customAuthConnectOptions) {
    if (!ConnectionState.Disconnected.equals(connectionState)) {
      userConnectionCallback();
      return;
    }

    final String mqttServer = String.format("%s:443",
        endpoint);
    Log.d(LOG_TAG, "MQTT broker endpoint: " + mqttServer);
    try {
      // The Paho client is reused if one exists, so its URI is whatever the first connect chose.
      if (mqttClient == null) {
        // Use wss scheme for WebSockets over TLS on port 443
        mqttClient = new MqttAsyncClient(
            "wss://" + mqttServer + "/mqtt",
          mqttClientId,
            new MemoryPersistence());
      }
      customWebsocketHeaders.setProperty("User-Agent", "?SDK=Android");
      customAuthConnectOptions.setCustomWebSocketHeaders(customWebsocketHeaders);

      mqttConnect(customAuthConnectOptions);
    } catch (MqttException e) {
      // Ensure client is always disconnected
      connectionState = ConnectionState.Disconnected;
      // handle the callback
      userConnectionCallback(new SdkClientException("An error occurred in the MQTT client.", e));
    }
  }

  private void mqttConnect(final MqttConnectOptions options) {
    Log.d(LOG_TAG, "ready to do mqtt connect");
    // A clean session makes the broker drop earlier subscriptions. That is why the listener map is
    // cleared below and callers must subscribe again.
    options.setCleanSession(true);
    options.setKeepAliveInterval(userKeepAlive);

    // Wipe out any listeners from an earlier connect attempt.
    // Users need to resubscribe to event types after connecting
    eventTypeListeners.clear();
    // Wipe out the publish queue
    mqttMessageQueue.clear();

    // This is cleared so that a failure of this attempt can start auto-reconnect.
    userDisconnect = false;
    setupCallbackForMqttClient();

    try {
      // While Connecting, publishData rejects messages instead of queueing them.
      connectionState = ConnectionState.Connecting;
      userConnectionCallback();
      mqttClient.connect(options, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          Log.i(LOG_TAG, "onSuccess: mqtt connection is successful.");
          connectionState = ConnectionState.Connected;
          autoReconnectsAttempted = 0;
          // The queue is drained before the Connected status is reported, so it keeps the publish
          // order ahead of anything the user publishes from the callback.
          if (mqttMessageQueue.size() > 0) publishMessagesFromQueue();
          userConnectionCallback();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable e) {
          Log.i(LOG_TAG, "onFailure: connection failed.", e);
          // Auto-reconnect starts only if disconnect() was not called since this connect began.
          if (userDisconnect == false && autoReconnect == true && scheduleReconnect()) {
            connectionState = ConnectionState.Reconnecting;
            userConnectionCallback(e);
          } else {
            connectionState = ConnectionState.Disconnected;
            userConnectionCallback(e);
          }
        }
      });
    } catch (MqttException e) {
      switch (e.getReasonCode()) {
        // Connect was called on a client that is already connected or connecting, so the current
        // Paho state is reported instead of an error.
        case MqttException.REASON_CODE_CLIENT_CONNECTED:
          connectionState = ConnectionState.Connected;
          userConnectionCallback();
          break;
        case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
          connectionState = ConnectionState.Connecting;
          userConnectionCallback();
          break;
        default:
          // Ensure client is always disconnected
          connectionState = ConnectionState.Disconnected;
          // handle the callback
          userConnectionCallback(e);
      }
    } catch (Exception e) {
      connectionState = ConnectionState.Disconnected;
      userConnectionCallback(e);
    }
  }

  /**
   * Connects to the MQTT broker using any KeyStore. The callback is fired based on
   * successful or unsuccessful connect requests.
   *
   * @param keystore       the keystore to use
   * @param statusCallback callback to receive connection status updates
   */
  public void connect(final KeyStore keystore,
                      final EventClientStatusCallback statusCallback) {
    // Keystores passed without a password are opened with the internal default password.
    connect(keystore, DEFAULT_INTERNAL_KEYSTORE_PASSWORD, statusCallback);
  }

  /**
   * Connects to the MQTT broker using any KeyStore. The callback is fired based on
   * successful or unsuccessful connect requests.
   *
   * @param keystore             the keystore to use
   * @param keystorePassword     password to access the keystore
   * @param statusCallback       callback to receive connection status updates
   */
  public void connect(final KeyStore keystore,
                      final String keystorePassword,
                      final EventClientStatusCallback statusCallback) {
    if (keystore == null) {
      throw new IllegalArgumentException("keyStore is null");
    }
    this.userStatusCallback = statusCallback;
    // A connect while not Disconnected only reports the current state again.
    if (!ConnectionState.Disconnected.equals(connectionState)) {
      userConnectionCallback();
      return;
    }

    // The state check comes first, so a null endpoint is reported only when a connect would really
    // start.
    if (this.endpoint == null) {
      throw new IllegalStateException("No valid endpoint information is available. " +
        "Please pass in a valid endpoint in AWSIotMqttManager.");
    }

    final String mqttServer = String.format("ssl://%s", this.endpoint);
    Log.d(LOG_TAG, "MQTT broker: " + mqttServer);
    try {
      if (mqttClient == null) {
        mqttClient = new MqttAsyncClient(
          mqttServer,
          mqttClientId,
          new MemoryPersistence());
      }
      // The endpoint must end in ":port". For example, "host.example:8883" gives 8883. Without a
      // colon the whole endpoint goes to parseInt.
      final String endpointPort = this.endpoint.substring(this.endpoint.indexOf(":") + 1);
      final SSLSocketFactory sslSocketFactory = TLSSocketFactory.getSocketFactoryWithKeyStore(
        keystore,
        Integer.parseInt(endpointPort),
        keystorePassword
      );
      final MqttConnectOptions options = new MqttConnectOptions();
      // The socket factory is kept for reconnectToSession.
      clientSocketFactory = sslSocketFactory;
      options.setSocketFactory(sslSocketFactory);

      mqttConnect(options);
    } catch (final NoSuchAlgorithmException e) {
      throw new MqttCertificateException("A certificate error occurred.", e);
    } catch (final KeyManagementException e) {
      throw new MqttCertificateException("A certificate error occurred.", e);
    } catch (final KeyStoreException e) {
      throw new MqttCertificateException("A certificate error occurred.", e);
    } catch (final UnrecoverableKeyException e) {
      throw new MqttCertificateException("A certificate error occurred.", e);
    } catch (final NoSuchProviderException e) {
      throw new MqttCertificateException("A certificate error occurred.", e);
    } catch (final MqttException e) {
      throw new SdkClientException("An error occured in the MQTT client.", e);
    }
  }

  /**
   * Subscribe to an event type and receive message asynchronously.
   *
   * @param eventTypeInfo the event type to subscribe to.
   * @param eventOptions  the event options that contain QoS and history options.
   * @param ackCallback   callback for incoming event messages.
   */
  @Override
  public void subscribeToEventType(final EventTypeInfo eventTypeInfo,
                                   final EventOptions eventOptions,
                                   final EventMessageArrivedCallback ackCallback) {
    subscribeToEventType(eventTypeInfo, eventOptions, null, ackCallback);
  }

  /**
   * Subscribe to an event type and receive message asynchronously.
   *
   * @param eventTypeInfo  the event type to subscribe to.
   * @param eventOptions   the event options that contain QoS and history options.
   * @param subscriptionCallback callback to receive subscription status updates
   * @param ackCallback    callback for incoming event messages.
   */
  @Override
  public void subscribeToEventType(final EventTypeInfo eventTypeInfo,
                                   final EventOptions eventOptions,
                                   final EventSubscriptionCallback subscriptionCallback,
                                   final EventMessageArrivedCallback ackCallback) {

    if (eventTypeInfo == null) {
      throw new IllegalArgumentException("eventType is null or empty");
    }

    if (eventOptions == null) {
      throw new IllegalArgumentException("EventOptions cannot be null.");
    }

    final String topic = eventTypeInfo.getTopic(appId);
    // If no connect has created the Paho client yet, the call does nothing and no listener is
    // recorded.
    if (mqttClient != null) {
      try {
        if (subscriptionCallback != null) {
          mqttClient.subscribe(topic, eventOptions.getQos().asInt(), null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
              for (String t: asyncActionToken.getTopics()) {
                Log.d("123", "onSuccess: topic=" + t);
              }
              subscriptionCallback.onSuccess();
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, final Throwable exception) {
              subscriptionCallback.onFailure(exception);
            }
          });
        }
        else {
          mqttClient.subscribe(topic, eventOptions.getQos().asInt());
        }
      } catch (final MqttException e) {
        // Without a subscription callback, the failure is thrown to the caller. With one, it is
        // reported only through the callback.
        if (subscriptionCallback == null) {
          throw new SdkClientException("Client error when subscribing.", e);
        }
        subscriptionCallback.onFailure(e);
      }

      // The listener key is the topic, so subscribing twice to the same topic replaces the earlier
      // callback and options.
      eventTypeListeners.put(topic, new EventObject(eventTypeInfo, eventOptions, ackCallback));

      // 如果不是实时订阅，需要先把历史消息推出来
      if (eventOptions.isFetchHistory() && ackCallback != null) {

        HistoryEventDataResp response = eventInfoService.getHistoryEventData(eventTypeInfo.getEventType(),
          eventTypeInfo.getResourceId(), eventOptions.getUserId());

        // An event id of 0 or below never sets ctx, so if no item has a positive id, nothing is
        // acked.
        long maxEventId = 0;
        HistoryEventContext ctx = null;

        if (response != null && response.getCount() > 0) {
          for (HistoryEventData item : response.getList()) {
            // Each history item is written as UTF-8 JSON of {context, data}, the payload a live
            // message carries, so the same callback decodes both.
            byte[] data = JSON.toJSONString(item).getBytes(UTF8);
            ackCallback.onMessageReceived(eventTypeInfo.getTopic(appId), data);

            // Only the item with the highest event id is kept. One ack for it, sent with the user
            // id the history was fetched for, covers the whole batch.
            if (item.getContext().getEventId() > maxEventId) {
              maxEventId = item.getContext().getEventId();
              ctx = item.getContext();
            }
          }

          // ack all of those event
          if (ctx != null) eventInfoService.eventAck(ctx.getEventType(), ctx.getResourceId(),
                  eventOptions.getUserId(), ctx.getEventId());
        }


      }
    }
  }

  /**
   * Unsubscribes an event type. Has no effect if not subscribed to the event type.
   *
   * @param eventTypeInfo the event type to unsubscribe from.
   */
  @Override
  public void unsubscribeEventType(final EventTypeInfo eventTypeInfo) {
    if (eventTypeInfo == null) {
      throw new IllegalArgumentException("eventType is null or empty");
    }
    final String topic = eventTypeInfo.getTopic(appId);
    if (mqttClient != null) {
      try {
        mqttClient.unsubscribe(topic);
      } catch (final MqttException e) {
        throw new SdkClientException("Client error while unsubscribing.", e);
      }
      eventTypeListeners.remove(topic);
    }
  }

  /**
   * Publishes a String message to the given event type.
   *
   * @param str On String message for event type.
   * @param eventTypeInfo Event type to publish to.
   * @param eventOptions Options containing the QoS to use for the publish.
   */
  @Override
  public void publishString(String str, EventTypeInfo eventTypeInfo, EventOptions eventOptions) {

    if (str == null) {
      throw new IllegalArgumentException("publish string is null");
    }
    if (eventTypeInfo == null) {
      throw new IllegalArgumentException("eventType is null or empty");
    }
    if (eventOptions == null) {
      throw new IllegalArgumentException("eventOptions cannot be null");
    }

    publishData(str.getBytes(UTF8), eventTypeInfo, eventOptions);
  }

  /**
   * Publishes a String message to the given event type.
   *
   * @param str On String message for event type.
   * @param eventTypeInfo Event type to publish to.
   * @param eventOptions Options containing the QoS to use for the publish.
   * @param callback Callback through which users are notified if the message is published.
   * @param userData Userdata that needs to be passed back to user through the callback.
   */
  @Override
  public void publishString(
          String str,
          EventTypeInfo eventTypeInfo,
          EventOptions eventOptions,
          EventMessageDeliveryCallback callback,
          Object userData) {

    if (str == null) {
      throw new IllegalArgumentException("publish string is null");
    }
    if (eventTypeInfo == null) {
      throw new IllegalArgumentException("eventType is null or empty");
    }
    if (eventOptions == null) {
      throw new IllegalArgumentException("QoS cannot be null");
    }

    publishData(str.getBytes(UTF8), eventTypeInfo, eventOptions, callback, userData);
  }

  /**
   * Publishes binary data to the given event type.
   *
   * @param eventType Event type to publish to.
   * @param data    Data payload.
   * @param eventOptions Options containing the QoS to use for the publish.
   */
  @Override
  public void publishData(byte[] data, EventTypeInfo eventType, EventOptions eventOptions) {
    publishData(data, eventType, eventOptions, null, null);
  }

  /**
   * Publishes binary data to the given event type.
   *
   * @param data Binary message for event type.
   * @param eventTypeInfo Event type to publish to.
   * @param eventOptions Options containing the QoS to use for the publish.
   * @param callback Callback through which users are notified if the message is published.
   * @param userData Userdata that needs to be passed back to user through the callback.
   */
  @Override
  public void publishData(byte[] data,
                          EventTypeInfo eventTypeInfo,
                          EventOptions eventOptions,
                          EventMessageDeliveryCallback callback,
                          Object userData) {

    if (eventTypeInfo == null) {
      throw new IllegalArgumentException("eventType is null or empty");
    }
    if (data == null) {
      throw new IllegalArgumentException("data is null");
    }
    if (eventOptions == null) {
      throw new IllegalArgumentException("eventOptions cannot be null");
    }

    final PublishMessageUserData publishMessageUserData =
      new PublishMessageUserData(
              callback, userData);

    String topic = eventTypeInfo.getTopic(appId);

    // Decide what to do with the message based on the connection state
    if (connectionState == ConnectionState.Connected) {
      // While earlier messages wait in the queue, new ones join it, so publish order is kept.
      if (mqttMessageQueue.isEmpty()) {
        try {
          mqttClient.publish(topic, data, eventOptions.getQos().asInt(), false, publishMessageUserData, null);
        } catch (final MqttException e) {
          notifyPublishResult(callback, EventMessageDeliveryStatus.Fail, userData,
                  new SdkClientException("Client error while publishing.", e));
        }
      } else {
        // Add the message to the queue and publish from the queue.
        putMessageInQueueAndNotify(data, topic, eventOptions.getQos(), publishMessageUserData);
      }
    } else if (connectionState == ConnectionState.Reconnecting) {
      // The queue is used only while Reconnecting. Connecting or Disconnected always fails the
      // publish.
      if (offlinePublishQueueEnabled) {
        // Add the message to the queue. It will be published on reconnect.
        putMessageInQueueAndNotify(data, topic, eventOptions.getQos(), publishMessageUserData);
      } else {
        notifyPublishResult(callback, EventMessageDeliveryStatus.Fail, userData,
                new SdkClientException(
                        "Client error while publishing : Offline publish queue is"
                                + " not enabled and client is not connected"));
      }
    } else {
      notifyPublishResult(callback, EventMessageDeliveryStatus.Fail, userData,
              new SdkClientException("Client is disconnected or not yet connected."));
    }
  }

  /**
   * Gets the current setting of offline message queue.
   * When enabled, the client will queue publish requests made while the
   * connection state is {@link ConnectionState#Reconnecting}.
   *
   * @return whether the offline message queue is enabled.
   */
  public boolean isOfflinePublishQueueEnabled() {
    return offlinePublishQueueEnabled;
  }

  /**
   * Sets whether the request to publish an event will be queued when the connection state is
   * {@link ConnectionState#Reconnecting}.
   *
   * @param enabled When enabled, the publish requests will be queued.
   */
  public void setOfflinePublishQueueEnabled(boolean enabled) {
    offlinePublishQueueEnabled = enabled;
  }

  /**
   * Gets the maximum size of the offline publish queue.
   *
   * @return maximum size of the queue.
   */
  public Integer getOfflinePublishQueueBound() {
    return offlinePublishQueueBound;
  }

  /**
   * The maximum size of the message queue to hold the messages while client is not connected.
   * By default 100 messages can be queued.
   * <p>If you expect publishes to come in rate much higher than a second and you expect to have the
   * client offline for more than just a few seconds, you may want to increase this number.</p>
   * <p>Note: this number is ignored when disabling the offline message queue.</p>
   *
   * @param size Size of the queue should be > 0.
   *             This queue is maintained and used to publish the messages,
   *             once the client is reconnected.
   */
  public void setOfflinePublishQueueBound(Integer size) {
    // A null size fails on unboxing before this check.
    if (size <= 0) {
      throw new IllegalArgumentException("Offline queue bound must be > 0");
    }
    offlinePublishQueueBound = size;
  }

  /**
   * Gets the interval between publishing the messages from the queue.
   *
   * @return interval between publishes.
   */
  public Long getDrainingInterval() {
    return drainingInterval;
  }

  /**
   * Interval in between the publishes of the queued messages to the topic. By default this value
   * will be set to {@link #DEFAULT_MILLIS_BETWEEN_QUEUE_PUBLISHES}.
   *
   * @param interval Value in milliseconds.
   */
  public void setDrainingInterval(Long interval) {
    // This value is not checked. Handler clamps a negative delay to zero, and a null interval
    // fails when it is unboxed as the delay.
    drainingInterval = interval;
  }

  /**
   * Gets the behavior of the queue when it is full.
   *
   * @return whether the queue maintains the oldest messages.
   */
  public boolean fullPublishQueueKeepsOldestMessages() {
    return fullQueueKeepsOldest;
  }

  /**
   * Queue keeps the oldest messages.
   */
  public void setFullQueueToKeepOldestMessages() {
    fullQueueKeepsOldest = true;
  }

  /**
   * Queue keeps the newest messages.
   */
  public void setFullQueueToKeepNewestMessages() {
    fullQueueKeepsOldest = false;
  }
  /**
   * Gets whether auto-reconnect has been enabled.
   *
   * @see EventClientStatusCallback#onConnectionStatusChanged(EventClientStatus, Throwable)
   * @return whether auto-reconnect is enabled.
   */
  public boolean isAutoReconnect() {
    return autoReconnect;
  }

  /**
   * Sets whether auto-reconnect is enabled. When enabled, the client will
   * attempt to reconnect to the MQTT broker on connection failures.
   *
   * @see EventClientStatusCallback#onConnectionStatusChanged(EventClientStatus, Throwable)
   * @param autoReconnect Whether to auto-reconnect when a connection failure occurs.
   */
  public void setAutoReconnect(boolean autoReconnect) {
    this.autoReconnect = autoReconnect;
  }

    /**
   * Gets the maximum number of reconnects to attempt in case
   * of a connection failure.
   *
   * @return Maximum number of reconnect attempts.
   */
  public int getMaxAutoReconnectAttempts() {
    return maxAutoReconnectAttempts;
  }

  /**
   * Sets the maximum number of reconnects to attempt in case
   * of a connection failure. Default value is 6.
   *
   * @param maxAutoReconnectAttempts Maximum number of reconnect attempts. Should
   *                                 be >0. -1 is equivalent to infinity.
   */
  public void setMaxAutoReconnectAttempts(int maxAutoReconnectAttempts) {
    // Zero is rejected. Only -1 is accepted as unlimited.
    if (maxAutoReconnectAttempts <= 0 && maxAutoReconnectAttempts != -1) {
      throw new IllegalArgumentException("Max reconnection attempts must be postive or -1");
    }
    this.maxAutoReconnectAttempts = maxAutoReconnectAttempts;
  }

  /**
   * Notifies the user about the current state of the connection.
   */
  void userConnectionCallback() {
    userConnectionCallback(null);
  }

  /**
   * Notifies the user about the current state of the connection.
   *
   * @param error
   *            The reason for the status change if there is one.
   */
  void userConnectionCallback(final Throwable error) {
    // With no status callback registered, state changes are not reported.
    if (userStatusCallback == null) return;
    switch (connectionState) {
      case Connected:
        userStatusCallback.onConnectionStatusChanged(EventClientStatus.Connected, error);
        break;
      case Connecting:
        userStatusCallback.onConnectionStatusChanged(EventClientStatus.Connecting, error);
        break;
      case Reconnecting:
        userStatusCallback.onConnectionStatusChanged(EventClientStatus.Reconnecting, error);
        break;
      // Disconnected is reported as ConnectionLost, even after a user disconnect.
      case Disconnected:
        userStatusCallback.onConnectionStatusChanged(EventClientStatus.ConnectionLost, error);
        break;
      default:
        throw new IllegalStateException("Unknown connection state.");
    }
  }

  /**
   * init callback for mqtt client.
   */
  void setupCallbackForMqttClient() {
    Log.d(LOG_TAG, "Setting up Callback for MqttClient");
    mqttClient.setCallback(new MqttCallback() {

      @Override
      public void connectionLost(Throwable cause) {
        // lost the connection, update the connection state and let the user know.
        Log.w(LOG_TAG, "connection is Lost");
        handleConnectionFailure(cause);
      }

      @Override
      public void messageArrived(String topic, MqttMessage message) throws Exception {
        Log.i(LOG_TAG, "message arrived on event type: " + topic);
        byte[] payload = message.getPayload();
        // Every matching listener gets the message, so one topic can reach several callbacks, for
        // example both "a/+" and "a/#".
        for (String key : eventTypeListeners.keySet()) {
          if (isEventTypeMatch(key, topic)) {
            EventObject eObj = eventTypeListeners.get(key);

            if (eObj == null) {
              continue;
            }

            // Notify the callback that we have received a message.
            if (eObj.getCallback() != null) {
              eObj.getCallback().onMessageReceived(topic, payload);
            }

            // The ack is sent only for listeners that carry a user id. Payloads that are not a JSON
            // object, or lack context.event_id, are delivered but not acked.
            if (eObj.getEventOptions().getUserId() != null) {
              // ack the event to the backend
              Map messageMap;
              try {
                messageMap = JSON.parseObject(new String(payload), Map.class);
              } catch (RuntimeException e) {
                messageMap = null;
              }
              if (messageMap != null && messageMap.containsKey("context")) {
                Map contextMap = (Map)messageMap.get("context");
                if (contextMap.containsKey("event_id")){
                  Number eventId = (Number)contextMap.get("event_id");
                  eventInfoService.eventAck(eObj.getEventTypeInfo().getEventType(),
                          eObj.getEventTypeInfo().getResourceId(), eObj.getEventOptions().getUserId(),
                          eventId.longValue());
                }
              }
            }
          }
        }
      }

      @Override
      public void deliveryComplete(final IMqttDeliveryToken token) {
        Log.i(LOG_TAG, "delivery is complete");
        // Success is reported only for publishes that passed a PublishMessageUserData as their
        // context.
        if (token == null) return;
        final Object obj = token.getUserContext();
        if (obj instanceof PublishMessageUserData) {
          PublishMessageUserData userData = (PublishMessageUserData) obj;
          // Notify the user through callback that the message is delivered successfully.
          notifyPublishResult(
                  userData.getUserCallback(),
                  EventMessageDeliveryStatus.Success, userData.getUserData(), null);
        }
      }
    });
  }

  /**
   * If users provide {@link EventMessageDeliveryCallback} for publishing, notify the
   * corresponding callback. Otherwise, throw an exception.
   *
   * @param callback User-specified callback upon delivery status of message being published.
   * @param status Status of message being published
   * @param userData The user data associated with this publish request.
   * @param exception an exception that is thrown if callback is not specified.
   */
  void notifyPublishResult(
          final EventMessageDeliveryCallback callback,
          final EventMessageDeliveryStatus status,
    Object userData,
          final RuntimeException exception) {
    // With no callback, a failure is thrown and a success is silently dropped.
    if (callback != null) {
      callback.deliveryStatusChanged(status, userData);
    } else if (exception != null) {
      throw exception;
    }
  }

  /**
   * Determines if the event type has matched the subscription event type
   *
   * @param subscriptionEventType subscribe event type with wildcard
   * @param eventType A real live event type
   * @return true if the event type has matched the subscription event type
   */
  static boolean isEventTypeMatch(String subscriptionEventType, String eventType) {
    // Topic matching follows MQTT filter rules: "+" matches exactly one level and "#" matches the
    // rest. For example, "a/+/c" matches "a/b/c" but not "a/b", and "a/#" matches "a/b" and
    // "a/b/c".
    String[] subObjs = subscriptionEventType.split("/");
    String[] eventObjs = eventType.split("/");
    // A filter with more levels than the topic can never match. This also means "a/#" does not
    // match plain "a", because the split gives two levels against one.
    if (subObjs.length > eventObjs.length)
      return false;

    Boolean matched = true;
    for (int i = 0; i < subObjs.length; i++) {
      String subObj = subObjs[i];
      String eventObj = eventObjs[i];

      // "#" ends matching at once, whatever levels the topic has left after this point.
      if ("#".equals(subObj)) {
        return true;
      }

      if ("+".equals(subObj) || subObj.equals(eventObj)) {
        continue;
      } else {
        matched = false;
        break;
      }
    }
    // Without "#", the level counts must be equal, so "a/+" does not match "a/b/c".
    if (matched && subObjs.length == eventObjs.length) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Send messages from the offline queue as long as the client remains connected.
   */
  void publishMessagesFromQueue() {
    if (connectionState == ConnectionState.Connected
            && mqttMessageQueue != null
            && !mqttMessageQueue.isEmpty()) {
      // One message is sent per call. The next one follows after drainingInterval, so 100 messages
      // at 250 ms take about 25 seconds.
      MqttQueueMessage msg = mqttMessageQueue.poll();
      if (msg != null) {
        try {
          // Only messages with a callback carry the user context, so deliveryComplete notifies
          // only for them.
          if (msg.getUserData() != null && msg.getUserData().getUserCallback() != null) {
            mqttClient.publish(
                    msg.getEventType(), msg.getMessage(), msg.getQos().asInt(), false, msg.getUserData(), null);
          } else {
            mqttClient.publish(msg.getEventType(), msg.getMessage(), msg.getQos().asInt(), false);
          }
        } catch (final MqttException e) {
          if (msg.getUserData().getUserCallback() != null) {
            notifyPublishResult(
                    msg.getUserData().getUserCallback(),
                    EventMessageDeliveryStatus.Fail, msg.getUserData().getUserData(),
                    new SdkClientException("Client error while publishing.", e));
          } else {
            Log.e(LOG_TAG, "Client error while publishing a queued message.", e);
          }
        }
      }
      // deliver the next queued message after the draining interval
      Handler handler = new Handler(Looper.getMainLooper());
      // Draining runs on the main looper. It stops as soon as the state leaves Connected, and the
      // rest stay queued.
      handler.postDelayed(new Runnable() {
        public void run() {
          if (!mqttMessageQueue.isEmpty() && connectionState == ConnectionState.Connected) {
            publishMessagesFromQueue();
          }
        }
      }, drainingInterval);
    }
  }

  /**
   * Put a message in the offline publish queue and notify the corresponding callback.
   *
   * @param message   the message payload
   * @param eventType the topic to publish to
   * @param qos       the QoS to use for the publish
   * @param userData  the callback and user data of this publish request
   */
  void putMessageInQueueAndNotify(
          final byte[] message,
          final String eventType,
          final EventQos qos,
          final PublishMessageUserData userData) {
    MqttQueueMessage msg = new MqttQueueMessage(eventType, message, qos, userData);
    // With the default bound of 100 and 100 queued messages, keep-oldest rejects the new message.
    // Keep-newest drops the head and then adds the new one.
    if (this.mqttMessageQueue.size() >= this.offlinePublishQueueBound) {
      // With no delivery callback, the rejection is thrown to the caller of publish.
      if (this.fullQueueKeepsOldest) {
        // do not remove from the queue and fail this message
        notifyPublishResult(msg.getUserData().getUserCallback(), EventMessageDeliveryStatus.Fail, msg.getUserData().getUserData(),
                new SdkClientException(
                        "Failed to publish the message. Queue is full and set to hold onto the oldest messages."));
        return;
      }
      // remove the oldest message from the queue.
      mqttMessageQueue.poll();
    }
    this.mqttMessageQueue.add(msg);
  }

  /**
   * Schedules a reconnect after a delay. The delay as specified in the
   * {@link #DEFAULT_RECONNECT_RETRY_TIME_SECONDS}.
   *
   * @return true if a reconnect was scheduled.
   */
  boolean scheduleReconnect() {
    Log.i(LOG_TAG, "schedule Reconnect attempt " + autoReconnectsAttempted + " of " + maxAutoReconnectAttempts + " in " + currentReconnectRetryTime + " seconds.");
    // A maximum of -1 means unlimited attempts. With the default of 6, the first connect failure
    // plus six failed reconnects ends in Disconnected, about 60 seconds at the 10-second delay.
    if (maxAutoReconnectAttempts == -1 || autoReconnectsAttempted < maxAutoReconnectAttempts) {
      // Try to reconnect the next time with a little bit of delay
      HandlerThread handlerThread = new HandlerThread("Reconnect thread");
      handlerThread.start();
      Looper handlerLooper = handlerThread.getLooper();
      final Handler reconnectHandler = new Handler(handlerLooper);
      // The delay is seconds times 1000, so the default of 10 gives 10000 ms.
      reconnectHandler.postDelayed(new Runnable() {
        public void run() {
          Log.d(LOG_TAG, "TID: " + handlerThread.getThreadId() + " trying to reconnect to session");
          // The attempt is skipped if the client is already connected again by the time the delay
          // ends.
          if (mqttClient != null && !mqttClient.isConnected()) {
            reconnectToSession();
          }
          handlerThread.quit();
        }
      }, currentReconnectRetryTime * MILLIS_IN_ONE_SECOND);
      return true;
    } else {
      Log.w(LOG_TAG, "schedule reconnect returns false");
      return false;
    }
  }

  void reconnectToSession() {
    // A user disconnect or a lost connection that is not retried sets Disconnected, which stops a
    // pending reconnect here.
    if (mqttClient == null || ConnectionState.Disconnected.equals(connectionState))
      return;

    Log.i(LOG_TAG, "attempting to reconnect to mqtt broker");
    // Create a new connection options
    MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
    mqttConnectOptions.setKeepAliveInterval(userKeepAlive);
    // A socket factory, once set by a keystore connect, is never cleared. From then on it decides
    // the reconnect path, even after a username connect.
    if (clientSocketFactory != null) {
      mqttConnectOptions.setSocketFactory(clientSocketFactory);
    } else {
      if (!TextUtils.isEmpty(username)) {
        mqttConnectOptions.setUserName(username);
        mqttConnectOptions.setPassword(password.toCharArray());
        mqttConnectOptions.setCustomWebSocketHeaders(customWebsocketHeaders);
      }
      else {
        handleConnectionFailure(new IllegalStateException("Unexpected value"));
      }
    }
    setupCallbackForMqttClient();

    try {
      // The counter is raised before each attempt and checked in scheduleReconnect, which bounds
      // the retry chain.
      autoReconnectsAttempted++;
      Log.d(LOG_TAG, "mqtt reconnecting attempt " + autoReconnectsAttempted);
      mqttClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          Log.i(LOG_TAG, "Reconnect successful");
          connectionState = ConnectionState.Connected;
          autoReconnectsAttempted = 0;
          // Unlike mqttConnect, a reconnect keeps the listener map. The subscriptions are restored
          // from it before the queue drains.
          resubscribeToEventTypes();
          if (mqttMessageQueue.size() > 0) publishMessagesFromQueue();
          userConnectionCallback();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable e) {
          Log.w(LOG_TAG, "Reconnect failed ", e);
          handleConnectionFailure(e);
        }
      });

    } catch (MqttException e) {
      Log.e(LOG_TAG, "Exception during reconnect, exception: ", e);
      handleConnectionFailure(e);
    }
  }

  void resubscribeToEventTypes() {
    Log.i(LOG_TAG, "Auto-resubscribe is enabled. Resubscribing to previous event types.");
    // The listener map survives reconnects, so every earlier subscription is restored.
    for (EventObject eObj : eventTypeListeners.values()) {
      if (mqttClient != null) {
        try {
          // The stored QoS is reused. Failures are only logged, and no subscription callback is
          // called.
          mqttClient.subscribe(eObj.getEventTypeInfo().getTopic(appId), eObj.getEventOptions().getQos().asInt());
        } catch (final MqttException e) {
          Log.e(LOG_TAG, "Error while resubscribing to previously subscribed toipcs.", e);
        }
      }
    }
  }

  void handleConnectionFailure(final Throwable e) {
    // The state becomes Reconnecting only while another attempt is actually scheduled. Otherwise
    // it becomes Disconnected, which ends the chain.
    if (userDisconnect == false && autoReconnect == true && scheduleReconnect()) {
      connectionState = ConnectionState.Reconnecting;
    } else {
      connectionState = ConnectionState.Disconnected;
    }
    userConnectionCallback(e);
  }
}
