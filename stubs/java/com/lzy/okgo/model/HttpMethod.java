// Stand-in for OkGo's HttpMethod (the maker's OkGo fork, com.lzy.okgo).
package com.lzy.okgo.model;

public enum HttpMethod {
    GET("GET"), POST("POST");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
