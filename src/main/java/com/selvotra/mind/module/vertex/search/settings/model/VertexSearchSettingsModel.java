/*
 * Saves a user's config map by forwarding the uid and configs to the shared UserService instance,
 * with its other two arguments null; success or failure arrives only through the callback.
 */
package com.selvotra.mind.module.vertex.search.settings.model;

import com.selvotra.mind.module.vertex.search.settings.contract.VertexSearchSettingsContract;

import app.user.api.UserService;
import net.rentarex.callback.ResponseCallback;

import java.util.Map;

public class VertexSearchSettingsModel extends VertexSearchSettingsContract.Model {
    @Override
    public <T> void updateUserConfigs(String uid, Map<String, String> configs, ResponseCallback<T> responseCallback) {
        UserService.getInstance().updateUser(uid, null,
                null, configs, responseCallback);
    }
}
