package app.security;

import java.security.KeyStore;

/**
 * Holds a key store together with the password for its keys.
 */
public class KeyStoreCredentials {

    public KeyStore keyStore;
    public String password;

    public KeyStoreCredentials(KeyStore keyStore, String password) {
        this.keyStore = keyStore;
        this.password = password;
    }
}
