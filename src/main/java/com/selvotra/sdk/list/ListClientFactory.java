/*
 * Hands out one cached ListClientImpl per scope key. A key is built from the app id alone, from
 * the app and user ids, or from the app and category ids. One synchronized method guards the
 * static map. A repeat lookup returns the same instance with its WebClient replaced.
 */
package com.selvotra.sdk.list;

import com.selvotra.sdk.list.impl.ListClientImpl;
import com.selvotra.sdk.web.WebClient;

import java.util.HashMap;
import java.util.Map;

public class ListClientFactory {
    private static Map<String,ListClient> clientMap = new HashMap<String, ListClient>();
    private static final String SERVICE_KEY = "$$ListService";

    public static ListClient provideInstanceForApp(WebClient webClient, String appId){
        String key =  SERVICE_KEY + "-App-" + appId;
        return getListClient(key ,webClient);
    }

    public static ListClient provideInstanceForUser(WebClient webClient,String appId,String userId){
        // For appId a1 and userId u1 the key is $$ListService-App-a1-u1.
        String key = SERVICE_KEY + "-App-" + appId + "-" +userId ;
        return getListClient(key,webClient);
    }
    public static ListClient provideInstanceForAppCategory(WebClient webClient,String appId,String categoryId){
        String key = SERVICE_KEY + "-AppCategory-" + appId + "-" +categoryId ;
        return getListClient(key,webClient);
    }

    private static synchronized ListClient getListClient(String key,WebClient webClient){
        ListClient listClient = clientMap.get(key);
        if(listClient == null){
            listClient = new ListClientImpl(key,webClient);
            clientMap.put(key,listClient);
        }else{
            // From here on, every holder of this instance uses the newest caller's WebClient.
            listClient.setWebClient(webClient);
        }
        return listClient;
    }
}
