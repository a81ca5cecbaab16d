// Stand-in for the maker's HTTP helper (com.velviria.base.http): the result callback, run on the main thread.
package com.velviria.base.http;

import com.velviria.base.http.error.HttpError;

public interface HttpCallback<T> {
    void onSuccess(T content);

    void onError(HttpError error);

    /** Runs after onSuccess or onError. */
    void onFinish();
}
