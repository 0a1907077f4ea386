/*
 * Hands out one DataDictClient per scope, cached under a string key built from an app, an app plus
 * a user, or an app name plus a category. The first request for a key creates a DataDictClientImpl
 * bound to that key. Later requests return the same instance, rebound to the caller's WebClient.
 */
package com.selvotra.sdk.datadict;

import com.selvotra.sdk.datadict.impl.DataDictClientImpl;
import com.selvotra.sdk.web.WebClient;

import java.util.HashMap;
import java.util.Map;

public class DataDictClientFactory {
    private static final String SERVICE_KEY = "$$DataDictService";

    /**
     * Entries are never removed. The map is only read and written inside the synchronized
     * getDataDictClient.
     */
    private static Map<String, DataDictClient> clientMap = new HashMap<String, DataDictClient>();

    public static DataDictClient provideInstanceForApp(WebClient webClient, String appKey) {
        // For appKey a1 the key is $$DataDictService-App-a1; the user variant appends -userKey to
        // that key.
        String serviceKey = SERVICE_KEY + "-App-" + appKey;
        return getDataDictClient(serviceKey, webClient);
    }

    public static DataDictClient provideInstanceForUser(WebClient webClient, String appKey, String userKey) {
        String serviceKey = SERVICE_KEY + "-App-" + appKey + "-" + userKey;
        return getDataDictClient(serviceKey, webClient);
    }

    public static DataDictClient provideInstanceForAppCategory(WebClient webClient, String appName, String categoryName) {
        String serviceKey = SERVICE_KEY + "-AppCategory-" + appName + "-" + categoryName;
        return getDataDictClient(serviceKey, webClient);
    }

    private static synchronized DataDictClient getDataDictClient(String key, WebClient webClient) {
        DataDictClient dataDictClient = clientMap.get(key);
        if (dataDictClient == null) {
            dataDictClient = new DataDictClientImpl(key, webClient);
            clientMap.put(key, dataDictClient);
        } else {
            dataDictClient.setWebClient(webClient);
        }
        return dataDictClient;
    }

}
