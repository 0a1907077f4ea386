package com.selvotra.user.module.settings.presenter;

import com.selvotra.user.module.settings.contract.SettingsContract;

import app.settings.callback.SettingsCallback;

/**
 * Logs out; the result reaches the view through SettingsCallback.
 */
public class SettingsPresenter extends SettingsContract.Presenter {

    @Override
    public void logout(String token, int id) {
        model.logout(token, id, new SettingsCallback(this));
    }
}
