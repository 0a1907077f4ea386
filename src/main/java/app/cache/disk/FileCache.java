/*
 * Stores strings and JSON-serialized objects as files in a DiskCache, reads them back with expiry
 * and header handling, and measures or deletes them by key. diskCache.cache.fileFor turns every
 * key into a file. The async variants run the blocking read or write on a shared thread pool, then
 * pass the outcome to RxUtils.runAsync as a Step. On the read path this is done by ReadCacheTask
 * and ReadCacheStep.
 */
package app.cache.disk;

import app.common.support.AppConfig;
import app.util.AppUtils;
import app.data.center.DataManager;
import app.filecache.CacheHeaders;
import app.filecache.DiskCache;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileCache {
    /**
     * Prefix of the DiskCache name built in the constructor.
     */
    public static final String TAG = "h0";

    public static volatile FileCache INSTANCE;

    public static FileCache getInstance() {
        if (INSTANCE == null) {
            synchronized (FileCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FileCache();
                }
            }
        }
        return INSTANCE;
    }

    public DiskCache diskCache;
    /**
     * Unbounded cached pool shared by the async read and write methods; idle threads are reused.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    public FileCache() {
        // The cache name is the tag, an underscore and the app name; with app name "demo" it is
        // "h0_demo".
        String cacheName = new StringBuilder(TAG).append('_').append(AppConfig.appName).toString();
        this.diskCache = DiskCache.getInstance(DataManager.getInstance().application, cacheName);
    }

    /**
     * Returns 0 when the file is missing or when measuring it throws.
     */
    public long getCacheSize(String key) {
        long size = 0L;
        File cacheFile = diskCache.cache.fileFor(key);
        if (!cacheFile.exists()) {
            cacheFile = null;
        }
        if (cacheFile != null && cacheFile.exists()) {
            String path = cacheFile.getAbsolutePath();
            File file = new File(path);
            try {
                // Recursive for a directory, the length for a file.
                size = com.selvotra.utils.FileSizeUtils.getAutoFileSize(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Returns null when the file is missing, expired or unreadable. Line breaks are kept as
     * written.
     */
    public String readCache(String key) {
        String value = null;
        File file = diskCache.cache.fileFor(key);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                StringBuilder buffer = new StringBuilder();
                // Reads in 1024-char chunks and appends only the count actually read, so a short
                // last chunk adds no stale characters.
                char[] chunk = new char[1024];
                int count;
                while ((count = reader.read(chunk)) != -1) {
                    buffer.append(chunk, 0, count);
                }
                String content = buffer.toString();
                // Expiry is decided from the file content itself.
                boolean expired = CacheHeaders.isExpired(content);
                if (expired) {
                    // The reader is closed and nulled before the delete, so the finally block does
                    // not close it a second time.
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    reader = null;
                    file = diskCache.cache.fileFor(key);
                    file.delete();
                } else {
                    // drop the header that precedes the first space
                    value = content != null && CacheHeaders.isWellFormed(content.getBytes())
                            ? content.substring(content.indexOf(' ') + 1, content.length()) : content;
                }
            } catch (IOException ex) {
                // A read failure leaves value null, the same result as a missing file.
                ex.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    public void readCacheAsync(final String key, final LoadCallback callback) {
        executor.execute(new ReadCacheTask(this, key, callback));
    }

    /**
     * Returns File.delete's result, so a missing file gives false.
     */
    public boolean removeCache(String key) {
        File file = diskCache.cache.fileFor(key);
        return file.delete();
    }

    /**
     * Strings are written unchanged and other values as fastjson JSON. FileWriter replaces any
     * earlier content of the file.
     */
    public void writeCache(String key, Object value) {
        String json = value instanceof String ? (String) value
                : JSON.toJSONString(value);
        File file = diskCache.cache.fileFor(key);
        BufferedWriter writer = null;
        boolean written = false;
        try {
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(json);
            // Set only after the whole text was handed to the writer; a failing flush or close
            // resets it below.
            written = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException ex) {
                    written = false;
                    ex.printStackTrace();
                }
            }
            // Only a file that was fully written and closed is registered with the cache.
            if (written) {
                diskCache.cache.admit(file);
            }
        }
    }

    /**
     * writeCache reports no failure, so onSuccess is called whether or not the file was written. A
     * null callback is skipped.
     */
    public void writeCacheAsync(final String key, final Object value, final SuccessCallback successCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writeCache(key, value);
                RxUtils.runAsync(new Step<Object>() {
                    @Override
                    public void execute() {
                        if (successCallback != null) {
                            successCallback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * onLoaded gets null when readCache finds no usable entry.
     */
    public interface LoadCallback {

        void onLoaded(String data);
    }

    public interface SuccessCallback {

        void onSuccess();
    }
}
