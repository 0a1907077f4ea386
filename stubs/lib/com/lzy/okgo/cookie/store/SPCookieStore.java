// Stand-in for OkGo 3 (com.lzy.okgo.cookie.store.SPCookieStore): cookies kept in
// SharedPreferences, so they survive restarts.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SPCookieStore extends PersistentCookieStore {
    private static final String COOKIE_PREFS = "okgo_cookie";
    private final SharedPreferences cookiePrefs;

    public SPCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void persist(String host, String key, Cookie cookie) {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (cookie == null) editor.remove(host + "|" + key);
        else editor.putString(host + "|" + key, cookie.toString());
        editor.apply();
    }

    @Override
    protected Map<String, List<String>> readAll() {
        Map<String, List<String>> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            int split = entry.getKey().indexOf('|');
            if (split <= 0 || !(entry.getValue() instanceof String)) continue;
            String host = entry.getKey().substring(0, split);
            List<String> list = all.get(host);
            if (list == null) {
                list = new ArrayList<>();
                all.put(host, list);
            }
            list.add((String) entry.getValue());
        }
        return all;
    }

    @Override
    protected void clearAll() {
        cookiePrefs.edit().clear().apply();
    }
}
