/*
 * Handles SHARE notifications, taking the sub-type from the last '/' piece of the context's
 * resourceId. For UPDATE, the vertex id in the data is handed to a SaveVertexUpdateMapTask run
 * through RxUtils.runAsync, and a timer keyed to that vertex is started just before. Every SHARE
 * event, whatever its sub-type, then posts an attribute-update event carrying the raw data on the
 * default EventBus.
 */
package app.notification.dispatch;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.util2.TimingUtils;
import app.vertex.cache.SaveVertexUpdateMapTask;
import app.share.stub.g.EmptyShareModelC;
import org.greenrobot.eventbus.EventBus;

public class ShareHandler extends BaseNotificationHandler {
    public static final String TAG = "g";

    public static volatile ShareHandler instance = null;

    @Override
    public void handle(NotificationEventRawEntity entity, boolean isSubscriptionResult) {
        LogUtils.log(Log.VERBOSE, TAG, "handle: eventType=" + entity.context.eventType + " isSubscriptionResult=" + isSubscriptionResult);
        LogUtils.log(Log.INFO, TAG, "handle: entity=" + entity);

        String resourceId = entity.context.resourceId;
        LogUtils.log(Log.INFO, TAG, "handle: resourceId=" + resourceId);

        String[] array = resourceId.split(String.valueOf('/'));
        if (array.length > 0) {
            resourceId = array[array.length - 1];
        }
        LogUtils.log(Log.INFO, TAG, "handle: subEventType=" + resourceId);

        String data = entity.data;

        // Scaled by 1000, so a currentTime of 1700 becomes 1700000; the long literal keeps the
        // product in long arithmetic.
        long timestamp = entity.context.currentTime * 1000L;

        if (resourceId.equals("UPDATE")) {
            NotificationEventShareEntity entity2 = JSON.parseObject(data, NotificationEventShareEntity.class);
            String vertexId = entity2.vertexId;

            StringBuilder keyBuilder = new StringBuilder();
            // Produces saveVertexUpdateMapAsync_11_ followed by the vertex id, for example
            // saveVertexUpdateMapAsync_11_v42. The same key starts the timer and is passed to the
            // task, so each vertex gets its own timing entry.
            keyBuilder.append("saveVertexUpdateMapAsync").append("_").append("11").append("_").append(vertexId);
            String key = keyBuilder.toString();
            boolean updateTimer = false;
            TimingUtils.start(key);
            RxUtils.runAsync(new SaveVertexUpdateMapTask(updateTimer, vertexId, timestamp, key));
        }

        // Built and posted on every path, not only UPDATE, and without waiting, so the save task
        // may still be running when subscribers receive this.
        TargetInfo info = new EmptyShareModelC();

        info.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        info.type = VertexShareEvent.TYPE_VERTEX_SHARE_ATTRIBUTE_UPDATE;
        info.data = entity.data;

        EventBus.getDefault().post(info);
    }
}
