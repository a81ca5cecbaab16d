package com.talvavan.pay.http;

/**
 * A PayCallback for list answers (ResultModel); callers override onSuccess and onError.
 */
public abstract class ResultCallback<T> extends PayCallback<T> {
}
