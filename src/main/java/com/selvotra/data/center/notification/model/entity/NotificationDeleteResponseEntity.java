/*
 * Pairs a list of ids with a list of NotificationEntity objects; nothing in the class keeps the
 * two lists the same length or in the same order.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;
import java.util.List;

public class NotificationDeleteResponseEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public List<String> idList;
    public List<NotificationEntity> entityList;

    @Override
    public String toString() {
        return "NotificationDeleteResponseEntity{" + "\n\tidList=" + idList +
                "\n\tentityList=" + entityList +
                "\n" + '}';
    }
}
