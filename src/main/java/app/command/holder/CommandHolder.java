/*
 * Forwards a post of url and params to CommonServiceModel's shared instance with the boolean
 * argument fixed to true, handing the caller's callback over unchanged; no request state is kept
 * here.
 */
package app.command.holder;

import com.selvotra.data.center.network.model.CommonServiceModel;

import app.net.errors.BaseCallback;

import java.util.Map;

/**
 * Sends command requests to the server with the token headers.
 */
public class CommandHolder {

    public static volatile CommandHolder instance;

    /**
     * Lazily built once under the class lock.
     */
    public static CommandHolder getInstance() {
        if (instance == null) {
            synchronized (CommandHolder.class) {
                if (instance == null) {
                    instance = new CommandHolder();
                }
            }
        }
        return instance;
    }

    public <T> void post(String url, Map<String, Object> params, BaseCallback<T> callback) {
        CommonServiceModel.getInstance().post(url, params, true, callback);
    }
}
