/*
 * Passed to the Realm callbacks of the removal transaction in RemoteFetchCallback. It holds the
 * removed ids and the next step, a SaveUpdatedTask given as the update callback, so saving can
 * follow the deletion.
 */
package app.notification.sync;


import java.util.List;

public class ExpungeTask implements app.vertex.sync2.NotificationRepository.NotificationExpungeCallback {
    public final NotificationRepository repository;

    public final List<String> idList;
    public final NotificationRepository.UpdateCallback callback;

    public ExpungeTask(NotificationRepository repository, List<String> idList, NotificationRepository.UpdateCallback callback) {
        this.repository = repository;
        this.idList = idList;
        this.callback = callback;
    }
}
