/*
 * Builds an SSL socket factory whose client keys come from a key store, and wraps it so every
 * socket it creates is limited to TLSv1.2. When a socket is Conscrypt-based, it also offers one
 * ALPN protocol name. createFactory picks the provider by port, and each createSocket overload
 * delegates and then passes the result through configureSocket.
 */
package app.security;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.conscrypt.Conscrypt;
import org.conscrypt.OpenSSLProvider;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The only ALPN protocol name offered, and only on Conscrypt sockets.
     */
    public static final String[] applicationProtocols = new String[] {
            "x-amzn-mqtt-ca"
    };

    public final SSLSocketFactory delegate;

    /**
     * The port only selects the provider. No trust managers are passed, so server certificates are
     * checked by the default trust setup. The password must not be null, since it is turned into a
     * char array to unlock the keys.
     */
    public static SSLSocketFactory createFactory(
            KeyStore keyStore, int port, String password)
            throws NoSuchAlgorithmException, UnrecoverableKeyException,
            KeyStoreException, KeyManagementException, NoSuchProviderException {
        SSLContext sslContext;
        if (port == 443) {
            // conscrypt provider enables ALPN support
            Security.addProvider(new OpenSSLProvider());
            sslContext = SSLContext.getInstance("TLSv1.2", "Conscrypt");
        } else {
            sslContext = SSLContext.getInstance("TLSv1.2");
        }

        KeyManagerFactory keyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password.toCharArray());

        sslContext.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());

        return new TlsSocketFactory(sslContext.getSocketFactory());
    }

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Limits enabled protocols to TLSv1.2 and sets ALPN only on Conscrypt sockets; null or non-SSL
     * sockets come back unchanged. Sockets from the non-Conscrypt context used for other ports
     * still get the protocol limit.
     */
    public final Socket configureSocket(Socket socket) {
        if (socket != null && socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            sslSocket.setEnabledProtocols(new String[] { "TLSv1.2" });
            if (Conscrypt.isConscrypt(sslSocket)) {
                Conscrypt.setApplicationProtocols(sslSocket, applicationProtocols);
            }
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // An unconnected socket, configured here so the settings apply at its first handshake.
        Socket socket = delegate.createSocket();
        return configureSocket(socket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layers TLS over an existing socket, configured here before its handshake as well.
        Socket newSocket = delegate.createSocket(socket, s, i, b);
        return configureSocket(newSocket);
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        Socket socket = delegate.createSocket(s, i);
        return configureSocket(socket);
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException {
        Socket socket = delegate.createSocket(s, i, inetAddress, i1);
        return configureSocket(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i);
        return configureSocket(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i, inetAddress1, i1);
        return configureSocket(socket);
    }
}
