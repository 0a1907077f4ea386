// Stand-in for OkGo 3 (com.lzy.okgo.cache.policy.CachePolicy): callers only pass it through
// Request.cachePolicy; the stand-in keeps no response cache.
package com.lzy.okgo.cache.policy;

public interface CachePolicy<T> {
}
