/*
 * Holds a single addressId, which toString prints on its own line.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventAddressRemoveEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String addressId;

    @Override
    public String toString() {
        return "NotificationEventAddressRemoveEntity{" + "\n\taddressId=" + addressId + "\n" + '}';
    }
}
