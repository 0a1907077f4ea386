/*
 * Pairs a key store with the password that unlocks it, kept together in public fields.
 */
package app.security;

import java.security.KeyStore;

public class KeyStoreCredentials {

    public KeyStore keyStore;
    public String keyStorePassword;

    public KeyStoreCredentials(KeyStore keyStore, String password) {
        this.keyStore = keyStore;
        this.keyStorePassword = password;
    }
}
