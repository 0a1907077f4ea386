/*
 * Error handler for a Realm async config transaction. It prints the throwable along with the time
 * elapsed since startNanos, then calls ConfigQueryHelper.handleConfigResult with a false flag and
 * a null list, so the callback learns of the failure through the same path as a success.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class ConfigErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final ConfigQueryHelper.ConfigCallback callback;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final ConfigQueryHelper repository;

    public ConfigErrorCallback(ConfigQueryHelper configQueryHelper, long startNanos, io.realm.Realm realm, ConfigQueryHelper.ConfigCallback configQueryCallback) {
        this.repository = configQueryHelper;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = configQueryCallback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        ConfigQueryHelper.handleConfigResult(this.repository, this.realm, this.callback, false, null);
    }
}
