package app.credentials;

import app.credentials.model.Credentials;

// 返回凭证实体类
public interface CredentialsProvider {

    /**
     * 从身份验证提供程序返回一组新的凭据
     */
    Credentials getCredentials();
}
