/*
 * Background task that marks every unread daily update of one group as read in the map
 * CacheManager stores. It saves the map only when something changed and reports that through
 * ReadCallback.
 */
package app.vertex.cache;

import android.util.Log;
import app.cache.disk.CacheManager;
import app.util.AppUtils;
import app.rxutil.task.ValueTask;
import app.util.text.StringHelper;
import app.util2.CollectionUtils;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.utils.LogUtils;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReadDailyVertexUpdateTask extends ValueTask<Void> {

  public final String groupId;
  public final DailyVertexUpdateHelper.ReadCallback callback;

  public ReadDailyVertexUpdateTask(Void data, String groupId, DailyVertexUpdateHelper.ReadCallback callback) {
    super(data);
    this.groupId = groupId;
    this.callback = callback;
  }

  @Override
  public void execute() {
    Map<String, List<DailyVertexUpdateEntity>> updateMap =
        CacheManager.getInstance().loadDailyVertexUpdateMap();
    List<DailyVertexUpdateEntity> updateEntityList =
        CollectionUtils.getOrCreateList(updateMap, groupId);
    LogUtils.log(Log.VERBOSE, DailyVertexUpdateHelper.TAG,
        StringHelper.concatList(
            "readDailyVertexUpdateListAsync onSuccess: 00 updateEntityList=",
            updateEntityList
        )
    );
    // An AtomicBoolean serves as a mutable flag that the lambda below can set, because Java
    // lambdas cannot assign captured locals.
    AtomicBoolean actualRead = new AtomicBoolean(false);
    if (AppUtils.isNotEmpty(updateEntityList)) {
      // UnreadFilter keeps only entries whose read flag is false, so entries already read neither
      // change nor count: with two read entries and one unread entry, the flag is set and only
      // that one entry flips.
      Stream.of(updateEntityList)
          .filter(UnreadFilter.INSTANCE)
          .forEach(entity -> {
            actualRead.set(true);
            entity.read = true;
            LogUtils.log(Log.DEBUG, DailyVertexUpdateHelper.TAG,
                "readDailyVertexUpdateListAsync onSuccess: a.notificationDesc=" + entity.notificationDesc
            );
          });
    }
    LogUtils.log(Log.INFO, DailyVertexUpdateHelper.TAG,
        StringHelper.concatList("readDailyVertexUpdateListAsync onSuccess: 11 updateEntityList=",
            updateEntityList)
    );
    // Writing back is skipped when nothing was unread, which avoids a save that would store the
    // same data.
    if (actualRead.get()) {
      updateMap.put(groupId, updateEntityList);
      CacheManager.getInstance().saveDailyVertexUpdateMap(updateMap);
    }
    // The callback receives the same flag, which is false for an empty or fully read list.
    if (callback != null) {
      callback.onReadComplete(actualRead.get());
    }
  }
}
