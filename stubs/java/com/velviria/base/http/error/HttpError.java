// Stand-in for the maker's HTTP helper (com.velviria.base.http): a failed request.
package com.velviria.base.http.error;

public class HttpError extends Exception {
    private final int code;

    public HttpError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** The HTTP status, or -1 when no reply came. */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return getMessage();
    }
}
