package com.selvotra.user.module.settings.model;

import com.selvotra.user.module.settings.contract.SettingsContract;

import net.rentarex.callback.ResponseCallback;

public class SettingsModel extends SettingsContract.Model {

    /**
     * Sends no request. token and id are ignored, and the callback gets a null result on the
     * caller's thread.
     */
    @Override
    public <T> void logout(String token, int id, ResponseCallback<T> callback) {
        callback.onSuccess2(null);
    }
}
