/*
 * Holds the data part of an app list response: one page of AppInfo records plus a map-valued key
 * marking where that page ended, filled by fastjson through the setters.
 */
package com.selvotra.sdk.app.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @Description 应用程序列表对象
 */
public class AppInfoListResp implements Serializable {

    /**
     * Binds the JSON name last_evaluate_key to this field for both parsing and serialising.
     */
    @JSONField(name = "last_evaluate_key")
    private Map<String, Object> lastEvaluateKey;

    private List<AppInfo> list;

    public Map<String, Object> getLastEvaluateKey() {
        return lastEvaluateKey;
    }

    public void setLastEvaluateKey(Map<String, Object> lastEvaluateKey) {
        this.lastEvaluateKey = lastEvaluateKey;
    }

    public List<AppInfo> getList() {
        return list;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
    }
}
