/*
 * Mutable query options: a start key, a result limit and a sort direction, each with a plain
 * getter and setter and a default.
 */
package com.selvotra.sdk.metadata.model;

import java.io.Serializable;
import java.util.Map;

public class QuerySpec implements Serializable {

    /**
     * Null by default, meaning no start key is set.
     */
    private Map<String, Object> exclusiveStartKey;

    /**
     * Defaults to Integer.MAX_VALUE, the largest int; setLimit stores any value, zero or negative
     * included, without checks.
     */
    private int limit = Integer.MAX_VALUE;

    /**
     * Default: true.
     */
    private boolean orderASC = true;

    public Map<String, Object> getExclusiveStartKey() {
        return exclusiveStartKey;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isOrderASC() {
        return orderASC;
    }

    public void setExclusiveStartKey(Map<String, Object> exclusiveStartKey) {
        this.exclusiveStartKey = exclusiveStartKey;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrderASC(boolean orderASC) {
        this.orderASC = orderASC;
    }
}
