// Stand-in for OkGo's HttpException (the maker's OkGo fork, com.lzy.okgo): a non-2xx reply,
// keeping the status code and the reply body text.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;
    private final String body;

    public HttpException(int code, String message, String body) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
