/*
 * Stores the updated entities of a 200 fetch reply, then lets the fetch finish. saveUpdated copies
 * each NotificationEntity into a new RealmNotificationEntity owned by the current uid. It writes
 * the batch in an async Realm transaction whose callbacks get the fetch callback through an
 * ExpungeFinishCallback. With no updates it runs the fetch callback directly, so the version step
 * and the listener still happen.
 */
package app.notification.sync;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.vertex.sync2.ConfigFindSuccessCallback;
import app.vertex.sync2.NotificationSaveErrorCallback;
import app.vertex.sync2.TransactionTask;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SaveUpdatedTask implements NotificationRepository.UpdateCallback {
    public final NotificationRepository repository;
    public final CommonResponse response;
    /**
     * Must be a FetchSuccessTask, because saveUpdated casts it to that type. When it is null and
     * the update list is empty, the chain ends without reaching the listener.
     */
    public final NotificationRepository.FetchCallback callback;

    public SaveUpdatedTask(NotificationRepository repository, CommonResponse response, NotificationRepository.FetchCallback callback) {
        this.repository = repository;
        this.response = response;
        this.callback = callback;
    }

    public void saveUpdated() {
        List<NotificationEntity> list = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updated;

        if (app.util.AppUtils.CollectionUtils.isNotEmpty(list)) {
            final List<RealmNotificationEntity> models = new ArrayList<>(list.size());
            for (NotificationEntity entity : list) {
                // The owner is also written back onto the response's own entity, so the listener
                // sees the same uid; getUid is read again for each item.
                entity.owner = CacheManager.getInstance().getUid();
                // A new, unmanaged Realm object whose fields are copied one by one through the
                // generated realmSet$ accessors, ready for the transaction to write.
                RealmNotificationEntity model = new RealmNotificationEntity();
                model.realmSet$id(entity.id);
                model.realmSet$type(entity.type);
                model.realmSet$title(entity.title);
                model.realmSet$msg(entity.msg);
                model.realmSet$unread(entity.unread);
                model.realmSet$ack(entity.ack);
                model.realmSet$extras(entity.extras);
                model.realmSet$version(entity.version);
                model.realmSet$createTime(entity.createTime);
                model.realmSet$updateTime(entity.updateTime);
                model.realmSet$owner(entity.owner);
                models.add(model);
            }

            app.vertex.sync2.NotificationRepository notificationRepository = app.vertex.sync2.NotificationRepository.getInstance();
            ExpungeFinishCallback finishCallback = new ExpungeFinishCallback(repository, callback);
            long startTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // Shared between the save transaction and its success callback.
            ArrayList savedList = new ArrayList<>();
            realm.executeTransactionAsync(
                    new TransactionTask(notificationRepository, models, startTime, savedList),
                    new ConfigFindSuccessCallback(notificationRepository, startTime, realm, finishCallback, savedList),
                    new NotificationSaveErrorCallback(notificationRepository, startTime, realm, finishCallback));
        } else {
            LogUtils.log(Log.WARN, NotificationRepository.TAG24, "saveNotificationEntityList list is empty!");

            if (callback != null) {
                ((FetchSuccessTask) callback).run();
            }
        }
    }
}
