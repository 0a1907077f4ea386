/*
 * Persists the selected font spec through DataCache under one key, with blocking and
 * callback-based save and load plus removal. A lazily created singleton exposes the methods; each
 * derives its key from VERTEX_FONT_SPEC via CacheKeyHelper, so all of them address the same entry.
 * Async results reach the caller only through the success callbacks, which are skipped when the
 * caller passes null.
 */
package com.selvotra.data.center.vertex.font.utils;

import android.util.Log;

import com.selvotra.data.center.cache.CacheKeyHelper;
import com.selvotra.data.center.cache.DataCache;

public class VertexFontManager {

    private static final String TAG = VertexFontManager.class.getSimpleName();

    public static final String VERTEX_FONT_SPEC = "vertex_font_spec";

    private VertexFontManager() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile VertexFontManager sInstance;

    public static VertexFontManager getInstance() {
        if (sInstance == null) {
            synchronized (VertexFontManager.class) {
                if (sInstance == null) {
                    sInstance = new VertexFontManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Any prefixing or scoping of the key is left to CacheKeyHelper; this class only supplies the
     * fixed word.
     */
    private String getCacheKey(String word) {
        return CacheKeyHelper.getCacheKey(word);
    }

    public void saveVertexFontSpecToCache(String fontSpec) {
        String key = getCacheKey(VertexFontManager.VERTEX_FONT_SPEC);
        Log.e(TAG, "saveVertexFontSpecToCache: fontSpec=" + fontSpec);
        DataCache.getInstance().save(key, fontSpec);
    }

    public String loadVertexFontSpecFromCache() {
        String key = getCacheKey(VertexFontManager.VERTEX_FONT_SPEC);
        // Returns whatever DataCache holds for the key, with no check that it is one of the three
        // spec strings.
        String fontSpec = DataCache.getInstance().load(key);
        Log.e(TAG, "loadVertexFontSpecFromCache: fontSpec=" + fontSpec);
        return fontSpec;
    }

    public void saveVertexFontSpecToCacheAsync(String fontSpec, SaveVertexFontSpecCallback callback) {
        String key = getCacheKey(VertexFontManager.VERTEX_FONT_SPEC);
        Log.e(TAG, "saveVertexFontSpecToCacheAsync: fontSpec=" + fontSpec);
        DataCache.getInstance().saveAsync(key, fontSpec, new DataCache.SaveCacheCallback() {
            @Override
            public void onSuccess() {
                // A null callback still lets the save run; only the notification is dropped.
                if(callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    public void loadVertexFontSpecFromCacheAsync(LoadVertexFontSpecCallback callback) {
        String key = getCacheKey(VertexFontManager.VERTEX_FONT_SPEC);
        DataCache.getInstance().loadAsync(key, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "loadVertexFontSpecFromCacheAsync: result=" + result);
                if(callback != null){
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Removes the entry so a later load no longer finds the saved spec.
     */
    public void clearVertexFontSpecFromCache() {
        String key = getCacheKey(VertexFontManager.VERTEX_FONT_SPEC);
        DataCache.getInstance().remove(key);
    }

    public interface SaveVertexFontSpecCallback {
        void onSuccess();
    }

    public interface LoadVertexFontSpecCallback {
        void onSuccess(String fontSpec);
    }

}
