package com.selvotra.data.center.notification.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.DataCenter;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.CommonDataFetchCallback;
import com.selvotra.data.center.database.realm.manager.NotificationRealmManager;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventNotifyEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.notification.model.request.IncrementalGetNotificationListRequestBody;
import com.selvotra.data.center.notification.model.response.GetNotificationListResponseEntity;
import com.selvotra.data.center.notification.utils.NotificationTypeConfig;
import com.selvotra.data.center.notification.utils.NotificationTypeConstants;
import com.selvotra.data.center.notification.utils.NotificationUrls;
import com.selvotra.data.center.record.notification.model.event.NotificationRecordEvent;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyCommonNotificationHandler extends BaseNotificationHandler {
    private static final String TAG = "NotifyCommonNotificationHandler";


    private boolean mIsMyNotificationListLoading;
    private boolean mIsMyNotificationListAboutShareLoading;
    private boolean mIsMyNotificationUnreadCountLoading;
    private long mMyNotificationUnreadCountVersion;


    private volatile static NotifyCommonNotificationHandler sInstance;

    public static NotifyCommonNotificationHandler getInstance()
    {
        if(sInstance == null)
        {
            synchronized (NotifyCommonNotificationHandler.class)
            {
                if(sInstance == null)
                {
                    sInstance = new NotifyCommonNotificationHandler();
                }
            }
        }

        return sInstance;
    }

    private NotifyCommonNotificationHandler()
    {
        super();
    }





    @Override
    public void handle(final NotificationEventRawEntity entity, boolean isSubscriptionResult)
    {
        LogUtils.vTag(TAG, "handle: eventType=" +  entity.context.eventType + " isSubscriptionResult=" + isSubscriptionResult);


        NotificationEventNotifyEntity notifyEntity = JSON.parseObject(entity.data, NotificationEventNotifyEntity.class);

        final String notifyType = (String)JSON.parseObject(notifyEntity.extras).get("notifyType");

        LogUtils.wTag(TAG, "handle: notifyType=" + notifyType);


        tryToLoadMyNotificationList();


        if(notifyType.equals("NEW_ADDRESS")
                || notifyType.equals("NEW_SHARE")
                || notifyType.equals("REMOVE_SHARE")
                || notifyType.equals("SHARED_VERTEX_UPDATE")
        )
        {
            int eventType = NotificationTypeConfig.getNotificationTypeEventType(notifyType);
            postNotificationEvent(eventType);
        }


    }


    private void postNotificationEvent(int eventType)
    {
        Log.i(TAG, "postNotificationEvent: eventType=" + eventType);

        Event event = new NotificationEvent();
        event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
        event.type = eventType;

        EventBus.getDefault().post(event);
    }


    private void tryToLoadMyNotificationList()
    {
        final String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "tryToLoadMyNotificationList: uidFromCache=" + uidFromCache);


        Log.i(TAG, "tryToLoadMyNotificationList: 00 mIsMyNotificationListLoading=" + mIsMyNotificationListLoading);


        if(!mIsMyNotificationListLoading && !StringUtils.isBlank(uidFromCache))
        {
            Log.i(TAG, "tryToLoadMyNotificationList: 11 mIsMyNotificationListLoading=" + mIsMyNotificationListLoading);


            mIsMyNotificationListLoading = true;
            long notificationVersion = CacheManager.getInstance().getNotificationVersion();
            loadMyNotificationListAsync(notificationVersion);
        }
    }

    private void loadMyNotificationListAsync(long version)
    {
        IncrementalGetNotificationListRequestBody requestBody = new IncrementalGetNotificationListRequestBody();
        requestBody.version = version;


        DataCenter.getInstance().fetchFromRemote(NotificationUrls.URL_GET_NOTIFICATION_LIST_BASE, requestBody,
                new CommonDataFetchCallback<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>> response)
            {
                Log.d(TAG, "loadMyNotificationList onDataSuccess code=" + response.code);

                mIsMyNotificationListLoading = false;
                tryToLoadMyNotificationUnreadCount();
                tryToLoadMyNotificationListAboutShare();

                if(ObjectUtils.isNotEmpty(response.data.entity.updated))
                {
                    postNotificationRecordListLoadResponseEvent(response.data.entity.updated);

                }
            }

            @Override
            public void onDataFailure(ErrorInfo error)
            {
                Log.d(TAG, "loadMyNotificationList onDataFailure ==" + error);

                mIsMyNotificationListLoading = false;
            }

            @Override
            public void onFinish()
            {
                Log.d(TAG, "loadMyNotificationList onFinish == onRefresh");
            }
        });
    }


    private void tryToLoadMyNotificationUnreadCount()
    {
        final String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "tryToLoadMyNotificationUnreadCount: uidFromCache=" + uidFromCache);


        Log.i(TAG, "tryToLoadMyNotificationUnreadCount: 00 mIsMyNotificationUnreadCountLoading=" + mIsMyNotificationUnreadCountLoading);


        if(!mIsMyNotificationUnreadCountLoading && !StringUtils.isBlank(uidFromCache))
        {
            Log.i(TAG, "tryToLoadMyNotificationUnreadCount: 11 mIsMyNotificationUnreadCountLoading=" + mIsMyNotificationUnreadCountLoading);


            mIsMyNotificationUnreadCountLoading = true;
            long notificationVersion = CacheManager.getInstance().getNotificationVersion();
            loadMyNotificationUnreadCountAsync(notificationVersion);
        }
    }

    private void loadMyNotificationUnreadCountAsync(final long version)
    {
        Log.i(TAG, "loadMyNotificationUnreadCount: version=" + version + " mMyNotificationUnreadCountVersion=" + mMyNotificationUnreadCountVersion);



        if(version > mMyNotificationUnreadCountVersion)
        {
            mMyNotificationUnreadCountVersion = version;


            getNewNotificationCountAsync(new GetNewNotificationCountCallback()
            {
                @Override
                public void onComplete(boolean success)
                {
                    mIsMyNotificationUnreadCountLoading = false;
                }
            });
        }
        else
        {
            mIsMyNotificationUnreadCountLoading = false;
        }

    }


    private void tryToLoadMyNotificationListAboutShare()
    {
        final String uidFromCache = CacheManager.getInstance().getUid();
        Log.i(TAG, "tryToLoadMyNotificationListAboutShare: uidFromCache=" + uidFromCache);


        Log.i(TAG, "tryToLoadMyNotificationListAboutShare: 00 mIsMyNotificationListAboutShareLoading=" + mIsMyNotificationListAboutShareLoading);


        if(!mIsMyNotificationListAboutShareLoading && !StringUtils.isBlank(uidFromCache))
        {
            Log.i(TAG, "tryToLoadMyNotificationListAboutShare: 11 mIsMyNotificationListAboutShareLoading=" + mIsMyNotificationListAboutShareLoading);


            mIsMyNotificationListAboutShareLoading = true;
            loadMyNotificationListAboutShareAsync(new LoadMyNotificationListAboutShareCallback()
            {
                @Override
                public void onComplete(boolean success)
                {
                    mIsMyNotificationListAboutShareLoading = false;
                }
            });
        }
    }

    private void postNotificationRecordAboutShareLoadResponseEvent(List<NotificationEntity> list)
    {
        Log.i(TAG, "postNotificationRecordAboutShareLoadResponseEvent: list.size()=" + list.size());

        Event event = new NotificationRecordEvent();
        event.target = 168192;
        event.type = 167970;
        event.data = JSON.toJSONString(list);


        EventBus.getDefault().postSticky(event);
    }


    public void startLoadMyNotificationListAboutShare()
    {
        loadMyNotificationListAboutShareAsync(null);
    }


    public interface LoadMyNotificationListAboutShareCallback
    {
        void onComplete(boolean success);
    }

    private void loadMyNotificationListAboutShareAsync(final LoadMyNotificationListAboutShareCallback callback)
    {
        RealmNotificationEntity where = new RealmNotificationEntity();
        where.realmSet$owner(CacheManager.getInstance().getUid());


        List<String> notificationTypeList = new ArrayList<>(NotificationTypeConstants.NOTIFICATION_TYPE_LIST_SHARE);


        NotificationRealmManager.getInstance().findAllAsync(
                where,
                notificationTypeList,
                false,
                false,
                1,
                Integer.MAX_VALUE,
                new NotificationRealmManager.FindAllCallback()
        {
            @Override
            public void onFindAll(boolean success, List<NotificationEntity> list)
            {
                LogUtils.iTag(TAG, "loadMyNotificationListAboutShareAsync onFindAll: success=" + success + " list.size()=" + list.size());

                if(success)
                {
                    postNotificationRecordAboutShareLoadResponseEvent(list);
                }

                if(callback != null)
                {
                    callback.onComplete(success);
                }
            }
        });
    }


}
