package com.selvotra.sdk.datadict.model;

import java.io.Serializable;
import java.util.Map;
import java.util.List;

/**
 * The environments of a data dictionary, each as a map.
 */
public class EnvListResp implements Serializable {

    private List<Map> list;

    public List<Map> getList() {
        return list;
    }

    public void setList(List<Map> list) {
        this.list = list;
    }

}
