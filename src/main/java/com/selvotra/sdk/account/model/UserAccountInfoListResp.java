package com.selvotra.sdk.account.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of accounts, each as a map, and the key of the next page.
 */
public class UserAccountInfoListResp implements Serializable {

    private List<Map> list;

    @JSONField(name = "last_evaluate_key")
    private Map<String, Object> lastEvaluateKey;

    public List<Map> getList() {
        return list;
    }

    public void setList(List<Map> list) {
        this.list = list;
    }

    public Map<String, Object> getLastEvaluateKey() {
        return lastEvaluateKey;
    }

    public void setLastEvaluateKey(Map<String, Object> lastEvaluateKey) {
        this.lastEvaluateKey = lastEvaluateKey;
    }

}
