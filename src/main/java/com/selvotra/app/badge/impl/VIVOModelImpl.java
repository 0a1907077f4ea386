/*
 * Implements the badge-number interface so that each call throws, leaving the notification and
 * application untouched.
 */
package com.selvotra.app.badge.impl;

import android.app.Application;
import android.app.Notification;

import com.selvotra.app.badge.IconBadgeNumModel;

public class VIVOModelImpl implements IconBadgeNumModel {
    private static final String NOTIFICATION_ERROR = "not support : vivo";

    @Override
    public Notification setIconBadgeNum(Application application, Notification notification, int number) throws Exception {
        // The exception is checked, so callers must handle it when picking this implementation.
        throw new Exception(NOTIFICATION_ERROR);
    }
}
