package app.notification.sync;

import app.db.realm.Vertex2NotificationRepository;

/**
 * Continuation after the save transaction. It keeps only the fetch callback.
 */
public class ExpungeFinishCallback implements Vertex2NotificationRepository.NotificationSaveCallback {
    public final NotificationRepository.FetchCallback callback;

    public ExpungeFinishCallback(NotificationRepository repository, NotificationRepository.FetchCallback callback) {
        this.callback = callback;
    }
}
