/*
 * Scans the cache directory once, on the thread LimitedFileCache starts. It records each file's
 * last-modified time in fileTimes and then overwrites totalBytes and fileCount with the measured
 * totals.
 */
package app.filecache;

import java.io.File;

public class CleanupTask implements Runnable {
    public final LimitedFileCache cache;

    public CleanupTask(LimitedFileCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.dir.listFiles();

        if (files != null) {
            int totalBytes = 0;
            int count = 0;

            for (File f : files) {
                totalBytes += f.length();
                count++;
                cache.fileTimes.put(f, f.lastModified());
            }

            cache.totalBytes.set(totalBytes);
            cache.fileCount.set(count);
        }
    }
}
