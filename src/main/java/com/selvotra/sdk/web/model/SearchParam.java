package com.selvotra.sdk.web.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.Map;

/**
 * The filter and paging of a search request.
 */
public class SearchParam implements Serializable {

    private Map<String, Object> filter;

    private int limit;

    @JSONField(name = "exclusive_start_key")
    private Map<String, Object> exclusiveStartKey;

    @JSONField(name = "order_asc")
    private boolean orderASC;

    public Map<String, Object> getFilter() {
        return filter;
    }

    public void setFilter(Map<String, Object> filter) {
        this.filter = filter;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Map<String, Object> getExclusiveStartKey() {
        return exclusiveStartKey;
    }

    public void setExclusiveStartKey(Map<String, Object> exclusiveStartKey) {
        this.exclusiveStartKey = exclusiveStartKey;
    }

    public boolean isOrderASC() {
        return orderASC;
    }

    public void setOrderASC(boolean orderASC) {
        this.orderASC = orderASC;
    }

}
