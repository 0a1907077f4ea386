// Part of the OkGo 3 stand-in (com.lzy.okgo.db): OkGo's own database, with the upload and download
// task tables and the cookie table.
package com.lzy.okgo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "okgo.db";
    public static final String TABLE_UPLOAD = "upload";
    public static final String TABLE_DOWNLOAD = "download";
    public static final String TABLE_COOKIE = "cookie";

    private static DBHelper instance;

    public static synchronized DBHelper get(Context context) {
        if (instance == null) instance = new DBHelper(context.getApplicationContext());
        return instance;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    private static String taskTable(String name) {
        return "CREATE TABLE " + name + " (tag TEXT PRIMARY KEY, url TEXT, folder TEXT, filePath TEXT, fileName TEXT,"
                + " fraction REAL, totalSize INTEGER, currentSize INTEGER, status INTEGER, priority INTEGER, date INTEGER)";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(taskTable(TABLE_UPLOAD));
        db.execSQL(taskTable(TABLE_DOWNLOAD));
        db.execSQL("CREATE TABLE " + TABLE_COOKIE + " (host TEXT, key TEXT, cookie TEXT, PRIMARY KEY (host, key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
