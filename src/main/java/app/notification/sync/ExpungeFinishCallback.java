/*
 * Carries the fetch callback into the Realm success and error callbacks of SaveUpdatedTask's save
 * transaction; of its constructor arguments, only the callback is kept.
 */
package app.notification.sync;


public class ExpungeFinishCallback implements app.vertex.sync2.NotificationRepository.NotificationSaveCallback {
    public final NotificationRepository.FetchCallback callback;

    public ExpungeFinishCallback(NotificationRepository repository, NotificationRepository.FetchCallback callback) {
        this.callback = callback;
    }
}
