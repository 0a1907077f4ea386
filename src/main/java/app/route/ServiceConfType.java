/*
 * Captures the generic type ResponseContent<ServiceConfResp> for fastjson parsing. The constructor
 * keeps no state.
 */
package app.route;

import com.selvotra.sdk.route.model.ServiceConfResp;
import com.selvotra.sdk.web.model.ResponseContent;

import com.alibaba.fastjson.TypeReference;

public class ServiceConfType extends TypeReference<ResponseContent<ServiceConfResp>> {
    public ServiceConfType(RouteAppConfigProvider appConfigProvider) {
    }
}
