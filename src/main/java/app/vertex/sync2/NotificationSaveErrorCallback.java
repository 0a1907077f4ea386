/*
 * Error handler for a Realm async notification save. It prints the throwable with the time elapsed
 * since startNanos, then calls NotificationRepository.notifySaved with a false flag and a null
 * list, so the NotificationSaveCallback learns of the failure through the same method as a
 * success.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class NotificationSaveErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final NotificationRepository.NotificationSaveCallback callback;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final NotificationRepository repository;

    public NotificationSaveErrorCallback(NotificationRepository notificationRepository, long startNanos, io.realm.Realm realm, NotificationRepository.NotificationSaveCallback apiCallback) {
        this.repository = notificationRepository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = apiCallback;
    }

    @Override
    public void onError(Throwable error) {

        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        NotificationRepository.notifySaved(this.repository, this.realm, this.callback, false, null);
    }
}
