// Stand-in for OkGo's converter interface (the maker's OkGo fork, com.lzy.okgo).
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Runs on the background thread that made the call. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
