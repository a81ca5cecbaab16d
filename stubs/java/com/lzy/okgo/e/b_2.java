// Stand-in for the maker's OkGo fork: e.b_2 is its cache manager. Cached reply bodies are kept in
// SharedPreferences ("okgo_cache"), keyed by the request's cache key, so they outlive a restart.
package com.lzy.okgo.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** One cached reply: when it was stored, its content type and its bytes. */
    public static class Entry {
        public final long time;
        public final String contentType;
        public final byte[] data;

        public Entry(long time, String contentType, byte[] data) {
            this.time = time;
            this.contentType = contentType;
            this.data = data;
        }

        /** cacheTime -1 never expires. */
        public boolean isExpired(long cacheTime) {
            return cacheTime != -1 && time + cacheTime < System.currentTimeMillis();
        }
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
    }

    public synchronized Entry get(String key) {
        SharedPreferences prefs = prefs();
        if (prefs == null || key == null) {
            return null;
        }
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new Entry(json.getLong("time"), json.optString("type", null),
                    Base64.decode(json.getString("data"), Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void replace(String key, String contentType, byte[] data) {
        SharedPreferences prefs = prefs();
        if (prefs == null || key == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("time", System.currentTimeMillis());
            json.put("type", contentType);
            json.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
            prefs.edit().putString(key, json.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    public synchronized boolean remove(String key) {
        SharedPreferences prefs = prefs();
        if (prefs == null || key == null || !prefs.contains(key)) {
            return false;
        }
        prefs.edit().remove(key).apply();
        return true;
    }
}
