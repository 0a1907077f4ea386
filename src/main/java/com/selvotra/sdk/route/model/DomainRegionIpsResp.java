package com.selvotra.sdk.route.model;

import java.io.Serializable;
import java.util.List;

/**
 * The region addresses of a domain.
 */
public class DomainRegionIpsResp implements Serializable {

    private List<DomainRegionIps> list;

    public List<DomainRegionIps> getList() {
        return list;
    }

    public void setList(List<DomainRegionIps> list) {
        this.list = list;
    }

}
