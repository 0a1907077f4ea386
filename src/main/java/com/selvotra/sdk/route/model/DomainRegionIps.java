package com.selvotra.sdk.route.model;

import java.io.Serializable;
import java.util.List;

/**
 * The addresses of a domain in one region.
 */
public class DomainRegionIps implements Serializable {

    private String region;

    private List<String> ips;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

}
