/*
 * Runs on FileCache's executor. It reads the entry for its key synchronously, getting null when
 * the entry is missing, expired or unreadable, then wraps the text in a ReadCacheStep. It passes
 * that step to RxUtils.runAsync, which calls the callback.
 */
package app.cache.disk;

import app.rxutil.RxUtils;

public class ReadCacheTask implements Runnable {
    public final FileCache fileCache;
    public final String key;
    public final FileCache.LoadCallback callback;

    public ReadCacheTask(FileCache fileCache, String key, FileCache.LoadCallback callback) {
        this.fileCache = fileCache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        String content = fileCache.readCache(key);
        RxUtils.runAsync(new ReadCacheStep(this, content));
    }
}
