/*
 * Wraps a single XCache disk store, named after the class and CommonConstants.APP_NAME, as a
 * string key-value cache. Values are saved as text: strings as given and anything else as fastjson
 * output, so loads return strings that callers must parse. Async save and load run the blocking
 * call on a cached thread pool and hand the outcome to a UI-thread callback. The store is opened
 * in the private constructor with DataCenter's context, so DataCenter must hold its context before
 * the first getInstance.
 */
package com.selvotra.data.center.cache;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.DataCenter;
import com.selvotra.utils.FileSizeUtils;
import com.selvotra.utils.cache.XCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 *  数据缓存
 * 磁盘缓存
 */

public class DataCache {

    private static final String CACHE_NAME = DataCache.class.getSimpleName();

    private static final String TAG = DataCache.class.getSimpleName();

    /**
     * 单例
     */
    private volatile static DataCache sInstance = null;
    /**
     * Set once in the constructor and used by every read and write after that.
     */
    private XCache mXCache = null;

    public static DataCache getInstance() {
        if (sInstance == null) {
            synchronized (DataCache.class) {
                if (sInstance == null) {
                    sInstance = new DataCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * With APP_NAME A, the store is named DataCache_A.
     */
    private String getCacheName() {
        String disCacheName = String.format("%s_%s", CACHE_NAME, CommonConstants.APP_NAME);
        return disCacheName;
    }

    private DataCache() {
        String disCacheName = getCacheName();
        // xCache 方案
        mXCache = XCache.get(DataCenter.getInstance().getContext(), disCacheName);
    }

    /**
     * A String is stored unchanged so that it is not wrapped in JSON quotes: Boolean true becomes
     * the text true, and a plain string abc stays abc instead of becoming "abc".
     */
    public void save(String key, Object object) {
        String content;
        if (object instanceof String) {
            content = (String) object;
        } else {
            content = JSON.toJSONString(object);
        }
        // xCache 方案
        mXCache.put(key, content);
    }

    /**
     * 数据缓存-异步-保存回调
     */
    public interface SaveCacheCallback {
        void onSuccess();
    }

    /**
     * A cached pool reuses idle threads and creates new ones on demand, so concurrent async calls
     * may run in parallel, and two saves to the same key finish in no fixed order.
     */
    private ExecutorService mThreadPool = Executors.newCachedThreadPool();

    /**
     * The save runs on a pool thread, and the callback is posted to the UI thread only after save
     * returns, so onSuccess means the write has completed; if save throws, no callback is
     * delivered.
     */
    public void saveAsync(final String key, final Object object, SaveCacheCallback callback) {
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                save(key, object);
                RxjavaUtil.doInUIThread(new UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    public String load(String key) {
        // xCache 方案
        return mXCache.getAsString(key);
    }

    /**
     * 数据缓存-异步-加载回调
     */
    public interface LoadCacheCallback {
        void onSuccess(String result);
    }

    /**
     * Same pattern as saveAsync: the load result is captured on the pool thread and passed
     * unchanged to the UI-thread callback.
     */
    public void loadAsync(final String key, final LoadCacheCallback callback) {
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                String result = load(key);
                RxjavaUtil.doInUIThread(new UITask<Object>() {
                    @Override
                    public void doInUIThread() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    public boolean remove(String key) {
        // xCache 方案
        return mXCache.remove(key);
    }

    public void clear() {
        mXCache.clear();
    }

    public File getCacheFile(String key) {
        return mXCache.file(key);
    }

    /**
     * Reports 0 when the store gives no file for the key or the file is absent on disk; otherwise
     * the size comes from FileSizeUtils.getAutoFileSize on the file's absolute path.
     */
    public long getCacheSize(String key) {
        long cacheSize = 0;

        File cacheFile = mXCache.file(key);
        Log.v(TAG, "getCacheSize: cacheFile=" + cacheFile);
        if (cacheFile != null && cacheFile.exists()) {
            String absolutePath = cacheFile.getAbsolutePath();
            cacheSize = FileSizeUtils.getAutoFileSize(absolutePath);
            Log.i(TAG, "getCacheSize: 11 absolutePath=" + absolutePath + " cacheSize=" + cacheSize);
        }

        return cacheSize;
    }

}
