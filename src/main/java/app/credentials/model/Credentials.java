/*
 * Holds an access key id and a secret key in final fields that only the constructor sets.
 */
package app.credentials.model;

// 此类封装了与 k/s 关联的凭据, 不可修改后不可变的
public class Credentials {

    public final String accessKeyId;

    public final String secretKey;

    public Credentials(String accessKeyId, String secretKey) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }
}
