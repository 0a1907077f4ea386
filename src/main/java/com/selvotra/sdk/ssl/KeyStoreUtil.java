package com.selvotra.sdk.ssl;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import app.util.AppUtils;

/**
 * Builds an in-memory key store from a PEM certificate chain and its PEM private key.
 */
public class KeyStoreUtil {

    /**
     * A key store and the password of its key entry.
     */
    public static class KeyStorePasswordPair {

        public KeyStore keyStore;

        public String keyPassword;

        public KeyStorePasswordPair(KeyStore keyStore, String keyPassword) {
            this.keyStore = keyStore;
            this.keyPassword = keyPassword;
        }
    }

    /**
     * Reads the two files from the app's assets (fromAssets) or from the file system. The key
     * entry gets a random password. Null when a file cannot be read or parsed.
     */
    public static KeyStorePasswordPair getKeyStorePasswordPair(Context context, String certificateFile,
                                                               String privateKeyFile, boolean fromAssets) {
        InputStream keyIn = null;
        InputStream certIn = null;
        try {
            keyIn = fromAssets ? context.getAssets().open(privateKeyFile) : new FileInputStream(privateKeyFile);
            PrivateKey key = AppUtils.readPrivateKey(new DataInputStream(keyIn), null);
            certIn = fromAssets ? context.getAssets().open(certificateFile) : new FileInputStream(certificateFile);
            Collection<? extends Certificate> chain =
                    CertificateFactory.getInstance("X.509").generateCertificates(new BufferedInputStream(certIn));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            String password = new BigInteger(128, new SecureRandom()).toString(32);
            keyStore.setKeyEntry("alias", key, password.toCharArray(), chain.toArray(new Certificate[0]));
            return new KeyStorePasswordPair(keyStore, password);
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(keyIn);
            close(certIn);
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
