package com.selvotra.app.badge;

import android.app.Application;
import android.app.Notification;

/**
 * Description: abstract badge number setting interface
 *
 */
public interface IconBadgeNumModel {

    /**
     * Implementations return the notification to post, which may be the one passed in. Throwing
     * means this device has no supported badge path.
     */
    Notification setIconBadgeNum(Application application, Notification notification, int number) throws Exception;
}
