package app.vertex.cache;

import app.cache.disk.FileCache;
import com.annimon.stream.function.Consumer;

import java.util.concurrent.atomic.AtomicLong;

public final class RecordSizeCounter implements Consumer<String> {

  public final GroupDefaultRecordStore store;
  public final AtomicLong loadedCounter;

  public RecordSizeCounter(GroupDefaultRecordStore store, AtomicLong loadedCounter) {
    this.store = store;
    this.loadedCounter = loadedCounter;
  }

  @Override
  public void accept(String s) {
    // Adds the cache size stored under "group_default_vertex_record_loaded_" plus the group id
    // (for example "..._g1") to the shared counter.
    loadedCounter.addAndGet(FileCache.getInstance()
        .getCacheSize(store.buildCacheKey("group_default_vertex_record_loaded", s)));
  }
}
