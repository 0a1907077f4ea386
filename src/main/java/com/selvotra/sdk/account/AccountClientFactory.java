/*
 * Caches one AccountClient per app code in a static map. The first call for a code builds an
 * AccountClientImpl. Later calls return the cached instance with the new WebClient set, and the
 * encoder and decoder passed in are ignored.
 */
package com.selvotra.sdk.account;

import com.selvotra.sdk.account.service.AccountClientImpl;
import com.selvotra.sdk.metadata.model.Mapper;
import com.selvotra.sdk.web.WebClient;

import java.util.HashMap;
import java.util.Map;

public class AccountClientFactory<T> {
    private static Map<String, AccountClient> clientMap = new HashMap<>();
    
    /**
     * Synchronized so that concurrent first calls for one app code create and store a single
     * instance.
     */
    public static synchronized <T> AccountClient<T> provideInstance(WebClient client, String appCode, Mapper<String, T> encoder, Mapper<T, String> decoder) {
        AccountClient<T> accountClient = clientMap.get(appCode);
        if (accountClient == null) {
            accountClient = new AccountClientImpl<>(client, appCode, encoder, decoder);
            clientMap.put(appCode, accountClient);
        } else {
            accountClient.setWebClient(client);
        }
        return accountClient;
    }
    
    
}
