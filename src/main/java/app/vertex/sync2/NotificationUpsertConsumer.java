/*
 * Writes each streamed notification into Realm, matched by id and owner. An existing row has its
 * content fields overwritten in place; otherwise the incoming entity is stored with
 * insertOrUpdate. Either way a plain copy is added to results, so results gets one entry per
 * input, in stream order.
 */
package app.vertex.sync2;

import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;

import app.notification.store.RealmNotificationMapper;

import java.util.List;

public final class NotificationUpsertConsumer implements com.annimon.stream.function.Consumer {
    public final TransactionTask repository;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List results;

    @Override
    public final void accept(Object obj) {
        RealmNotificationEntity entity = (RealmNotificationEntity) obj;
        RealmNotificationEntity query = new RealmNotificationEntity();
        query.realmSet$id(entity.realmGet$id());
        query.realmSet$owner(entity.realmGet$owner());
        RealmNotificationEntity stored =
                repository.notificationRepository.buildQuery(realm, query, null, false, false).findFirst();
        // Only the fields set below are copied. Id and owner are the match keys and stay as
        // stored.
        if (stored != null) {
            long elapsed = (System.nanoTime() - startTime) / 1000000000L;
            stored.realmSet$type(entity.realmGet$type());
            stored.realmSet$title(entity.realmGet$title());
            stored.realmSet$msg(entity.realmGet$msg());
            stored.realmSet$unread(entity.realmGet$unread());
            stored.realmSet$ack(entity.realmGet$ack());
            stored.realmSet$extras(entity.realmGet$extras());
            stored.realmSet$version(entity.realmGet$version());
            stored.realmSet$createTime(entity.realmGet$createTime());
            stored.realmSet$updateTime(entity.realmGet$updateTime());
            results.add(NotificationRepository.toNotificationEntity(repository.notificationRepository, stored));
        } else {
            // insertOrUpdate returns nothing, so the plain copy is built from the incoming object
            // rather than from the stored row.
            realm.insertOrUpdate(entity);
            results.add(RealmNotificationMapper.toPure(entity));
        }
    }

    public NotificationUpsertConsumer(TransactionTask repository, io.realm.Realm realm, long startTime, List results) {
        this.repository = repository;
        this.realm = realm;
        this.startTime = startTime;
        this.results = results;
    }
}
