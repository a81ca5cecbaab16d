// Stand-in for OkGo's AbsCallback (the maker's OkGo fork, com.lzy.okgo): no-op defaults; subclasses
// give convertResponse and onSuccess.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        if (response != null && response.getException() != null) {
            Log.w("OkGo", "request failed", response.getException());
        }
    }

    @Override
    public void onFinish() {
    }
}
