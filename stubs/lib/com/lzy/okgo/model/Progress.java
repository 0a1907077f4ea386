// Stand-in for OkGo 3 (com.lzy.okgo.model.Progress): the state of one upload or download task, as
// kept in the task tables of OkGo's database.
package com.lzy.okgo.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public static final String TAG = "tag";
    public static final String URL = "url";
    public static final String FOLDER = "folder";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FRACTION = "fraction";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String CURRENT_SIZE = "currentSize";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String DATE = "date";

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public transient long speed;
    public int status;
    public int priority;
    public long date;
    public transient Request<?, ? extends Request> request;
    public Throwable exception;

    private transient long tempSize;
    private transient long lastRefreshTime;

    public Progress() {
        lastRefreshTime = SystemClock.elapsedRealtime();
        totalSize = -1;
        priority = 0;
        date = System.currentTimeMillis();
    }

    public interface Action {
        void call(Progress progress);
    }

    public static Progress updateProgress(Progress progress, long writeSize, Action action) {
        return updateProgress(progress, writeSize, progress.totalSize, action);
    }

    /**
     * Counts writeSize bytes as just moved, for the speed figure; currentSize is kept by the
     * caller. At most every OkGo.REFRESH_TIME ms, and when the last byte is in, fraction and speed
     * are refreshed and action is called.
     */
    public static Progress updateProgress(Progress progress, long writeSize, long totalSize, Action action) {
        progress.totalSize = totalSize;
        progress.tempSize += writeSize;
        long now = SystemClock.elapsedRealtime();
        if (now - progress.lastRefreshTime >= OkGo.REFRESH_TIME || progress.currentSize == totalSize) {
            long diffTime = Math.max(now - progress.lastRefreshTime, 1);
            if (totalSize > 0) progress.fraction = progress.currentSize * 1.0f / totalSize;
            progress.speed = progress.tempSize * 1000 / diffTime;
            progress.lastRefreshTime = now;
            progress.tempSize = 0;
            if (action != null) action.call(progress);
        }
        return progress;
    }

    /** Takes over the figures of another Progress of the same transfer. */
    public void from(Progress progress) {
        totalSize = progress.totalSize;
        currentSize = progress.currentSize;
        fraction = progress.fraction;
        speed = progress.speed;
        lastRefreshTime = progress.lastRefreshTime;
        tempSize = progress.tempSize;
    }

    public static ContentValues buildContentValues(Progress progress) {
        ContentValues values = buildUpdateContentValues(progress);
        values.put(TAG, progress.tag);
        values.put(URL, progress.url);
        values.put(DATE, progress.date);
        return values;
    }

    /** The columns that change while a task runs. */
    public static ContentValues buildUpdateContentValues(Progress progress) {
        ContentValues values = new ContentValues();
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        values.put(PRIORITY, progress.priority);
        values.put(FOLDER, progress.folder);
        values.put(FILE_PATH, progress.filePath);
        values.put(FILE_NAME, progress.fileName);
        return values;
    }

    public static Progress parseCursorToBean(Cursor cursor) {
        Progress progress = new Progress();
        progress.tag = cursor.getString(cursor.getColumnIndexOrThrow(TAG));
        progress.url = cursor.getString(cursor.getColumnIndexOrThrow(URL));
        progress.folder = cursor.getString(cursor.getColumnIndexOrThrow(FOLDER));
        progress.filePath = cursor.getString(cursor.getColumnIndexOrThrow(FILE_PATH));
        progress.fileName = cursor.getString(cursor.getColumnIndexOrThrow(FILE_NAME));
        progress.fraction = cursor.getFloat(cursor.getColumnIndexOrThrow(FRACTION));
        progress.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(TOTAL_SIZE));
        progress.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow(CURRENT_SIZE));
        progress.status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS));
        progress.priority = cursor.getInt(cursor.getColumnIndexOrThrow(PRIORITY));
        progress.date = cursor.getLong(cursor.getColumnIndexOrThrow(DATE));
        return progress;
    }

    @Override
    public String toString() {
        return "Progress{" + "fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", priority=" + priority + ", folder=" + folder
                + ", filePath=" + filePath + ", fileName=" + fileName + ", tag=" + tag + ", url=" + url + '}';
    }
}
