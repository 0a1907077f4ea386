/*
 * Reads the accessKeyId and secretKey Java system properties on every call, so changes between
 * calls are picked up. If either one is missing it throws SdkClientException, which ProviderChain
 * catches before trying its next provider.
 */
package app.credentials.provider;

import app.credentials.CredentialsProvider;
import app.credentials.model.Credentials;
import com.selvotra.sdk.exception.SdkClientException;

// 获取 key pair
public class SystemPropertiesCredentialsProvider implements CredentialsProvider {

    @Override
    public Credentials getCredentials() {
        if (System.getProperty("accessKeyId") == null || System.getProperty("secretKey") == null)
            throw new SdkClientException("Unable to load credentials from Java system properties " +
                    "(accessKeyId and secretKey)");
        return new Credentials(System.getProperty("accessKeyId"), System.getProperty("secretKey"));
    }
}
