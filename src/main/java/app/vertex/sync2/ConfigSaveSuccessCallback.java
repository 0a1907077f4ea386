/*
 * Success handler for a Realm async config transaction. It forwards the list it was built with to
 * ConfigQueryHelper.handleConfigResult with a true flag; the error path calls the same entry point
 * with false and null.
 */
package app.vertex.sync2;

import java.util.List;

public class ConfigSaveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final ConfigQueryHelper.ConfigCallback callback;
    /**
     * Handed on as the same object, not a copy.
     */
    public final List results;
    public final io.realm.Realm realm;
    public final long startNanos;

    public final ConfigQueryHelper repository;


    public ConfigSaveSuccessCallback(ConfigQueryHelper configQueryHelper, long startNanos, io.realm.Realm realm, ConfigQueryHelper.ConfigCallback configQueryCallback, List result) {
        this.repository = configQueryHelper;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = configQueryCallback;
        this.results = result;
    }

    @Override
    public void onSuccess() {
        long computeElapsedRatio = (System.nanoTime() - this.startNanos) / 1000000000L;
        ConfigQueryHelper.handleConfigResult(this.repository, this.realm, this.callback, true, this.results);
    }
}
