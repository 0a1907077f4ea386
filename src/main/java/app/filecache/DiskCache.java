/*
 * Gives each directory under the app's files directory one LimitedFileCache, created on first
 * request. The cache is reused through a static map keyed by path and process id. fileFor hands
 * back a file under that directory, creating it empty if needed.
 */
package app.filecache;

import android.content.Context;

import app.util.text.StringHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DiskCache {

    public LimitedFileCache cache;

    public DiskCache(File baseDir, long maxBytes, int maxFiles) {
        // The directory must exist before LimitedFileCache starts its scan, so a failed mkdirs
        // stops construction.
        if (!baseDir.exists() && !baseDir.mkdirs()) {
            throw new RuntimeException(StringHelper.newStringBuilderOf("can't make dirs in ")
                    .append(baseDir.getAbsolutePath())
                    .toString());
        }
        cache = new LimitedFileCache(baseDir, maxBytes, maxFiles);
    }

    public static Map<String, DiskCache> instances = new HashMap<>();
    public static DiskCache getInstance(Context context, String subdir) {
        File f = context.getFilesDir();
        File target = new File(f, subdir);
        // Adding the process id gives each process its own entry for the same path.
        String key = target.getAbsolutePath() + "_" + android.os.Process.myPid();

        DiskCache out = instances.get(key);
        if (out == null) {
            // The default limits are 50,000,000 bytes and, in effect, no limit on file count.
            out = new DiskCache(target, 50*1000*1000, Integer.MAX_VALUE);
            instances.put(key, out);
        }

        return out;
    }

    public File fileFor(String name) {
        File f = new File(cache.dir, name);

        if (!f.exists()) {
            // A failed creation is only printed, and the exists check below then returns null.
            try { f.createNewFile(); } catch (IOException e) { e.printStackTrace(); }
        }

        if (f.exists()) {
            return f;
        } else {
            return null;
        }
    }
}
