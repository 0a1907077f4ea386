/*
 * Deletes stored notifications by id for one owner. Each streamed id becomes a probe, the
 * notification repository reached through NamedTransaction builds the lookup, and a found row is
 * converted to a plain entity and added to removedItems before it is deleted.
 */
package app.vertex.sync2;

import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;

import app.util.text.StringHelper;

import java.util.List;

public final class NotificationDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final NamedTransaction repository;
    public final String owner;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List removedItems;

    @Override
    public final void accept(Object obj) {
        String id = (String) obj;
        RealmNotificationEntity query = new RealmNotificationEntity();
        query.realmSet$id(id);
        query.realmSet$owner(owner);
        RealmNotificationEntity stored =
                repository.repository.buildQuery(realm, query, null, false, false).findFirst();
        StringHelper.elapsedSince(startTime, 1000000000L);
        // A row is skipped when the id is null or only whitespace, even if a row was found. The
        // conversion must come before deleteFromRealm, because a deleted managed object can no
        // longer be read.
        if (stored != null && id != null && !id.trim().isEmpty()) {
            removedItems.add(NotificationRepository.toNotificationEntity(repository.repository, stored));
            stored.deleteFromRealm();
        }
    }

    public NotificationDeleteConsumer(NamedTransaction repository, String owner, io.realm.Realm realm, long startTime,
                                      List removedItems) {
        this.repository = repository;
        this.owner = owner;
        this.realm = realm;
        this.startTime = startTime;
        this.removedItems = removedItems;
    }
}
