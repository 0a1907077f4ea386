package com.selvotra.sdk.ssl;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLSocketFactory;

import app.security.TlsSocketFactory;

/**
 * TLS sockets that present the client key of a key store.
 */
public class TLSSocketFactory extends TlsSocketFactory {

    public TLSSocketFactory(SSLSocketFactory delegate) {
        super(delegate);
    }

    public static SSLSocketFactory getSocketFactoryWithKeyStore(KeyStore keyStore, int port, String password)
            throws NoSuchAlgorithmException, UnrecoverableKeyException, KeyStoreException,
            KeyManagementException, NoSuchProviderException {
        return createFactory(keyStore, port, password);
    }
}
