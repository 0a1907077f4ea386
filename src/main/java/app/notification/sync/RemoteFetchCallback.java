/*
 * Receives the network reply of a remote notification fetch and answers the listener with either a
 * failure or the response. The response is given only after the local store is brought up to date.
 * onError and any non-200 code become an ErrorInfo passed to fail, and onFinish is forwarded
 * unchanged. A 200 reply builds a chain: a FetchSuccessTask that ends it, a SaveUpdatedTask that
 * stores updated entities, and, when there are removals, an ExpungeTask reached from the Realm
 * deletion's callbacks.
 */
package app.notification.sync;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.vertex.sync2.NamedTransaction;
import app.vertex.sync2.PairErrorCallback;
import app.vertex.sync2.PairSuccessCallback;
import app.net.errors.BaseCallback;
import io.realm.Realm;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the network reply for an incremental notification fetch and applies it to the local
 * store in order: removals, then updates, then version, then listener.
 */
public class RemoteFetchCallback extends ResponseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>>> {
    public final NotificationRepository repository;
    public final String api;
    /**
     * A raw BaseCallback that receives fail, onFinish and, through FetchSuccessTask, onSuccess.
     */
    public final BaseCallback listener;

    public RemoteFetchCallback(NotificationRepository repository, String api, BaseCallback listener) {
        super();
        this.repository = repository;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response resp) {
        // An error response may carry no exception; the code and message are passed on either way.
        if (resp.getException() != null) {
            resp.getException().printStackTrace();
        }

        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(resp.code());
        errorInfo.setErrorMessage(resp.message());

        listener.fail(errorInfo);
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<NotificationEntity>>> cres) {
        // The reply must be a CommonResponse. Replies with a code other than 200 reach the listener
        // as a failure.
        CommonResponse response = (CommonResponse) cres;
        // Created before the code check, so the stale-version path and the end of the save chain
        // both run this same object.
        FetchSuccessTask successTask = new FetchSuccessTask(this, response);

        if (response.code == 200) {
            long updateToVersion = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updateToVersion;
            Long versionFromCache = CacheManager.getInstance().getNotificationVersion();
            // A reply older than the cached version skips storage entirely. For example, if the
            // cache holds 12 and the reply says 10, successTask runs at once, its own version
            // check fails, and the listener still receives the response.
            if (updateToVersion < versionFromCache) {
                successTask.run();
            } else {
                // An equal version skips the version write but still applies removals and updates
                // below. A newer version is written by successTask once they are stored.

                // removed entities are deleted first, the updated ones are saved afterwards
                List removed = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).removed;
                SaveUpdatedTask saveTask = new SaveUpdatedTask(repository, response, successTask);
                // With removals, deletion runs in an async Realm transaction whose success and
                // error callbacks both carry expungeTask, which leads on to saveTask. Without
                // removals, saving starts directly.
                if (app.util.AppUtils.CollectionUtils.isNotEmpty(removed)) {
                    String owner = CacheManager.getInstance().getUid();
                    app.vertex.sync2.NotificationRepository notificationRepository = app.vertex.sync2.NotificationRepository.getInstance();
                    ExpungeTask expungeTask = new ExpungeTask(repository, removed, saveTask);
                    long startTime = System.nanoTime();
                    Realm realm = Realm.getDefaultInstance();
                    // Sized to the removed count and shared by the transaction and its success
                    // callback.
                    ArrayList list = new ArrayList<>(removed.size());
                    realm.executeTransactionAsync(
                            new NamedTransaction(notificationRepository, removed, owner, startTime, list),
                            new PairSuccessCallback(notificationRepository, startTime, realm, expungeTask, list),
                            new PairErrorCallback(notificationRepository, startTime, realm, expungeTask));
                } else {
                    LogUtils.log(Log.WARN, NotificationRepository.TAG24, "expungeNotificationEntityList list is empty!");
                    saveTask.saveUpdated();
                }
            }
        } else {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setErrorCode(response.code);
            // Only the code is set on this path, so a reply with code 500 reaches fail as an
            // ErrorInfo with code 500 and no message.
            listener.fail(errorInfo);
        }
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
