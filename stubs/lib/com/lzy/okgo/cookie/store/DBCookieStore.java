// Stand-in for OkGo 3 (com.lzy.okgo.cookie.store.DBCookieStore): cookies kept in the cookie table
// of OkGo's database, so they survive restarts.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.db.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class DBCookieStore extends PersistentCookieStore {
    private final DBHelper helper;

    public DBCookieStore(Context context) {
        helper = DBHelper.get(context);
    }

    @Override
    protected void persist(String host, String key, Cookie cookie) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (cookie == null) {
            db.delete(DBHelper.TABLE_COOKIE, "host=? AND key=?", new String[]{host, key});
        } else {
            ContentValues values = new ContentValues();
            values.put("host", host);
            values.put("key", key);
            values.put("cookie", cookie.toString());
            db.replace(DBHelper.TABLE_COOKIE, null, values);
        }
    }

    @Override
    protected Map<String, List<String>> readAll() {
        Map<String, List<String>> all = new HashMap<>();
        Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_COOKIE, new String[]{"host", "cookie"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String host = cursor.getString(0);
                List<String> list = all.get(host);
                if (list == null) {
                    list = new ArrayList<>();
                    all.put(host, list);
                }
                list.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return all;
    }

    @Override
    protected void clearAll() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_COOKIE, null, null);
    }
}
