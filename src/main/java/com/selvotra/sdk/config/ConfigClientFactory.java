/*
 * Caches ConfigClientImpl instances under scope keys built from a fixed prefix plus app, user or
 * app-category identifiers, so each scope shares one client. A repeated request for a scope
 * returns the cached client after rebinding it to the caller's WebClient.
 */
package com.selvotra.sdk.config;

import com.selvotra.sdk.config.impl.ConfigClientImpl;
import com.selvotra.sdk.web.WebClient;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 配置信息接口工厂类
 */
public class ConfigClientFactory {

    private static final String SERVICE_KEY = "$$ConfigService";

    private static Map<String, ConfigClient> clientMap = new HashMap<String, ConfigClient>();


    /**
     * 提供应用所属配置信息
     */
    public static ConfigClient provideInstanceForApp(WebClient webClient, String appKey){
        return getConfigClient(SERVICE_KEY + "-App-" + appKey, webClient);
    }

    /**
     * 提供用户所属配置信息
     */
    public static ConfigClient provideInstanceForUser(WebClient webClient, String appKey, String userKey){
        // User scope extends the app key with the user key, e.g. appKey a1 and userKey u1 give
        // "$$ConfigService-App-a1-u1".
        return getConfigClient(SERVICE_KEY + "-App-" + appKey + "-" + userKey, webClient);
    }

    /**
     * 提供应用分组所属配置信息
     */
    public static ConfigClient provideInstanceForAppCategory(WebClient webClient, String appKey, String categoryKey){
        // Uses a distinct "-AppCategory-" segment, so category keys differ from app and user keys
        // for the same appKey.
        return getConfigClient(SERVICE_KEY + "-AppCategory-" + appKey + "-" + categoryKey, webClient);
    }

    /**
     * The built key is also the argument given to ConfigClientImpl. Synchronized so concurrent
     * first requests for one key create a single instance; the map is never pruned.
     */
    private static synchronized ConfigClient getConfigClient(String uniqKey, WebClient webClient){

        ConfigClient configClient = clientMap.get(uniqKey);
        if(configClient == null){
            configClient = new ConfigClientImpl(uniqKey, webClient);
            clientMap.put(uniqKey, configClient);
        }else{
            configClient.setWebClient(webClient);
        }
        return configClient;
    }

}
