/*
 * Both requests pass the offset, count and callback straight to
 * AppConfigRepository.fetchAppConfigList with identical arguments; they differ only in the
 * callback the caller supplies, which decides how the result is handled.
 */
package com.selvotra.user.module.center.version.model;

import com.selvotra.user.module.center.version.contract.VersionCenterContract;

import net.rentarex.callback.ResponseCallback;
import user.config.api.AppConfigRepository;

public class VersionCenterModel extends VersionCenterContract.Model {

    @Override
    public <T> void requestAppConfigList(int index, int count, ResponseCallback<T> callback) {
        AppConfigRepository.getInstance().fetchAppConfigList(index, count, callback);
    }

    @Override
    public <T> void requestCachedAppConfigList(int index, int count, ResponseCallback<T> callback) {
        AppConfigRepository.getInstance().fetchAppConfigList(index, count, callback);
    }
}
