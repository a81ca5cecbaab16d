// Stand-in for OkGo's HttpLoggingInterceptor (the maker's OkGo fork, com.lzy.okgo): logs requests and
// replies to logcat under the given tag at the chosen level.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final String tag;
    private volatile Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    /** Kept for the callers; logcat priority is always INFO here. */
    public void setColorLevel(java.util.logging.Level level) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        Log.i(tag, "--> " + request.method() + " " + request.url());
        if (printLevel == Level.HEADERS || printLevel == Level.BODY) {
            Log.i(tag, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.i(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.i(tag, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + tookMs + "ms)");
        if (printLevel == Level.HEADERS || printLevel == Level.BODY) {
            Log.i(tag, response.headers().toString());
        }
        // At BODY level this stub logs only the reply body, and at most its first 64 KiB through
        // peekBody, while OkGo's own interceptor also logs a text request body.
        if (printLevel == Level.BODY && response.body() != null) {
            Log.i(tag, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
