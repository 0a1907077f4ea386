/*
 * Four connection phases, with ordinals running from Disconnected at 0 to Reconnecting at 3.
 */
package com.selvotra.sdk.event.type;

public enum ConnectionState {
    Disconnected,
    Connecting,
    Connected,
    Reconnecting
}
