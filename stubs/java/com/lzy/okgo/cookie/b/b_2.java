// Stand-in for the maker's OkGo fork: cookie.b.b_2 is its persistent cookie store, kept here in
// SharedPreferences ("okgo_cookie") by host, each cookie in its Set-Cookie form.
package com.lzy.okgo.cookie.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class b_2 implements CookieStore {
    private final SharedPreferences prefs;

    public b_2(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> byName = new LinkedHashMap<>();
        for (Cookie cookie : loadCookie(url)) {
            byName.put(cookie.name(), cookie);
        }
        for (Cookie cookie : cookies) {
            byName.put(cookie.name(), cookie);
        }
        Set<String> stored = new HashSet<>();
        for (Cookie cookie : byName.values()) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), stored).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Set<String> stored = prefs.getStringSet(url.host(), null);
        if (stored == null) {
            return result;
        }
        for (String text : stored) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
