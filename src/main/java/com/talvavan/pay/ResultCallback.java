package com.talvavan.pay;

/**
 * Receives the parsed answer of a pay server request, or null when it failed.
 */
public interface ResultCallback<T> {
    void onCallBack(T data);
}
