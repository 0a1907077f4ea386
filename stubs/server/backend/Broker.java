package backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The MQTT broker of events/host_info: Moquette on loopback, set up as the app's client
 * (app/mqtt/connect/MqttEventClient) expects: "ssl://host:port", TLS 1.2, a client certificate
 * (the app reads certificate.pem.crt and private.pem.key from its assets) checked by the broker,
 * and the broker's certificate checked against the JVM's default trust store. No user name or
 * password. Topics: "<accessKeyId>/NOTIFY/<uid>", "<accessKeyId>/ADDRESS/REMOVE/<uid>",
 * "<accessKeyId>/GROUP/<uid>/...", "<accessKeyId>/SHARE/<uid>/..." (Notifications.publish).
 *
 * <p>Keys: made once with the JDK's keytool into backend.certDir (default
 * ${java.io.tmpdir}/ido-backend-certs) and reused: broker.p12 (the broker, CN=localhost, SAN
 * 127.0.0.1), client.p12 with its PEM files certificate.pem.crt and private.pem.key (PKCS#8),
 * and trust.p12 (the broker's certificate, for the app's JVM). The broker trusts the client
 * certificate made here and, when present, src/main/assets/certificate.pem.crt (or the file
 * named by ido.mqtt.clientCert). When started in-process, javax.net.ssl.trustStore is set to
 * trust.p12 unless already set (backend.setTrustStore=false leaves it).
 */
public class Broker implements Backend.Area {
    static final String PASSWORD = "changeit";
    private Backend b;
    private Server server;
    private int sslPort;
    private int plainPort;
    private File dir;
    private final List<String> subscriptions = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(Backend b) {
        this.b = b;
    }

    public String host() {
        return "127.0.0.1";
    }

    /** The TLS port the app connects to (events/host_info). */
    public int port() {
        return sslPort;
    }

    /** A plain TCP port of the same broker, for tests that listen without TLS. */
    public int plainPort() {
        return plainPort;
    }

    /** The folder with certificate.pem.crt, private.pem.key, trust.p12 (password "changeit"). */
    public File certDir() {
        return dir;
    }

    /** The topic filters clients subscribed to, as "clientId topicFilter". */
    public List<String> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    void start(Backend b) throws IOException {
        dir = makeKeys(new File(System.getProperty("backend.certDir",
                new File(System.getProperty("java.io.tmpdir"), "ido-backend-certs").getPath())));
        // Before the broker's TLS starts: its first SSL context (Netty's defaults, Conscrypt under Robolectric)
        // keeps the default trust store of that moment for every later context of the process, the app's too.
        if (!"false".equals(System.getProperty("backend.setTrustStore"))
                && System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        sslPort = freePort();
        plainPort = freePort();
        Properties p = new Properties();
        p.setProperty("host", host());
        p.setProperty("port", String.valueOf(plainPort));
        p.setProperty("ssl_port", String.valueOf(sslPort));
        p.setProperty("need_client_auth", "true");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        // Moquette wants a key store path when TLS is on; the context below is what is used.
        p.setProperty("jks_path", new File(dir, "broker.p12").getAbsolutePath());
        p.setProperty("key_store_type", "pkcs12");
        p.setProperty("key_store_password", PASSWORD);
        p.setProperty("key_manager_password", PASSWORD);
        server = new Server();
        server.startServer(new MemoryConfig(p), List.of(new Listener()), this::sslContext, null, null);
    }

    void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }

    /** Publishes a message (QoS 1, not retained) to the topic. */
    void publish(String topic, String payload) {
        if (server == null) {
            return;
        }
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "backend");
        b.log("MQTT publish " + topic);
    }

    private class Listener extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "backend-log";
        }

        @Override
        public void onConnect(InterceptConnectMessage msg) {
            b.log("MQTT connect " + msg.getClientID());
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter());
            b.log("MQTT subscribe " + msg.getClientID() + " " + msg.getTopicFilter());
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            b.log("MQTT error " + error);
        }
    }

    private io.netty.handler.ssl.SslContext sslContext() {
        try {
            KeyStore keys = load(new File(dir, "broker.p12"));
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("client", load(new File(dir, "client.p12")).getCertificate("client"));
            String extra = System.getProperty("ido.mqtt.clientCert", "src/main/assets/certificate.pem.crt");
            if (new File(extra).isFile()) {
                int i = 0;
                try (InputStream in = new FileInputStream(extra)) {
                    for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                        trusted.setCertificateEntry("asset" + i++, c);
                    }
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            return SslContextBuilder.forServer(kmf).trustManager(tmf).clientAuth(ClientAuth.REQUIRE)
                    .protocols("TLSv1.2").build();
        } catch (Exception e) {
            throw new IllegalStateException("broker TLS set-up failed", e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private static KeyStore load(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }

    /** Makes the key pairs once (keytool), then the PEM files and the trust store. */
    static synchronized File makeKeys(File dir) throws IOException {
        File broker = new File(dir, "broker.p12");
        File client = new File(dir, "client.p12");
        File trust = new File(dir, "trust.p12");
        if (broker.isFile() && client.isFile() && trust.isFile() && new File(dir, "private.pem.key").isFile()) {
            return dir;
        }
        dir.mkdirs();
        broker.delete();
        client.delete();
        keytool("-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", broker.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=ido-mqtt-client", "-storetype", "PKCS12",
                "-keystore", client.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        try {
            KeyStore c = load(client);
            write(new File(dir, "certificate.pem.crt"), pem("CERTIFICATE", c.getCertificate("client").getEncoded()));
            PrivateKey key = (PrivateKey) c.getKey("client", PASSWORD.toCharArray());
            write(new File(dir, "private.pem.key"), pem("PRIVATE KEY", key.getEncoded()));
            KeyStore t = KeyStore.getInstance("PKCS12");
            t.load(null, null);
            t.setCertificateEntry("broker", load(broker).getCertificate("broker"));
            try (OutputStream out = new FileOutputStream(trust)) {
                t.store(out, PASSWORD.toCharArray());
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        return dir;
    }

    private static void keytool(String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(cmd, args);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(der) + "\n-----END " + type + "-----\n";
    }

    private static void write(File f, String text) throws IOException {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }

    static Certificate readCert(String pem) throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }
}
