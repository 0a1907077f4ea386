/*
 * Two delivery levels; asInt maps QOS0 to 0 and every other constant to 1.
 */
package com.selvotra.sdk.event.type;

public enum EventQos {
    QOS0,
    QOS1;

    public int asInt() {
        if (this == QOS0) return 0;

        return 1;
    }
}
