/*
 * Error handler for a record transaction in RecordRepository. It reports the error with the time
 * since startTime, which must be a System.nanoTime value, then calls notifyListUpdate with success
 * false and null data for the same request.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class RecordDeleteErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final RecordRepository dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final RecordRepository.InsertCallback request;

    public RecordDeleteErrorCallback(RecordRepository dao, long startTime, io.realm.Realm realm, RecordRepository.InsertCallback request) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
        RecordRepository.notifyListUpdate(dao, realm, request, false, null);
    }
}
