/*
 * Supplies a service name, a user id and the log configurations.
 */
package com.selvotra.sdk.log;

import com.selvotra.sdk.log.model.LogConfig;

import java.util.List;

public interface LogConfigService {
    String getServiceName();
    String getUserId();
    List<LogConfig> getLogConfigs();
}
