// Stand-in for io.realm.RealmAsyncTask (Realm is served only with Android native libraries): the
// handle of a transaction run on Realm's background thread.
package io.realm;

import java.util.concurrent.Future;

public final class RealmAsyncTask {
    private final Future<?> future;

    RealmAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }
}
