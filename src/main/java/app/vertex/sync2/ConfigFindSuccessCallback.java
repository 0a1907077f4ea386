/*
 * Success handler for a Realm async transaction. It passes the list it was built with to
 * NotificationRepository.notifySaved with a true flag, along with the repository, Realm instance
 * and NotificationSaveCallback it holds.
 */
package app.vertex.sync2;

import java.util.List;

public class ConfigFindSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final NotificationRepository.NotificationSaveCallback callback;
    /**
     * The caller's own list object is handed on unchanged, so whatever was added to it before
     * onSuccess runs is what notifySaved receives.
     */
    public final List results;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final NotificationRepository repository;

    public ConfigFindSuccessCallback(NotificationRepository notificationRepository, long startNanos, io.realm.Realm realm, NotificationRepository.NotificationSaveCallback configQueryCallback, List result) {
        this.repository = notificationRepository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = configQueryCallback;
        this.results = result;
    }

    @Override
    public void onSuccess() {

        long computeElapsedRatio = (System.nanoTime() - this.startNanos) / 1000000000L;

        NotificationRepository.notifySaved(this.repository, this.realm, this.callback, true, this.results);
    }
}
