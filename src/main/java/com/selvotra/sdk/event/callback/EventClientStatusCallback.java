package com.selvotra.sdk.event.callback;

import com.selvotra.sdk.event.type.EventClientStatus;

/**
 * Receives the event client notifications when the connection status
 * to the event endpoint changes.
 */
public interface EventClientStatusCallback {

    /**
     * This method is called when the event client connection status changed.
     *
     * @param eventConnectionStatus the connection status.
     * @param errorMessage          If not connected, the error.
     */
    void onConnectionStatusChanged(EventClientStatus eventConnectionStatus,
                                   Throwable errorMessage);
}
