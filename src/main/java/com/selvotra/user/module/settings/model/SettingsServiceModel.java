/*
 * Provides a lazily created process-wide instance for settings service calls, and its logout
 * reports a result through the given callback.
 */
package com.selvotra.user.module.settings.model;

import com.selvotra.network.operation.helper.callback.HttpCallback;

public class SettingsServiceModel {
    private static final String TAG = SettingsServiceModel.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SettingsServiceModel settingsServiceModel;

    public static SettingsServiceModel getInstance() {
        if (settingsServiceModel == null) {
            synchronized (SettingsServiceModel.class) {
                if (settingsServiceModel == null) {
                    settingsServiceModel = new SettingsServiceModel();
                }
            }
        }
        return settingsServiceModel;
    }

    private SettingsServiceModel() {

    }

    public <T> void logout(String token, int userId, HttpCallback<T> callback) {
        // No request is made: the callback's onCacheSuccess runs at once, on the caller's thread,
        // with a null result.
        callback.onCacheSuccess((T) null);
    }
}
