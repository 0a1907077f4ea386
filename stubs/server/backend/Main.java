package backend;

/**
 * Starts the backend stand-in from the command line (port from the first argument, default
 * 8080) and keeps it running until the process is stopped:
 * <pre>mvn -q test-compile exec:java -Dexec.mainClass=backend.Main -Dexec.classpathScope=test -Dexec.args=8080</pre>
 * Point the app at it with -Dido.backend.url=http://127.0.0.1:8080/ . SMS codes are printed.
 * With "--client-cert DIR" it only writes the MQTT client certificate and key the broker trusts
 * (certificate.pem.crt, private.pem.key: the app's assets) into DIR.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 1 && "--client-cert".equals(args[0])) {
            // writes certificate.pem.crt and private.pem.key (the app's MQTT client assets)
            java.io.File dir = Broker.makeKeys(new java.io.File(System.getProperty("backend.certDir",
                    new java.io.File(System.getProperty("java.io.tmpdir"), "ido-backend-certs").getPath())));
            for (String f : new String[] {"certificate.pem.crt", "private.pem.key"}) {
                java.nio.file.Files.copy(new java.io.File(dir, f).toPath(), new java.io.File(args[1], f).toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            System.out.println("[backend] wrote certificate.pem.crt and private.pem.key to " + args[1]);
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        Backend backend = Backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop, "backend-stop"));
        System.out.println("[backend] ido.backend.url=" + backend.url());
        System.out.println("[backend] MQTT broker ssl://" + backend.broker.host() + ":" + backend.broker.port()
                + " (plain tcp " + backend.broker.plainPort() + "), client certificate and key in "
                + backend.broker.certDir());
        System.out.println("[backend] the app's JVM trusts the broker with -Djavax.net.ssl.trustStore="
                + new java.io.File(backend.broker.certDir(), "trust.p12") + " -Djavax.net.ssl.trustStorePassword="
                + Broker.PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        System.out.println("[backend] serving " + backend.paths().size() + " paths; Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
