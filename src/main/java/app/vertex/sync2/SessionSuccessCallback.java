/*
 * Success handler for the same ConfigQueryHelper transaction. It computes whole seconds since
 * startTime and closes the Realm it holds, so the Realm passed in belongs to this callback and is
 * finished once onSuccess returns.
 */
package app.vertex.sync2;


import java.util.List;

public class SessionSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final ConfigQueryHelper dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final ConfigQueryHelper.ConfigListener request;
    public final List data;

    public SessionSuccessCallback(ConfigQueryHelper dao, long startTime, io.realm.Realm realm, ConfigQueryHelper.ConfigListener request, List data) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        realm.close();
        if (request != null) {
        }
    }
}
