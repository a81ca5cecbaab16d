// Stand-in for the maker's HTTP helper (com.velviria.base.http): runs HttpRequests over okhttp3 on a
// background thread and calls back on the main thread; requests can be cancelled by tag.
package com.velviria.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velviria.base.http.error.HttpError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    private static HttpClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(HttpRequest request, HttpCallback<String> callback) {
        request(request, callback, null);
    }

    public void request(final HttpRequest request, final HttpCallback<String> callback, Object tag) {
        final Call call;
        try {
            call = client.newBuilder()
                    .callTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS)
                    .build()
                    .newCall(toOkRequest(request, tag));
        } catch (RuntimeException e) {
            deliver(callback, null, new HttpError(-1, String.valueOf(e.getMessage())), null);
            return;
        }
        Thread thread = new Thread(() -> {
            Call current = call;
            for (int attempt = 0; ; attempt++) {
                try (Response response = current.execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, body, null, current);
                    } else {
                        deliver(callback, null, new HttpError(response.code(), body), current);
                    }
                    return;
                } catch (IOException e) {
                    if (current.isCanceled() || attempt >= request.getMaxRetries()) {
                        deliver(callback, null, new HttpError(-1, String.valueOf(e.getMessage())), current);
                        return;
                    }
                    current = current.clone();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Cancels the requests started with this tag; their callbacks are not run. */
    public void cancelRequest(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request toOkRequest(HttpRequest request, Object tag) {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (request.getMethod() == HttpRequest.METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return builder.url(request.getUrl()).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(url.build()).get().build();
    }

    private void deliver(final HttpCallback<String> callback, final String content, final HttpError error, final Call call) {
        main.post(() -> {
            if (callback == null || (call != null && call.isCanceled())) {
                return;
            }
            if (error == null) {
                callback.onSuccess(content);
            } else {
                callback.onError(error);
            }
            callback.onFinish();
        });
    }
}
