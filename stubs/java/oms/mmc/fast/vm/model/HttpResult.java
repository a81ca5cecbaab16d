// Stand-in for the maker's fast library (oms.mmc.fast.vm.model): the result of one request, data or error.
package oms.mmc.fast.vm.model;

public class HttpResult<T> {

    private final T data;
    private final Throwable exception;

    public HttpResult(T data, Throwable exception) {
        this.data = data;
        this.exception = exception;
    }

    public T getData() {
        return data;
    }

    public Throwable getException() {
        return exception;
    }

    /** True when the request ended without an error; the data may still be null. */
    public boolean isSuccessful() {
        return exception == null;
    }
}
