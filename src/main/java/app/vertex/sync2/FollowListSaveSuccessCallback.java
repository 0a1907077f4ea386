/*
 * Runs after a Realm transaction succeeds. It forwards the captured realm, save callback and
 * results list to FollowRepository.saveFollowList with the success flag set to true.
 */
package app.vertex.sync2;

import java.util.List;

public class FollowListSaveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final FollowRepository parent;

    public final long startNanos;

    public final io.realm.Realm realm;

    public final FollowRepository.SaveCallback callback;

    public final List results;

    @Override
    public void onSuccess() {
        long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
        // This handler neither closes realm nor calls callback itself; both are passed on to
        // saveFollowList.
        FollowRepository.saveFollowList(parent, realm, callback, true, results);
    }

    public FollowListSaveSuccessCallback(FollowRepository parent, long startNanos, io.realm.Realm realm, FollowRepository.SaveCallback callback,
                                List results) {
        super();
        this.parent = parent;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }
}
