/*
 * Reads notifications from the default Realm asynchronously and reports them to callbacks, and it
 * relays the completion of notification expunge and save steps to the next task in a sync chain.
 * fetchNotifications and countUnread each open a Realm on the calling thread and run their query
 * in an async transaction on Realm's background instance. They keep the outcome in a local
 * captured by the callbacks, and they close the opened Realm in both the success and the error
 * callback before notifying. buildQuery holds the filter rules for fetching; countUnread repeats
 * the owner and type rules inline and always requires unread. notifyExpunged and notifySaved close
 * the realm they are given and then advance the chain.
 */
package app.vertex.sync2;

import android.util.Log;
import app.notification.sync.ExpungeFinishCallback;
import app.notification.sync.ExpungeTask;
import app.notification.sync.FetchSuccessTask;
import app.notification.sync.SaveUpdatedTask;
import app.notification.store.RealmNotificationMapper;
import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.utils.LogUtils;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NotificationRepository {

    public static final String TAG = "f3";

    /**
     * Interface for paginated notification list callbacks.
     */
    public interface NotificationListCallback {
        void onResult(boolean success, List<NotificationEntity> entities);
    }

    /**
     * Interface for unread count callbacks.
     */
    public interface NotificationCountCallback {
        void onCount(boolean success, int count);
    }

    /**
     * Marker for callbacks of a notification expunge.
     */
    public interface NotificationExpungeCallback {}

    /**
     * Marker for callbacks of a notification save.
     */
    public interface NotificationSaveCallback {}

    // Singleton pattern for convenient access
    public static volatile NotificationRepository instance;

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field makes a
     * fully built instance visible to threads that skip the lock.
     */
    public static NotificationRepository getInstance() {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository();
                }
            }
        }
        return instance;
    }

    // ====================== Paginated query interface ======================

    /**
     * Fetch paginated notifications.
     *
     * @param param filter whose id and owner, when set, narrow the query
     * @param page  1-based page number
     */
    public void fetchNotifications(
            RealmNotificationEntity param,
            List<String> typeList,
            boolean unreadOnly,
            boolean checkOwnerIgnoreCase,
            int page,
            int pageSize,
            NotificationListCallback callback
    ) {
        final long startNanos = System.nanoTime();
        // This Realm belongs to the calling thread and stays open until one of the callbacks below
        // closes it; the transaction body works on its own realm parameter instead.
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<NotificationEntity> result = new ArrayList<>();
        // Non-positive inputs are clamped to 1, so page 0 with pageSize 0 returns the first single
        // entry.
        final int pageNo = page > 0 ? page : 1;
        final int size = pageSize > 0 ? pageSize : 1;
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                        RealmQuery<RealmNotificationEntity> query = buildQuery(realm, param, typeList, unreadOnly, checkOwnerIgnoreCase);
                        // copyFromRealm detaches every match before paging, so the mapped entries
                        // can still be read after the background realm is gone.
                        List all = realm.copyFromRealm(query.findAll());
                        if (CollectionUtils.isNotEmpty(all)) {
                            // Worked example: page 3 with pageSize 20 gives offset 40, so entries
                            // at positions 40 to 59 of the newest-first list are kept. An offset
                            // past the end yields an empty page.
                            int offset = (pageNo - 1) * size;
                            com.annimon.stream.Stream skipped = com.annimon.stream.Stream.of(all).skip(offset); // skip previous pages
                            // limit current page
                            long limit = size;
                            if (limit < 0L) {
                                throw new IllegalArgumentException("maxSize cannot be negative");
                            }
                            com.annimon.stream.Stream limited;
                            if (limit == 0L) {
                                limited = com.annimon.stream.Stream.of(Collections.emptyList());
                            } else {
                                limited = skipped.limit(limit);
                            }
                            // Each entity on the page is mapped through toNotificationEntity and
                            // appended to result, which is read later in onSuccess.
                            List<NotificationEntity> temp = result;
                            while (limited.iterator().hasNext()) {
                                RealmNotificationEntity entity = (RealmNotificationEntity) limited.iterator().next();
                                temp.add(NotificationRepository.toNotificationEntity(NotificationRepository.this, entity));
                            }
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long now = System.nanoTime();
                        long end = (now - startNanos) / 1000000000;

                        NotificationRepository repository = NotificationRepository.this;
                        io.realm.BaseRealm baseRealm = realm;
                        NotificationListCallback listCallback = callback;
                        List<NotificationEntity> data = result;
                        Objects.requireNonNull(repository);
                        // The Realm is closed before the callback runs; the callback receives the
                        // detached, mapped entities, in the newest-first order set by buildQuery.
                        baseRealm.close();
                        if (listCallback != null) {
                            listCallback.onResult(true, data);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the elapsed seconds are logged, and the callback gets false
                        // with a null list rather than an empty one, so callers must handle null.
                        StringHelper.logElapsedError(System.nanoTime(), startNanos, 1000000000L, e);

                        NotificationRepository repository = NotificationRepository.this;
                        io.realm.BaseRealm baseRealm = realm;
                        NotificationListCallback listCallback = callback;
                        Objects.requireNonNull(repository);
                        baseRealm.close();
                        if (listCallback != null) {
                            listCallback.onResult(false, null);
                        }
                    }
                }
        );
    }

    // ====================== Unread count ======================

    /**
     * Count unread notifications.
     */
    public void countUnread(RealmNotificationEntity param, List<String> typeList, boolean checkOwnerIgnoreCase, NotificationCountCallback callback) {
        final long startNanos = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // A one-element array holds the count, because the anonymous transaction can only capture
        // effectively final locals yet must hand a value to onSuccess.
        final int[] count = new int[1];
        realm.executeTransactionAsync(
                new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                        NotificationRepository repository = NotificationRepository.this;
                        Objects.requireNonNull(repository);
                        RealmQuery query = realm.where(RealmNotificationEntity.class);
                        // The owner rules match buildQuery: a case-insensitive substring when
                        // checkOwnerIgnoreCase is set, an exact case-sensitive match otherwise; a
                        // blank owner adds no filter.
                        if (!StringUtils.isBlank(param.realmGet$owner())) {
                            if (checkOwnerIgnoreCase) {
                                query.contains("owner", param.realmGet$owner(), Case.INSENSITIVE);
                            } else {
                                String owner = param.realmGet$owner();
                                Case sensitive = Case.SENSITIVE;
                                query.equalTo("owner", owner, sensitive);
                            }
                        }
                        if (CollectionUtils.isNotEmpty(typeList)) {
                            query.in("type", typeList.toArray(new String[0]));
                        }
                        // Unlike fetchNotifications, unread is always required here, whatever the
                        // caller wants.
                        query.equalTo("unread", Boolean.TRUE);
                        query.sort("createTime", Sort.DESCENDING);
                        int[] counter = count;
                        // Realm counts as a long; the cast to int keeps the callback signature.
                        counter[0] = (int) query.count();
                    }
                },
                new io.realm.Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        long now = System.nanoTime();
                        long end = (now - startNanos) / 1000000000;

                        NotificationRepository repository = NotificationRepository.this;
                        io.realm.BaseRealm baseRealm = realm;
                        NotificationCountCallback countCallback = callback;
                        int data = count[0];
                        Objects.requireNonNull(repository);
                        baseRealm.close();
                        if (countCallback != null) {
                            countCallback.onCount(true, data);
                        }
                    }
                },
                new io.realm.Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable e) {
                        StringHelper.logElapsedError(System.nanoTime(), startNanos, 1000000000L, e);

                        NotificationRepository repository = NotificationRepository.this;
                        io.realm.BaseRealm baseRealm = realm;
                        NotificationCountCallback countCallback = callback;
                        Objects.requireNonNull(repository);
                        baseRealm.close();
                        if (countCallback != null) {
                            // -1 marks failure, so it cannot be confused with a real count of
                            // zero.
                            countCallback.onCount(false, -1);
                        }
                    }
                }
        );
    }


    // ====================== Internal helpers ======================

    /**
     * Build the notification query for the given filter, newest first.
     */
    public final RealmQuery<RealmNotificationEntity> buildQuery(io.realm.Realm realm, RealmNotificationEntity param, List<String> typeList, boolean unreadOnly, boolean checkOwnerIgnoreCase) {
        // Each non-blank filter field adds one condition, and a null or blank field adds none, so
        // an empty param matches every notification.
        RealmQuery query = StringHelper.createRealmQuery(realm, realm, RealmNotificationEntity.class);
        // With checkOwnerIgnoreCase, the id is matched as a case-sensitive substring; otherwise it
        // must equal the given id exactly.
        if (!StringUtils.isBlank(param.realmGet$id())) {
            if (checkOwnerIgnoreCase) {
                query.contains("id", param.realmGet$id(), Case.SENSITIVE);
            } else {
                String id = param.realmGet$id();
                Case sensitive = Case.SENSITIVE;
                query.equalTo("id", id, sensitive);
            }
        }
        // Example: owner "ann" matches a stored "JoAnn" when checkOwnerIgnoreCase is set, but only
        // an owner of exactly "ann" otherwise.
        if (!StringUtils.isBlank(param.realmGet$owner())) {
            if (checkOwnerIgnoreCase) {
                query.contains("owner", param.realmGet$owner(), Case.INSENSITIVE);
            } else {
                String owner = param.realmGet$owner();
                Case sensitive = Case.SENSITIVE;
                query.equalTo("owner", owner, sensitive);
            }
        }
        // A null or empty typeList adds no type condition; otherwise a notification matches if its
        // type is any of the listed values.
        if (CollectionUtils.isNotEmpty(typeList)) {
            query.in("type", typeList.toArray(new String[0]));
        }
        if (unreadOnly) {
            query.equalTo("unread", Boolean.TRUE);
        }
        // Paging in fetchNotifications relies on this newest-first order to decide which entries
        // form each page.
        query.sort("createTime", Sort.DESCENDING);
        return query;
    }

    /**
     * Requires a non-null repository, then delegates the field mapping to RealmNotificationMapper.
     */
    public static NotificationEntity toNotificationEntity(NotificationRepository repository, RealmNotificationEntity entity) {
        Objects.requireNonNull(repository);
        return RealmNotificationMapper.toNotificationEntity(entity);
    }

    /**
     * Closes the realm before notifying. callback must be an ExpungeTask and its next step a
     * SaveUpdatedTask, or the casts throw. The next step runs either way; a failure marks the
     * fetch as not stored, so its version is not persisted.
     */
    public static void notifyExpunged(NotificationRepository repository, io.realm.Realm realm, NotificationExpungeCallback callback, boolean success, List list) {
        Objects.requireNonNull(repository);
        realm.close();
        if (callback != null) {
            ExpungeTask handler = (ExpungeTask) callback;
            LogUtils.log(Log.ERROR, app.notification.sync.NotificationRepository.TAG24, StringHelper.concat("expungeNotificationEntityList onDelete: success=", success));
            Objects.requireNonNull(handler.repository);
            // listener is the step after the expunge; when it is null, nothing runs after the log
            // line.
            app.notification.sync.NotificationRepository.UpdateCallback listener = handler.callback;
            if (listener != null) {
                // stored is cleared before saveUpdated runs, so that step already sees the
                // failure.
                if (!success) {
                    ((FetchSuccessTask) ((SaveUpdatedTask) listener).callback).stored = false;
                }
                ((SaveUpdatedTask) listener).saveUpdated();
            }
        }
    }


    /**
     * Closes the realm before notifying. callback must be an ExpungeFinishCallback and its next
     * step a FetchSuccessTask, or the casts throw. The next step runs either way; a failure marks
     * the fetch as not stored, so its version is not persisted.
     */
    public static void notifySaved(NotificationRepository repository, io.realm.Realm realm, NotificationSaveCallback callback, boolean success, List list) {
        Objects.requireNonNull(repository);
        realm.close();
        if (callback != null) {
            ExpungeFinishCallback handler = (ExpungeFinishCallback) callback;
            LogUtils.log(Log.DEBUG, app.notification.sync.NotificationRepository.TAG24, StringHelper.concat("saveNotificationEntityList onInsert: success=", success));
            // listener is the fetch task that finishes the chain; when it is null, nothing runs
            // after the log line.
            app.notification.sync.NotificationRepository.FetchCallback listener = handler.callback;
            if (listener != null) {
                // stored is cleared before run, so the fetch task sees the failure when it decides
                // what to persist.
                if (!success) {
                    ((FetchSuccessTask) listener).stored = false;
                }
                ((FetchSuccessTask) listener).run();
            }
        }
    }
}
