/*
 * Turns stored JSON into a map of string keys to Boolean flags and hands it to a LoadCallback.
 */
package app.vertex.cache;

import app.cache.disk.FileCache;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupDefaultRecordMapListener implements FileCache.LoadCallback {

  public final GroupDefaultRecordStore.LoadCallback callback;

  public GroupDefaultRecordMapListener(GroupDefaultRecordStore store,
                                       GroupDefaultRecordStore.LoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onLoaded(String storedContent) {
    Map<String, Boolean> loadedMap = JSON.parseObject(storedContent,
        new TypeReference<Map<String, Boolean>>() {
        });
    // A null parse result becomes an empty ConcurrentHashMap, so the callback never receives null.
    if (loadedMap == null) {
      loadedMap = new ConcurrentHashMap<>();
    }
    if (callback != null) {
      callback.onLoaded(loadedMap);
    }
  }
}
