// Stand-in for OkGo's CacheCall (the maker's OkGo fork, com.lzy.okgo): runs a request under its
// cache mode, synchronously or on a background thread with callbacks posted to the main thread.
package com.lzy.okgo.adapter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.e.b_2;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("rawtypes")
public class CacheCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private final Converter<T> converter;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public CacheCall(Request<T, ? extends Request> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    @Override
    public Response<T> execute() throws Exception {
        CacheMode mode = request.getCacheMode();
        Response<T> cached = readCache();
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST && cached != null) {
            return cached;
        }
        Response<T> response = requestNetwork();
        if (!response.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null) {
            return cached;
        }
        return response;
    }

    @Override
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> callback.onStart(request));
        OkGo.getInstance().getExecutor().execute(() -> {
            CacheMode mode = request.getCacheMode();
            final Response<T> cached = readCache();
            if (mode == CacheMode.IF_NONE_CACHE_REQUEST && cached != null) {
                main.post(() -> {
                    callback.onCacheSuccess(cached);
                    callback.onFinish();
                });
                return;
            }
            if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST && cached != null) {
                main.post(() -> callback.onCacheSuccess(cached));
            }
            final Response<T> response = requestNetwork();
            if (isCanceled()) {
                return;
            }
            main.post(() -> {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else if (mode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null) {
                    callback.onCacheSuccess(cached);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            });
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled || (rawCall != null && rawCall.isCanceled());
    }

    private boolean usesCache() {
        CacheMode mode = request.getCacheMode();
        // DEFAULT is handled like NO_CACHE in this stub, unlike OkGo, whose DEFAULT mode follows
        // the HTTP cache rules such as 304 replies.
        return mode == CacheMode.REQUEST_FAILED_READ_CACHE || mode == CacheMode.IF_NONE_CACHE_REQUEST
                || mode == CacheMode.FIRST_CACHE_THEN_REQUEST;
    }

    /** A valid cached body converted as a fresh reply would be, or null. */
    private Response<T> readCache() {
        if (!usesCache()) {
            return null;
        }
        String key = request.getCacheKey();
        b_2.Entry entry = b_2.getInstance().get(key);
        if (entry == null) {
            return null;
        }
        if (entry.isExpired(request.getCacheTime())) {
            b_2.getInstance().remove(key);
            return null;
        }
        try {
            MediaType type = entry.contentType == null ? null : MediaType.parse(entry.contentType);
            // The cached reply is rebuilt with only the stored content type and body and a fixed
            // 200 status, unlike OkGo, whose cache entries also keep the response headers.
            okhttp3.Response raw = new okhttp3.Response.Builder()
                    .request(request.buildOkRequest())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(type, entry.data))
                    .build();
            T body = converter == null ? null : converter.convertResponse(raw);
            return Response.success(true, body, null, raw);
        } catch (Throwable t) {
            return null;
        }
    }

    private Response<T> requestNetwork() {
        okhttp3.Request okRequest;
        try {
            okRequest = request.buildOkRequest();
        } catch (Throwable t) {
            return Response.error(false, null, null, t);
        }
        int tries = 0;
        while (true) {
            rawCall = OkGo.getInstance().getOkHttpClient().newCall(okRequest);
            if (canceled) {
                rawCall.cancel();
            }
            okhttp3.Response raw;
            byte[] bytes;
            MediaType type;
            try {
                raw = rawCall.execute();
                ResponseBody rawBody = raw.body();
                type = rawBody == null ? null : rawBody.contentType();
                bytes = rawBody == null ? new byte[0] : rawBody.bytes();
                raw.close();
            } catch (IOException e) {
                if (!isCanceled() && tries++ < request.getRetryCount()) {
                    continue;
                }
                return Response.error(false, rawCall, null, e);
            }
            okhttp3.Response copy = raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
            // Every status outside 200 to 299 is an error here, unlike OkGo, which reports only
            // 404 and 5xx as errors and hands other codes to the converter.
            if (!raw.isSuccessful()) {
                return Response.error(false, rawCall, copy, new HttpException(raw.code(), raw.message(),
                        new String(bytes, StandardCharsets.UTF_8)));
            }
            try {
                T body = converter == null ? null : converter.convertResponse(copy);
                if (usesCache()) {
                    b_2.getInstance().replace(request.getCacheKey(), type == null ? null : type.toString(), bytes);
                }
                okhttp3.Response kept = raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
                return Response.success(false, body, rawCall, kept);
            } catch (Throwable t) {
                return Response.error(false, rawCall, copy, t);
            }
        }
    }
}
