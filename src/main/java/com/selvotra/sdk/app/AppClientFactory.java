/*
 * Caches one AppClient per subject string. The first request for a subject builds an
 * AppClientImpl, and later requests reuse that instance after rebinding it to the supplied
 * WebClient.
 */
package com.selvotra.sdk.app;

import com.selvotra.sdk.app.impl.AppClientImpl;
import com.selvotra.sdk.web.WebClient;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 应用程序接口工厂类
 */
public class AppClientFactory {

    /**
     * Static and never pruned, so each distinct subject's client stays for the life of the class;
     * it is touched only inside the synchronized getAppClient.
     */
    private static Map<String, AppClient> clientMap = new HashMap<String, AppClient>();

    public static AppClient provideInstance(WebClient webClient, String subject){
        return getAppClient(subject, webClient);
    }

    private static synchronized AppClient getAppClient(String subject, WebClient webClient){
        AppClient appClient = clientMap.get(subject);
        if(appClient == null){
            appClient = new AppClientImpl(subject, webClient);
            clientMap.put(subject, appClient);
        }else{
            // Reuse means the latest caller's WebClient replaces any earlier one for that subject.
            appClient.setWebClient(webClient);
        }
        return appClient;
    }

}
