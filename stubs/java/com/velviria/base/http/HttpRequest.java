// Stand-in for the maker's HTTP helper (com.velviria.base.http): one request (url, method, params,
// timeout and retries), built with HttpRequest.Builder.
package com.velviria.base.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private final String url;
    private final int method;
    private final Map<String, String> params;
    private final int timeoutMs;
    private final int maxRetries;

    private HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        params = builder.params;
        timeoutMs = builder.timeoutMs;
        maxRetries = builder.maxRetries;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public static class Builder {
        private final String url;
        private int method = METHOD_GET;
        private final Map<String, String> params = new LinkedHashMap<>();
        private int timeoutMs = 15000;
        private int maxRetries = 0;

        public Builder(String url) {
            this.url = url;
        }

        /** 0 is GET, 1 is POST (params sent as a form). */
        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        /** The backoff multiplier is accepted and not used. */
        public Builder setRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
            this.timeoutMs = timeoutMs;
            this.maxRetries = Math.max(0, maxRetries);
            return this;
        }

        public Builder addParam(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder addParam(String key, int value) {
            return addParam(key, String.valueOf(value));
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
