// Stand-in for OkGo's GetRequest (the maker's OkGo fork, com.lzy.okgo): params go in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder, HttpParams allParams) {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : allParams.urlParamsMap.entrySet()) {
            // In this stub setQueryParameter replaces a same-named parameter already in the url,
            // while OkGo's GetRequest appends the params to the url text.
            urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
