/*
 * One page of user key pairs from the account service. fastjson maps the JSON key
 * last_evaluate_key onto lastEvaluateKey. AccountClientImpl.listKeyPairs then copies that value
 * into the QueryResult's last evaluated key.
 */
package com.selvotra.sdk.account.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserKeyPairListResp implements Serializable {
    private List<UserKeyPair> list;
    @JSONField(name = "last_evaluate_key")
    private Map<String, Object> lastEvaluateKey;

    public Map<String, Object> getLastEvaluateKey() {
        return lastEvaluateKey;
    }

    public void setLastEvaluateKey(Map<String, Object> lastEvaluateKey) {
        this.lastEvaluateKey = lastEvaluateKey;
    }

    public List<UserKeyPair> getList() {
        return list;
    }

    public void setList(List<UserKeyPair> list) {
        this.list = list;
    }
}
