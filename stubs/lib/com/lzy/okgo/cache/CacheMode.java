// Stand-in for OkGo 3 (com.lzy.okgo.cache.CacheMode). The stand-in keeps no response cache: every
// mode sends the request, as NO_CACHE does.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    DEFAULT,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
