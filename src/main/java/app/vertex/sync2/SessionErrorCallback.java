/*
 * Error handler for a ConfigQueryHelper transaction. It reports the error with the time since
 * startTime, a System.nanoTime value, then closes the Realm it was given, so that instance must
 * not be used after this callback.
 */
package app.vertex.sync2;


import app.util.text.StringHelper;

public class SessionErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final ConfigQueryHelper dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final ConfigQueryHelper.ConfigListener request;

    public SessionErrorCallback(ConfigQueryHelper dao, long startTime, io.realm.Realm realm, ConfigQueryHelper.ConfigListener request) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
        realm.close();
        if (request != null) {
        }
    }
}
