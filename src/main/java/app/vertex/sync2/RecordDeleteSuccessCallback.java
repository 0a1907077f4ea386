/*
 * Success counterpart of RecordDeleteErrorCallback. Once the transaction commits, it calls
 * RecordRepository.notifyListUpdate with success true and the list that the transaction filled,
 * using the same dao, Realm and request.
 */
package app.vertex.sync2;

import java.util.List;

public class RecordDeleteSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final RecordRepository dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final RecordRepository.InsertCallback request;
    public final List data;

    public RecordDeleteSuccessCallback(RecordRepository dao, long startTime, io.realm.Realm realm, RecordRepository.InsertCallback request, List data) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        RecordRepository.notifyListUpdate(dao, realm, request, true, data);
    }
}
