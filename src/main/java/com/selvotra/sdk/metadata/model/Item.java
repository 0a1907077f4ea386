package com.selvotra.sdk.metadata.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * One item of a list: key, name, value, data, creation time and version.
 */
public class Item implements Serializable {

    private String key;

    private String name;

    private String value;

    private String data;

    @JSONField(name = "create_timestamp")
    private String createTimestamp;

    private String version;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
