/*
 * Pairs a NotificationEventContextEntity with the event data kept as a single string; toString
 * prints both, the context through its own multi-line toString.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventRawEntity implements Serializable, Comparable<NotificationEventRawEntity> {
    private static final long serialVersionUID = 5213230387175987834L;

    public NotificationEventContextEntity context;
    public String data;

    @Override
    public String toString() {
        return "NotificationEventRawEntity{" + "\n\tcontext=" + context +
                "\n\tdata=" + data +
                "\n" + '}';
    }

    @Override
    public int compareTo(NotificationEventRawEntity o) {
        return 0;
    }
}
