// Stand-in for OkGo 3 (com.lzy.okgo.db.BaseDao): rows of one table of OkGo's database, read and
// written under one lock. The database opens on first use, after OkGo.init.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseDao<T> {
    protected static final Lock lock = new ReentrantLock();
    protected SQLiteDatabase database;

    public abstract String getTableName();

    public abstract T parseCursorToBean(Cursor cursor);

    public abstract ContentValues getContentValues(T t);

    protected SQLiteDatabase db() {
        if (database == null) database = DBHelper.get(OkGo.getInstance().getContext()).getWritableDatabase();
        return database;
    }

    /** Inserts the row, or replaces the row with the same key. */
    public boolean replace(T t) {
        if (t == null) return false;
        lock.lock();
        try {
            return db().replace(getTableName(), null, getContentValues(t)) != -1;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            return false;
        } finally {
            lock.unlock();
        }
    }

    public boolean update(ContentValues contentValues, String whereClause, String[] whereArgs) {
        lock.lock();
        try {
            return db().update(getTableName(), contentValues, whereClause, whereArgs) > 0;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            return false;
        } finally {
            lock.unlock();
        }
    }

    public boolean delete(String whereClause, String[] whereArgs) {
        lock.lock();
        try {
            return db().delete(getTableName(), whereClause, whereArgs) > 0;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            return false;
        } finally {
            lock.unlock();
        }
    }

    public List<T> query(String selection, String[] selectionArgs) {
        return query(null, selection, selectionArgs, null, null, null, null);
    }

    public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        lock.lock();
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            while (cursor.moveToNext()) {
                list.add(parseCursorToBean(cursor));
            }
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        } finally {
            if (cursor != null) cursor.close();
            lock.unlock();
        }
        return list;
    }

    public T queryOne(String selection, String[] selectionArgs) {
        List<T> list = query(null, selection, selectionArgs, null, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryAll() {
        return query(null, null);
    }
}
