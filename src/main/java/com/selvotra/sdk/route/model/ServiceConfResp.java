package com.selvotra.sdk.route.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * The service configurations the route service returns.
 */
public class ServiceConfResp implements Serializable {

    @JSONField(name = "service_confs")
    private List<ServiceConf> serviceConfs;

    public List<ServiceConf> getServiceConfs() {
        return serviceConfs;
    }

    public void setServiceConfs(List<ServiceConf> serviceConfs) {
        this.serviceConfs = serviceConfs;
    }

}
