// Stand-in for OkGo's adapter Call (the maker's OkGo fork, com.lzy.okgo).
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

public interface Call<T> {
    /** Runs on the calling thread; failures come back in Response.getException(). */
    Response<T> execute() throws Exception;

    void execute(Callback<T> callback);

    void cancel();

    boolean isCanceled();
}
