/*
 * Success handler paired with FollowErrorCallback. It passes the list gathered during the
 * transaction to FollowRepository.fetchFromLocal with success set to true, using the same dao,
 * Realm and request as the error path.
 */
package app.vertex.sync2;

import java.util.List;

public class FollowSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final FollowRepository dao;
    public final long startTime; // 我们需要记录处理时长
    public final io.realm.Realm realm;
    public final FollowRepository.FetchCallback request;
    public final List data;

    public FollowSuccessCallback(FollowRepository dao, long startTime, io.realm.Realm realm, FollowRepository.FetchCallback request, List data) {
        this.dao = dao;
        this.startTime = startTime;
        this.realm = realm;
        this.request = request;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        // Whole seconds since startTime, truncated: 1,500,000,000 ns divided by 1,000,000,000
        // gives 1.
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        FollowRepository.fetchFromLocal(dao, realm, request, true, data);
    }
}
