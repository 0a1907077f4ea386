package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: one HTTP server on loopback serving every path the app calls (see the
 * area classes), in memory, with an MQTT broker (Broker) for the app's event client.
 *
 * <p>For tests: {@code Backend b = Backend.start();} (free loopback port), point the app at it with
 * {@code System.setProperty("ido.backend.url", b.url())}, read the SMS code with
 * {@code b.lastCode("13800000000")}, and {@code b.stop()} at the end.
 */
public final class Backend {
    /** A reply that is not a CommonResponse JSON (files, S3, plain errors). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes == null ? new byte[0] : bytes;
        }

        Raw header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An area of the backend: registers its paths. */
    interface Area {
        void register(Backend b);
    }

    final Object lock = new Object();
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private long lastVersion;
    private volatile boolean quiet = Boolean.getBoolean("backend.quiet");

    public final Users users = new Users();
    public final Configs configs = new Configs();
    public final Ids ids = new Ids();
    public final AddressBook addressBook = new AddressBook();
    public final Notifications notifications = new Notifications();
    public final Vertices vertices = new Vertices();
    public final SharesFollows sharesFollows = new SharesFollows();
    public final Groups groups = new Groups();
    public final Commands commands = new Commands();
    public final Uploads uploads = new Uploads();
    public final Broker broker = new Broker();

    private Backend() {
        for (Area a : new Area[] {users, configs, ids, addressBook, notifications, vertices, sharesFollows,
                groups, commands, uploads, broker}) {
            a.register(this);
        }
    }

    /** Starts on a free loopback port, with the MQTT broker. */
    public static Backend start() {
        return start(0);
    }

    /** Starts on the given loopback port (0: a free one), with the MQTT broker. */
    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
            b.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::serve);
            b.server.start();
            b.broker.start(b);
        } catch (IOException e) {
            b.stop();
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
        b.log("listening on " + b.url() + " (MQTT broker " + b.broker.host() + ":" + b.broker.port() + ")");
        return b;
    }

    public void stop() {
        broker.stop();
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:8080/" (the ido.backend.url setting). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code made for a phone ("13800000000" or the app's key form "86-13800000000"). */
    public String lastCode(String phone) {
        synchronized (lock) {
            return users.lastCode(phone);
        }
    }

    /** Stops printing one line per request. */
    public Backend quiet(boolean quiet) {
        this.quiet = quiet;
        return this;
    }

    void on(String path, Handler h) {
        exact.put(path, h);
    }

    void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    /** A new version, larger than every one handed out before (the increments read these). */
    long nextVersion() {
        long now = System.currentTimeMillis();
        lastVersion = Math.max(lastVersion + 1, now);
        return lastVersion;
    }

    long currentVersion() {
        return lastVersion;
    }

    void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    // ---- replies --------------------------------------------------------------------------

    /** CommonResponse {code: 200, msg, message, data}: both message field names the app reads. */
    static JSONObject ok(Object data) {
        JSONObject o = Json.obj("code", 200, "msg", "success", "message", "success");
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    /** data = CommonResponseBody {entity}. */
    static JSONObject entity(Object entity) {
        return ok(Json.obj("entity", entity));
    }

    /** data = CommonResponseBody {list, count}. */
    static JSONObject list(Collection<?> list) {
        return ok(Json.obj("list", Json.array(list), "count", list.size()));
    }

    static JSONObject error(int code, String msg) {
        return Json.obj("code", code, "msg", msg, "message", msg);
    }

    // ---- auth ----------------------------------------------------------------------------

    /** The signed-in user of the request; a missing, unknown or expired token is refused. */
    Users.User user(Req r) {
        if (r.user == null) {
            r.user = users.userOfToken(r.token());
        }
        return r.user;
    }

    /** For the app-level paths (config, versions, events): an app-signed token or a user token. */
    void signedOrUser(Req r) {
        String t = r.token();
        if (t == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token missing");
        }
        if (!configs.checkSignedToken(t)) {
            user(r);
        }
    }

    // ---- dispatch ------------------------------------------------------------------------

    private Handler find(String path) {
        Handler h = exact.get(path);
        if (h == null && path.endsWith("/")) {
            h = exact.get(path.substring(0, path.length() - 1));
        }
        if (h != null) {
            return h;
        }
        String best = null;
        for (String p : prefixes.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : prefixes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        String label = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
        try {
            Req r = new Req(this, ex);
            label = r.method + " " + r.path;
            Handler h = find(r.path);
            if (h == null) {
                h = uploads.fallback(r);
            }
            if (h == null) {
                reply = new Raw(404, "application/json", error(404, "no such path: " + r.path)
                        .toJSONString().getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (lock) {
                    reply = h.handle(r);
                }
            }
        } catch (ApiError e) {
            reply = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "application/json", error(500, String.valueOf(e))
                    .toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        Raw raw;
        if (reply instanceof Raw) {
            raw = (Raw) reply;
        } else {
            String text = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
            raw = new Raw(200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        if (!quiet) {
            String tail = reply instanceof JSONObject ? " code=" + ((JSONObject) reply).get("code") : "";
            log(label + " -> " + raw.status + tail);
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head || raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (!head && raw.bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.bytes);
            }
        }
        ex.close();
    }

    /** All paths served, for the README and for logs. */
    public List<String> paths() {
        List<String> all = new ArrayList<>(exact.keySet());
        for (String p : prefixes.keySet()) {
            all.add(p + "*");
        }
        return all;
    }
}
