package com.selvotra.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A string cache on disk: one file per key in a folder of the app's cache directory.
 */
public class XCache {

    private static final Map<String, XCache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private XCache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * The cache kept in the folder cacheName of the app's cache directory; one instance per folder.
     */
    public static synchronized XCache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        String path = dir.getAbsolutePath();
        XCache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new XCache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    /**
     * The file that holds the value of key (it may not exist yet).
     */
    public File file(String key) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public File getCacheFile(String key) {
        return file(key);
    }

    public synchronized void put(String key, String value) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * The stored value, or null when key has none.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
