/*
 * Static entry points for per-group daily vertex update records, which CacheManager holds as a map
 * from group id to a list of DailyVertexUpdateEntity. Reads go straight to that map, while
 * submitUpdateTask hands the work to AddDailyVertexUpdateTask through RxUtils.runNow. The read and
 * expunge tasks in this package load, change and save the same map, and report back through the
 * callback interfaces declared here.
 */
package app.vertex.cache;

import app.cache.disk.CacheManager;
import app.config.base.ConfigBase;
import app.rxutil.RxUtils;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 本地记录的每日顶点变化
 *
 */
public class DailyVertexUpdateHelper {

  public static final String TAG = DailyVertexUpdateHelper.class.getSimpleName();

  /**
   * Builds a ConfigBase aimed at the common notification target, with a fixed type and the vertex
   * id as data, and posts it on the default EventBus.
   */
  public static void postVertexUpdateEvent(String vertexId) {
    ConfigBase event = new ConfigBase();
    event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
    event.type = 159780;
    event.data = vertexId;
    EventBus.getDefault().post(event);
  }

  /**
   * Returns the cached list as stored, or null when the group has no entry, since nothing is
   * created here.
   */
  public static List<DailyVertexUpdateEntity> getDailyVertexUpdateList(String groupId) {
    Map<String, List<DailyVertexUpdateEntity>> updateMap =
        CacheManager.getInstance().loadDailyVertexUpdateMap();
    List<DailyVertexUpdateEntity> updateEntityList = updateMap.get(groupId);
    return updateEntityList;
  }

  public static void submitUpdateTask(String pushId, String groupId,
                                      VertexWrapperEntity vertexWrapper, String updateType,
                                      String content, long time, String type, boolean pendingFlag,
                                      boolean addedIdsEmpty, DailyVertexUpdateHelper.EntityCallback callback)
  {
    RxUtils.runNow(new AddDailyVertexUpdateTask(
        null,
        false,
        groupId,
        updateType,
        time,
        null,
        pendingFlag,
        addedIdsEmpty,
        pushId,
        content,
        callback
    ));
  }

  public interface ReadCallback {

    /**
     * actualRead is true only when at least one unread entry was marked read and saved.
     */
    void onReadComplete(boolean actualRead);
  }

  public interface ExpungeCallback {

    void onExpungeComplete(String groupId);
  }

  public interface SuccessCallback {

    void onSuccess();
  }

  public interface EntityCallback {

    void onEntity(DailyVertexUpdateEntity entry);
  }
}
