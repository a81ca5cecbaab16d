// Stand-in for the maker's OkGo fork: g.b_2 turns a failed response into a message for the user.
// A server reply's JSON "msg" (or "message") is used when there is one; otherwise a plain text by
// failure kind.
package com.lzy.okgo.g;

import android.text.TextUtils;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.a_2;

import org.json.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class b_2 {

    public static class ErrorInfo {
        private final int code;
        private final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    private b_2() {
    }

    public static ErrorInfo getErrorInfo(a_2<?> response) {
        if (response == null) {
            return new ErrorInfo(-1, "请求失败");
        }
        Throwable error = response.getException();
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            String msg = messageFromJson(httpError.getBody());
            return new ErrorInfo(httpError.code(), msg != null ? msg : "服务器异常(" + httpError.code() + ")");
        }
        if (error instanceof UnknownHostException || error instanceof ConnectException) {
            return new ErrorInfo(-1, "网络连接失败，请检查网络");
        }
        if (error instanceof SocketTimeoutException) {
            return new ErrorInfo(-1, "网络请求超时");
        }
        Object body = response.body();
        String msg = body instanceof String ? messageFromJson((String) body) : null;
        if (msg != null) {
            return new ErrorInfo(response.code(), msg);
        }
        return new ErrorInfo(response.code(), "请求失败");
    }

    private static String messageFromJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            String msg = json.optString("msg", null);
            if (TextUtils.isEmpty(msg)) {
                msg = json.optString("message", null);
            }
            return TextUtils.isEmpty(msg) ? null : msg;
        } catch (Exception e) {
            return null;
        }
    }
}
