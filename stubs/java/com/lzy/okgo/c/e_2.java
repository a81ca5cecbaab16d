// Stand-in for the maker's OkGo fork: c.e_2<T> is its JSON callback. The body is parsed with Gson
// into the type argument that the (anonymous) subclass gives, e.g. `object : e_2<AdDataModel>()`.
package com.lzy.okgo.c;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class e_2<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private Type type;

    public e_2() {
    }

    public e_2(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return GSON.fromJson(body.charStream(), resolveType());
        } finally {
            response.close();
        }
    }

    private Type resolveType() {
        if (type != null) {
            return type;
        }
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != e_2.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        } else {
            type = Object.class;
        }
        return type;
    }
}
