/*
 * Serializable holder for one mute flag; muteModeOn starts false, so a new instance has mute mode
 * off.
 */
package com.selvotra.data.center.user.model.entity;

import java.io.Serializable;

public class NotificationSettingsEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public boolean muteModeOn = false;

    @Override
    public String toString() {
        return "NotificationSettingsEntity{" +
                "\n\tmuteModeOn=" + muteModeOn +
                "\n" +
                '}';
    }
}
