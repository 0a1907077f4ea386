/*
 * Singleton that sends a command list to the server by passing the caller's url, params and
 * callback straight to CommonServiceModel's postRequest.
 */
package com.selvotra.data.center.command.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.Map;

public class CommandServiceModel {

    private static final String TAG = CommandServiceModel.class.getSimpleName();

    private static volatile CommandServiceModel sInstance;

    public static CommandServiceModel getInstance() {
        // Double-checked locking on a volatile field, so one instance is shared and the lock is
        // taken only while it is still null.
        if (sInstance == null) {
            synchronized (CommandServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new CommandServiceModel();
                }
            }
        }
        return sInstance;
    }

    private CommandServiceModel() {}

    public <T> void executeCommandList(String url, Map<String, Object> params, HttpCallback<T> callback) {
        // The third postRequest argument is always true here, so callers cannot change it through
        // this method.
        CommonServiceModel.getInstance().postRequest(url, params, true, callback);
    }
}
