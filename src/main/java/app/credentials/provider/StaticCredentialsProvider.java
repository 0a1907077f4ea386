/*
 * Returns the pair given at construction, building a new Credentials object with the same values
 * on each call; null values are passed through unchecked.
 */
package app.credentials.provider;

import app.credentials.CredentialsProvider;
import app.credentials.model.Credentials;

// 获取 key pair
public class StaticCredentialsProvider implements CredentialsProvider {

    public final String accessKeyId;
    public final String secretKey;

    public StaticCredentialsProvider(String accessKeyId, String secretKey) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    @Override
    public Credentials getCredentials() {
        return new Credentials(accessKeyId, secretKey);
    }
}
