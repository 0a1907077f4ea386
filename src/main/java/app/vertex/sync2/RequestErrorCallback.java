/*
 * Error handler for an asynchronous follow save. It prints the failure along with the time in
 * seconds since startTime. It then reports failure through FollowRepository.saveFollowList,
 * passing false, a null result, and the realm and callback captured at construction.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class RequestErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final FollowRepository.SaveCallback callback;
    public final FollowRepository repository;
    public final io.realm.Realm realm;
    public final long startTime;

    public RequestErrorCallback(FollowRepository followRepository, long startTime, io.realm.Realm realm, FollowRepository.SaveCallback saveCallback) {
        this.repository = followRepository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = saveCallback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, error);
        FollowRepository.saveFollowList(this.repository, this.realm, this.callback, false, null);
    }
}
