/*
 * Plain bean holding okgo cache settings (mode, policy, key, lifetime and a permanent-validity
 * flag) that SuperHttp.setUpCacheConfig hands to the engine.
 */
package com.selvotra.network.operation.helper.cache;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.utils.HttpUtils;

public class CacheConfig<T> {

    private CacheMode cacheMode;
    private CachePolicy<T> cachePolicy;
    private String cacheKey;
    private Long cacheTime;

    /**
     * 缓存是否永久有效
     */
    private boolean validPermanent;

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCachePolicy(CachePolicy<T> cachePolicy) {
        // A null policy is rejected by checkNotNull instead of being stored.
        HttpUtils.checkNotNull(cachePolicy, "cachePolicy == null");
        this.cachePolicy = cachePolicy;
    }

    public CachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public void setCacheKey(String cacheKey) {
        // A null key is rejected by checkNotNull instead of being stored.
        HttpUtils.checkNotNull(cacheKey, "cacheKey == null");
        this.cacheKey = cacheKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 小于等于 -1 时统一为 -1
     */
    public void setCacheTime(Long cacheTime) {
        // Any value at or below -1 is stored as -1: -5 becomes -1, while 0 and 3000 are kept as
        // given.
        if (cacheTime <= -1L) {
            cacheTime = -1L;
        }
        this.cacheTime = cacheTime;
    }

    public Long getCacheTime() {
        return cacheTime;
    }

    public void setValidPermanent(boolean validPermanent) {
        this.validPermanent = validPermanent;
    }

    public boolean isValidPermanent() {
        return validPermanent;
    }
}
