package com.selvotra.sdk.log.model;

import java.io.Serializable;
import java.util.List;

/**
 * The log configurations of a service.
 */
public class LogConfigResp implements Serializable {

    private List<LogConfig> configs;

    public List<LogConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<LogConfig> configs) {
        this.configs = configs;
    }

}
