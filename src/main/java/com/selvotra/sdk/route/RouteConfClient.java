/*
 * Returns the ServiceConf list for a prodId and serviceId pair.
 */
package com.selvotra.sdk.route;

import com.selvotra.sdk.route.model.ServiceConf;

import java.util.List;

public interface RouteConfClient {
    List<ServiceConf>  getServiceConf(String prodId, String serviceId);
}
