// Stand-in for the maker's online-config SDK (OnlineData): server-set key/value pairs, fetched as JSON
// over okhttp3 and kept in SharedPreferences ("online_data"); a key not yet fetched reads as the
// caller's default. The copies under oms.mmc.analytics, oms.mmc.util and oms.mmc.umeng hand on to this one.
//
// GET https://api.example/online/v1/config?app_id=<appId>   (setTestUrl(true): http://sandbox-api.example/...)
// Reply: {"data": {"<key>": "<value>", ...}}; a value that is not a string is stored as its JSON text.
package oms.mmc.online;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OnlineData {

    /** Told once a request ends: the reply's "data" object as JSON text, or null on failure. */
    public interface OnlineDataCallback {
        void onOnlineDataLoaded(String data);
    }

    /** Told when a request brings no data back. */
    public interface OnlineDataNullCallback {
        void onOnlineDataNull();
    }

    private static final OnlineData INSTANCE = new OnlineData();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean testUrl;
    private volatile OnlineDataNullCallback nullCallback;
    private volatile SharedPreferences prefs;

    protected OnlineData() {
    }

    public static OnlineData getInstance() {
        return INSTANCE;
    }

    public void setTestUrl(boolean test) {
        testUrl = test;
    }

    public void setOnlineDataNullCallback(OnlineDataNullCallback callback) {
        nullCallback = callback;
    }

    /** Fetches the values of this app in the background. */
    public void preloadOnlineData(String appId) {
        fetch(appId, null);
    }

    public void requestOnlineData(Context context, String appId, OnlineDataCallback callback) {
        remember(context);
        fetch(appId, callback);
    }

    public String getKey(String key, String defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public String getKey(Context context, String key, String defaultValue) {
        remember(context);
        return getKey(key, defaultValue);
    }

    /** Hands the stored value (or the default) to the callback at once. */
    public void getKey(String key, String defaultValue, OnlineDataCallback callback) {
        callback.onOnlineDataLoaded(getKey(key, defaultValue));
    }

    /** The store, opened from the running Application when no caller has given a context yet. */
    private SharedPreferences prefs() {
        if (prefs == null) {
            try {
                remember((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (Exception ignored) {
            }
        }
        return prefs;
    }

    private void remember(Context context) {
        if (prefs == null && context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            prefs = app.getSharedPreferences("online_data", Context.MODE_PRIVATE);
        }
    }

    private void fetch(final String appId, final OnlineDataCallback callback) {
        final String base = testUrl ? "http://sandbox-api.example" : "https://api.example";
        Thread thread = new Thread(() -> {
            String data = null;
            try {
                HttpUrl url = HttpUrl.get(base + "/online/v1/config").newBuilder()
                        .addQueryParameter("app_id", appId == null ? "" : appId)
                        .build();
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject values = new JSONObject(response.body().string()).optJSONObject("data");
                        if (values != null) {
                            store(values);
                            data = values.toString();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            final String result = data;
            main.post(() -> {
                if (result == null && nullCallback != null) {
                    nullCallback.onOnlineDataNull();
                }
                if (callback != null) {
                    callback.onOnlineDataLoaded(result);
                }
            });
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void store(JSONObject values) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = values.opt(key);
            if (value != null && value != JSONObject.NULL) {
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }
}
