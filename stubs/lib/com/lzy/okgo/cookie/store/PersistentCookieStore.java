// Part of the OkGo 3 stand-in (com.lzy.okgo.cookie.store): the cookie store shared by
// SPCookieStore and DBCookieStore, which differ only in where the cookies are written.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

abstract class PersistentCookieStore implements CookieStore {
    /** host -> (cookie key -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new ConcurrentHashMap<>();
    private boolean loaded;

    /** Writes (cookie != null) or deletes one cookie of a host. */
    protected abstract void persist(String host, String key, Cookie cookie);

    /** Reads every stored cookie as (host, encoded cookie) pairs. */
    protected abstract Map<String, List<String>> readAll();

    protected abstract void clearAll();

    static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    private synchronized void ensureLoaded() {
        if (loaded) return;
        loaded = true;
        for (Map.Entry<String, List<String>> entry : readAll().entrySet()) {
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            if (url == null) continue;
            for (String encoded : entry.getValue()) {
                Cookie cookie = Cookie.parse(url, encoded);
                if (cookie != null) hostCookies(entry.getKey()).put(cookieKey(cookie), cookie);
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        ensureLoaded();
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : list) {
            String key = cookieKey(cookie);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                map.remove(key);
                persist(url.host(), key, null);
            } else {
                map.put(key, cookie);
                persist(url.host(), key, cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        ensureLoaded();
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) return result;
        Iterator<Map.Entry<String, Cookie>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            if (entry.getValue().expiresAt() < System.currentTimeMillis()) {
                it.remove();
                persist(url.host(), entry.getKey(), null);
            } else {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        cookies.clear();
        clearAll();
        return true;
    }
}
