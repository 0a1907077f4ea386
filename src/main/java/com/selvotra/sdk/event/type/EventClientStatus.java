/*
 * Client status values; unlike ConnectionState, there is ConnectionLost but no Disconnected.
 */
package com.selvotra.sdk.event.type;

public enum EventClientStatus {
    Connecting,
    Connected,
    ConnectionLost,
    Reconnecting
}
