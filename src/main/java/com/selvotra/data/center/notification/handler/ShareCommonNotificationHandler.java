package com.selvotra.data.center.notification.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareCommonNotificationHandler extends BaseNotificationHandler
{
    private static final String TAG = "ShareCommonNotificationHandler";

    private volatile static ShareCommonNotificationHandler sInstance;

    public static ShareCommonNotificationHandler getInstance()
    {
        if(sInstance == null)
        {
            synchronized (ShareCommonNotificationHandler.class)
            {
                if(sInstance == null)
                {
                    sInstance = new ShareCommonNotificationHandler();
                }
            }
        }

        return sInstance;
    }

    private ShareCommonNotificationHandler()
    {
        super();
    }



    @Override
    public void handle(final NotificationEventRawEntity entity, boolean isSubscriptionResult)
    {
        LogUtils.vTag(TAG, "handle: eventType=" +  entity.context.eventType + " isSubscriptionResult=" + isSubscriptionResult);


        NotificationEventShareEntity shareEntity = JSON.parseObject(entity.data, NotificationEventShareEntity.class);



        LogUtils.iTag(TAG, "handle: entity=" + entity);


        postVertexShareAttributeUpdateEvent(shareEntity.vertexId);
    }


    private void postVertexShareAttributeUpdateEvent(String vertexId)
    {
        Log.i(TAG, "postVertexShareAttributeUpdateEvent: vertexId=" + vertexId);

        Event event = new VertexShareEvent();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_ATTRIBUTE_UPDATE;
        event.data = vertexId;

        EventBus.getDefault().post(event);
    }

}
