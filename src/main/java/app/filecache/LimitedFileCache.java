/*
 * Tracks a directory's size and file count in atomic counters, together with a map from each file
 * to its last-modified time. The constructor starts a CleanupTask thread that fills these from
 * disk. admit counts a new file in and, before that, deletes the oldest tracked files until the
 * count and byte limits hold. touchFile refreshes a file's time so that it ranks as newest.
 */
package app.filecache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Enforces a limit to total byte size and file count of a directory,
 * evicting the least recently modified files first.
 */
public class LimitedFileCache {
    public final long maxBytes;
    public final int maxFiles;

    public File dir;

    public final AtomicLong totalBytes;
    public final AtomicInteger fileCount;

    /**
     * The map is wrapped with Collections.synchronizedMap because the startup scan and callers of
     * admit and touchFile may use it at the same time.
     */
    public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<>());

    public LimitedFileCache(File dir, long maxBytes, int maxFiles) {
        this.dir = dir;
        this.maxBytes = maxBytes;
        this.maxFiles = maxFiles;

        totalBytes = new AtomicLong();
        fileCount = new AtomicInteger();

        new Thread(new CleanupTask(this)).start();
    }

    public File touchFile(String filename) {
        File out = fileFor(filename);
        Long ts = System.currentTimeMillis();
        out.setLastModified(ts);
        fileTimes.put(out, ts);

        return out;
    }

    public File fileFor(String filename) {
        int hash = filename.hashCode();
        // The file name is the decimal hashCode, so two names with the same hash share one file.
        return new File(dir, "" + hash);
    }

    public void admit(File f) {
        int myfc = fileCount.get();
        // Files are evicted one at a time until one more file fits within maxFiles.
        while (myfc + 1 > maxFiles) {
            long freed = evictOldest();
            totalBytes.addAndGet(-freed);
            myfc = fileCount.addAndGet(-1);
        }

        fileCount.addAndGet(1);

        long myLen = f.length();
        long myTotal = totalBytes.get();

        // The loop ends either when the new file fits or when no tracked file is left to evict;
        // the file is admitted in either case.
        while (myTotal + myLen > maxBytes && !fileTimes.isEmpty()) {
            long freed = evictOldest();
            myTotal = totalBytes.addAndGet(-freed);
        }

        totalBytes.addAndGet(myLen);
        Long ts = System.currentTimeMillis();
        f.setLastModified(ts);
        fileTimes.put(f, ts);
    }

    public long evictOldest() {
        if (fileTimes.isEmpty()) {
            return 0;
        } else {
            long freed;
            File oldestFile = null;
            Long oldestTime = null;
            // Iterating a synchronizedMap view requires holding the map's own lock, as
            // Collections.synchronizedMap documents.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> e : fileTimes.entrySet()) {
                    if (oldestFile == null) {
                        oldestFile = e.getKey();
                        oldestTime = e.getValue();
                    } else {
                        Long newTime = e.getValue();
                        if (newTime < oldestTime) {
                            oldestFile = e.getKey();
                            oldestTime = newTime;
                        }
                    }
                }
            }

            // The length is read before delete, since a deleted file reports 0. The entry is
            // removed only when the delete succeeds, but the length is returned either way.
            freed = oldestFile.length();
            if (oldestFile.delete()) {
                fileTimes.remove(oldestFile);
            }
            return freed;
        }
    }
}
