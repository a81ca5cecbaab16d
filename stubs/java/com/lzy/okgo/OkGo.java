// Stand-in for the maker's OkGo fork (com.lzy.okgo): a small wrapper over okhttp3 3.14.9 and Gson.
// Requests run on a background thread; callbacks are delivered on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "OkGo");
        thread.setDaemon(true);
        return thread;
    });
    private OkHttpClient okHttpClient;
    private HttpParams commonParams = new HttpParams();
    private HttpHeaders commonHeaders = new HttpHeaders();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private int retryCount = 3;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** The context given to init(app); before that, the running Application. */
    public Context getContext() {
        // Before init, this stub looks up the running Application by reflection and may give null,
        // unlike OkGo, whose not-null check throws.
        if (context == null) {
            try {
                context = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        // A null client is ignored here, unlike OkGo, which throws on null.
        if (client != null) {
            okHttpClient = client;
        }
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time < -1 ? -1 : time;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo setRetryCount(int count) {
        // Negative counts become 0 here, unlike OkGo, which throws IllegalArgumentException for
        // them.
        retryCount = Math.max(0, count);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    /** Maker addition: the channel and app id sent as common query/form params on every request. */
    public OkGo addMMCCommonParams(String channel, String appId) {
        commonParams.put("channel", channel);
        commonParams.put("appid", appId);
        return this;
    }

    /** Maker addition: the channel and app id sent as common headers on every request. */
    public OkGo addMMCCommonHeaders(String channel, String appId) {
        commonHeaders.put("channel", channel);
        commonHeaders.put("appid", appId);
        return this;
    }

    /** Cancels the running and queued calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
