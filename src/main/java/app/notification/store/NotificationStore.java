package app.notification.store;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;

import app.util2.StringUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;
import java.util.Objects;

/**
 * Realm queries over stored notifications and their conversion to plain entities.
 */
public class NotificationStore {

    public static final String TAG = NotificationStore.class.getSimpleName();

    public static volatile NotificationStore instance;

    public static NotificationStore getInstance() {
        if (instance == null) {
            synchronized (NotificationStore.class) {
                if (instance == null) {
                    instance = new NotificationStore();
                }
            }
        }
        return instance;
    }

    public static NotificationEntity toPureEntity(NotificationStore store, RealmNotificationEntity entity) {
        Objects.requireNonNull(store);
        return NotificationEntityHelper.generateNotificationEntity(entity);
    }

    /**
     * A blank id or owner adds no filter; an empty typeList adds no type filter. Newest first by
     * createTime.
     */
    public RealmQuery<RealmNotificationEntity> buildQuery(Realm realm, RealmNotificationEntity query,
                                                         List<String> typeList, boolean requireUnread, boolean fuzzy) {
        RealmQuery<RealmNotificationEntity> realmQuery = realm.where(RealmNotificationEntity.class);
        if (!StringUtils.isBlank(query.id)) {
            realmQuery = fuzzy ? realmQuery.contains("id", query.id) : realmQuery.equalTo("id", query.id);
        }
        if (!StringUtils.isBlank(query.owner)) {
            realmQuery = fuzzy ? realmQuery.contains("owner", query.owner) : realmQuery.equalTo("owner", query.owner);
        }
        if (typeList != null && !typeList.isEmpty()) {
            realmQuery = realmQuery.in("type", typeList.toArray(new String[0]));
        }
        if (requireUnread) {
            realmQuery = realmQuery.equalTo("unread", true);
        }
        return realmQuery.sort("createTime", Sort.DESCENDING);
    }
}
