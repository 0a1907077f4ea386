/*
 * Background task that deletes one group's daily update list from the map CacheManager stores.
 */
package app.vertex.cache;

import app.cache.disk.CacheManager;
import app.util.AppUtils;
import app.rxutil.task.ValueTask;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;

import java.util.List;
import java.util.Map;

public class ExpungeDailyVertexUpdateTask extends ValueTask<Void> {

  public final String groupId;
  public final DailyVertexUpdateHelper.ExpungeCallback callback;

  public ExpungeDailyVertexUpdateTask(Void data, String groupId,
                                      DailyVertexUpdateHelper.ExpungeCallback callback) {
    super(data);
    this.groupId = groupId;
    this.callback = callback;
  }

  @Override
  public void execute() {
    Map<String, List<DailyVertexUpdateEntity>> updateMap =
        CacheManager.getInstance().loadDailyVertexUpdateMap();
    // The map is saved only when the group has a non-empty list, so an absent or empty entry
    // leaves the stored map untouched.
    if (AppUtils.isNotEmpty(updateMap.get(groupId))) {
      updateMap.remove(groupId);
      CacheManager.getInstance().saveDailyVertexUpdateMap(updateMap);
    }
    // The callback runs whether or not anything was removed, and receives the requested group id.
    if (callback != null) {
      callback.onExpungeComplete(groupId);
    }
  }
}
