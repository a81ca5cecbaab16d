/*
 * Holds one static Gson shared by the pay module's parsing and serializing. The Class overload of
 * fromJson suits plain models, and the Type overload suits generic ones such as ResultModel built
 * with a TypeToken.
 */
package com.talvavan.pay.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * One shared Gson for the pay module. fromJson answers null for null or malformed text.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * With a generic class, type arguments would be lost to erasure, which is why the Type
     * overload exists.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
