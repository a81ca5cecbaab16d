// Stand-in for OkGo's request base (the maker's OkGo fork, com.lzy.okgo): a builder of okhttp3
// requests with params, headers, tag, retry count and cache settings.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        retryCount = okGo.getRetryCount();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
    }

    public abstract HttpMethod getMethod();

    /** Builds the okhttp3 request from the builder (headers and tag set) and all params. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder, HttpParams allParams);

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Milliseconds a cached body stays valid; -1 never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime < -1 ? -1 : cacheTime;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, float value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, double value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** The given key, or else the url followed by this request's own params. */
    public String getCacheKey() {
        if (cacheKey != null) {
            return cacheKey;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
            sep = '&';
        }
        return sb.toString();
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The okhttp3 request with OkGo's common params and headers merged under this request's own. */
    public okhttp3.Request buildOkRequest() {
        OkGo okGo = OkGo.getInstance();
        HttpParams allParams = new HttpParams();
        allParams.put(okGo.getCommonParams());
        allParams.put(params);
        HttpHeaders allHeaders = new HttpHeaders();
        allHeaders.put(okGo.getCommonHeaders());
        allHeaders.put(headers);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> entry : allHeaders.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        builder.tag(tag);
        return generateRequest(builder, allParams);
    }

    /** A call that runs this request with the converter set by converter(...). */
    public Call<T> adapt() {
        return new CacheCall<>(this, converter);
    }

    /** Runs the request in the background; callback methods run on the main thread. */
    public void execute(Callback<T> callback) {
        new CacheCall<>(this, callback).execute(callback);
    }

    /** Runs the request on the calling thread and returns the raw okhttp3 response. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(buildOkRequest()).execute();
    }
}
