package app.notification.event;

import android.content.Context;

import app.credentials.ProviderChain;
import app.event2.EventReporter;
import app.mqtt.connect.MqttEventClient;
import app.rxutil.task.ValueTask;

/**
 * Only creates the MQTT client and stores it on the manager. Connecting is left to
 * NotificationEventClient.connect.
 */
public class EventClientConnectTask extends ValueTask<Void> {

    public final NotificationEventClient manager;
    public final Context context;
    public final ProviderChain clientConfig;
    public final long timeout;
    public final NotificationEventClient.ConnectionListener listener;

    public EventClientConnectTask(NotificationEventClient manager, Void param, Context context, ProviderChain clientConfig, long timeout, NotificationEventClient.ConnectionListener listener) {
        super(null);
        this.manager = manager;
        this.context = context;
        this.clientConfig = clientConfig;
        this.timeout = timeout;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The manager's clientConfig must be an EventReporter, or this throws
        // ClassCastException. The server URI comes from the manager's config. The client itself is
        // built with this task's clientConfig.
        String serverUri = ((EventReporter) manager.clientConfig).resolveEventServer();

        manager.client = new MqttEventClient(context, manager.clientId, serverUri, clientConfig);

        NotificationEventClient.ConnectionListener connectionListener = listener;
        // The listener is optional. It runs after manager.client is assigned.
        if (connectionListener != null) {
            connectionListener.onClientCreated();
        }
    }
}
