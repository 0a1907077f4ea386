/*
 * One page of Item results together with the key to continue from, with one field mapped to a
 * snake_case JSON name by fastjson.
 */
package com.selvotra.sdk.metadata.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ItemListResp implements Serializable {

    /**
     * fastjson binds this to the JSON name last_evaluate_key instead of the field name; it has the
     * same Map shape as QuerySpec's exclusiveStartKey.
     */
    @JSONField(name = "last_evaluate_key")
    private Map<String, Object> lastEvaluateKey;

    private List<Item> list;

    public Map<String, Object> getLastEvaluateKey() {
        return lastEvaluateKey;
    }

    public List<Item> getList() {
        return list;
    }

    public void setLastEvaluateKey(Map<String, Object> lastEvaluateKey) {
        this.lastEvaluateKey = lastEvaluateKey;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }
}
