package com.talvavan.pay.http;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo callback that reads a pay server answer as JSON into T, the type argument the subclass
 * gives (e.g. {@code new PayCallback<ResultModel<PayOrderModel>>() {...}}).
 */
public abstract class PayCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return GsonUtils.getGson().fromJson(body.charStream(), resultType());
        } finally {
            response.close();
        }
    }

    /**
     * The first concrete type argument found going up from the subclass.
     */
    private Type resultType() {
        Class<?> c = getClass();
        while (c != null && c != PayCallback.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
