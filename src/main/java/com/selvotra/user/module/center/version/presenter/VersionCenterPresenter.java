/*
 * Starts version-list requests through the model. A load asks for the page at the given offset
 * with AppConfigListCallback, while a refresh goes through requestCachedAppConfigList with
 * AppConfigListReloadCallback. VersionCenterActivity builds the same calls itself on
 * presenter.model.
 */
package com.selvotra.user.module.center.version.presenter;

import com.selvotra.user.module.center.version.contract.VersionCenterContract;

import app.version.presenter.callback.AppConfigListCallback;
import app.version.presenter.callback.AppConfigListReloadCallback;

/**
 * Loads the version list; the results reach the view through the callbacks.
 */
public class VersionCenterPresenter extends VersionCenterContract.Presenter {

    @Override
    public void loadAppConfigList(int start, int count) {
        model.requestAppConfigList(start, count, new AppConfigListCallback(this));
    }

    @Override
    public void refreshAppConfigList(int start, int count) {
        model.requestCachedAppConfigList(start, count, new AppConfigListReloadCallback(this));
    }
}
