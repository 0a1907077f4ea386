/*
 * Tries the credential providers in the order given and returns the first pair whose access key id
 * and secret key are both non-null, remembering that provider. While useCachedProvider is true,
 * later calls go straight to the remembered provider, skipping the null checks and never falling
 * back to the others.
 */
package app.credentials;

import app.credentials.model.Credentials;
import com.selvotra.sdk.exception.SdkClientException;
import lombok.extern.slf4j.Slf4j;

import java.util.LinkedList;
import java.util.List;

// 按顺序尝试各个提供者, 并缓存第一个成功的提供者
@Slf4j
public class ProviderChain implements CredentialsProvider {

    public List<CredentialsProvider> providers = new LinkedList<CredentialsProvider>(); // 顺序添加提供方式获取 key pair
    public CredentialsProvider currentProvider;
    public boolean useCachedProvider = true;

    public ProviderChain(CredentialsProvider... providers) {
        if ( providers.length == 0)
            throw new IllegalArgumentException("No credential providers specified");
        for ( CredentialsProvider provider : providers ) {
            this.providers.add(provider);
        }
    }

    @Override
    public Credentials getCredentials() {
        // With caching on, the remembered provider's result and exceptions reach the caller as
        // they are; setting the flag to false makes every call rescan the whole list.
        if (useCachedProvider) {
            if (currentProvider != null) {
                return currentProvider.getCredentials();
            }
        }
        for (CredentialsProvider provider : providers) {
            try {
                Credentials credentials = provider.getCredentials();
                // A pair with a null field is skipped silently and the next provider is tried.
                if (credentials.accessKeyId != null && credentials.secretKey != null) {
                    log.info("Key Secret loaded from {}", provider.toString());
                    currentProvider = provider;
                    return credentials;
                }
            } catch (Exception e) {
                // Any exception, including a NullPointerException from a null result, is logged,
                // and the loop moves on to the next provider.
                log.info("Failed load from {}: {}", provider.toString(), e.getMessage());
            }
        }
        throw new SdkClientException("Unable to load credentials from any provider in the chain");
    }
}
