/*
 * Routes data reads and writes, keyed by a path string, to the handlers registered in
 * DataRegistry, and attaches a per-install device id to every read. Reads go to one of three
 * fetcher calls (request, requestCached, requestRemote), and writes go to handleSuccess or
 * handleFailure on the registered updater. The device id is loaded lazily from FileCache and
 * generated once as a random UUID when nothing is stored.
 */
package app.data.center;

import android.app.Application;

import androidx.annotation.Nullable;

import app.cache.disk.FileCache;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.util2.StringUtils;

import java.util.Objects;
import java.util.UUID;

/**
 * App数据管理器,通过{@link DataRegistry}中注册的获取器和更新器请求与更新数据
 */
public class DataManager {
    
    /**
     * Lazily created shared instance; volatile makes the double-checked locking in getInstance
     * publish a fully built object to other threads.
     */
    public volatile static DataManager instance;
    
    public Application application;
    /**
     * Cached device id; null or empty means it has not been loaded yet, and getDeviceId then loads
     * or creates it.
     */
    public String deviceId;

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }

        return instance;
    }
    
    public <T> void request(String requestId, @Nullable Object dataSet, BaseCallback<T> callback) {
        // Throws NullPointerException when DataRegistry.getInstance() returns null; an
        // unregistered requestId throws from fetcherFor.
        Objects.requireNonNull(DataRegistry.getInstance());
        // The id comes from the shared instance rather than this object, so every DataManager
        // sends the same id. The fetcher receives the path as its requestId argument.
        DataRegistry.fetcherFor(requestId).request(requestId, DataManager.getInstance().getDeviceId(), dataSet, callback);
    }
    
    public <T> void requestWithCache(String requestId, @Nullable Object dataSet, @Nullable BaseCallback<T> callback) {
        Objects.requireNonNull(DataRegistry.getInstance());
        DataRegistry.fetcherFor(requestId).requestCached(requestId, DataManager.getInstance().getDeviceId(), dataSet, callback);
    }
    
    public <T> void requestNoCache(String requestId, @Nullable Object dataSet, @Nullable BaseCallback<T> callback) {
        Objects.requireNonNull(DataRegistry.getInstance());
        DataRegistry.fetcherFor(requestId).requestRemote(requestId, DataManager.getInstance().getDeviceId(), dataSet, callback);
    }

    /**
     * Alias of request that uses the same fetcher entry point.
     */
    public <T> void post(String requestId, @Nullable Object dataSet, BaseCallback<T> callback) {
        request(requestId, dataSet, callback);
    }

    public <T> void update(String path, @Nullable Object dataSet, @Nullable SimpleCallback<T> callback) {
        // Same fail-fast check for DataRegistry; an unregistered path throws from updaterFor.
        Objects.requireNonNull(DataRegistry.getInstance());
        // update and delete both end in handleSuccess on the updater, while updateWithCache calls
        // handleFailure with the same arguments.
        DataRegistry.updaterFor(path).handleSuccess(path, dataSet, callback);
    }
    
    public <T> void delete(String path, @Nullable Object dataSet, @Nullable SimpleCallback<T> callback) {
        update(path, dataSet, callback);
    }

    public <T> void updateWithCache(String path, @Nullable Object dataSet, @Nullable SimpleCallback<T> callback) {
        Objects.requireNonNull(DataRegistry.getInstance());
        DataRegistry.updaterFor(path).handleFailure(path, dataSet, callback);
    }
    
    public String getDeviceId() {
        if (StringUtils.isEmpty(this.deviceId)) {
            this.initDeviceId();
        }
        
        return this.deviceId;
    }
    
    /**
     * Only an empty stored value triggers a new UUID, which is written back under app_data_id so
     * later launches reuse it. Calling this again re-reads the file and replaces the cached id.
     */
    public final void initDeviceId() {
        this.deviceId = FileCache.getInstance().readCache("app_data_id");
        if (StringUtils.isEmpty(this.deviceId)) {
            this.deviceId = UUID.randomUUID().toString();
            FileCache.getInstance().writeCache("app_data_id", this.deviceId);
        }
    }
    
}
