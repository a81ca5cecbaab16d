// Stand-in for OkGo's cache modes (the maker's OkGo fork, com.lzy.okgo).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache; same as NO_CACHE here. */
    DEFAULT,
    NO_CACHE,
    /** Network first; on failure a cached body is delivered through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** A valid cached body is delivered without a network call; otherwise the network is used. */
    IF_NONE_CACHE_REQUEST,
    /** A cached body is delivered first (onCacheSuccess), then the network result. */
    FIRST_CACHE_THEN_REQUEST
}
