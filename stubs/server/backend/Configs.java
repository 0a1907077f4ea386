package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Config and versions: get_config/<app id> (the app's update check: version, minVersion,
 * forceUpdate, versionInfo, downloadInfo, apkShareUrl), list_versions (the version centre),
 * get_config / refresh_config (config entities such as the share address), list_configs (the
 * config SDK's item list), route/app_config/<id> (the route SDK's service list), the APK files
 * and the share page they point to.
 *
 * <p>These paths take the app-signed token of ConfigUtils / RequestSigner / TokenUtil:
 * "<app id>-<sha1(secret + seconds)>-<seconds>" (or a user token). The format and its time are
 * checked; the digest too when the secret of that app id is registered (registerSecret).
 */
public class Configs implements Backend.Area {
    private static final Pattern SIGNED = Pattern.compile("^(.+)-([0-9a-fA-F]{40})-(\\d{9,11})$");
    static final long SIGNED_WINDOW_S = 24 * 3600;

    /** One published version of the app (AppConfigItem / AppConfigEntity). */
    public static class Version {
        public String version;
        public String minVersion;
        public boolean forceUpdate;
        public String versionInfo;
        /** Seconds, as the app reads create_time. */
        public long createTime = System.currentTimeMillis() / 1000;
    }

    private Backend b;
    private final Map<String, String> secrets = new LinkedHashMap<>();
    private final List<Version> versions = new ArrayList<>();
    private final List<JSONObject> configs = new ArrayList<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        publish(System.getProperty("backend.appVersion", "1.0.0"), System.getProperty("backend.appVersion", "1.0.0"),
                false, "");
        configs.add(Json.obj("key", "shareAddress", "name", "shareAddress", "value", null, "data", "",
                "createTimestamp", String.valueOf(System.currentTimeMillis()), "version", "1",
                "configCategory", 2, "categoryCode", "1"));
        b.onPrefix("get_config/", this::appConfig);
        b.on("get_config", this::getConfig);
        b.on("refresh_config", this::getConfig);
        b.on("list_versions", this::listVersions);
        b.on("list_configs", this::listConfigs);
        b.onPrefix("apk/", this::apk);
        b.onPrefix("route/app_config/", this::serviceConfs);
        b.on("share/index_m.html", r -> new Backend.Raw(200, "text/html;charset=utf-8",
                ("<html><head><title>Download</title></head><body><a href=\"" + apkUrl(latest()) + "\">"
                        + latest().version + "</a></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    // ---- for tests -----------------------------------------------------------------------

    /** Publishes a new version; get_config/<id> then reports it as the latest. */
    public void publish(String version, String minVersion, boolean forceUpdate, String versionInfo) {
        Version v = new Version();
        v.version = version;
        v.minVersion = minVersion;
        v.forceUpdate = forceUpdate;
        v.versionInfo = versionInfo;
        if (b != null) {
            synchronized (b.lock) {
                versions.add(0, v);
            }
        } else {
            versions.add(0, v);
        }
    }

    /** Lets the digest of signed tokens of this app id be checked. */
    public void registerSecret(String appId, String secret) {
        secrets.put(appId, secret);
    }

    // ---- signed tokens -------------------------------------------------------------------

    boolean checkSignedToken(String token) {
        Matcher m = SIGNED.matcher(token);
        if (!m.matches()) {
            return false;
        }
        String appId = m.group(1);
        long ts = Long.parseLong(m.group(3));
        long now = System.currentTimeMillis() / 1000;
        if (Math.abs(now - ts) > SIGNED_WINDOW_S) {
            throw new ApiError(ApiError.TOKEN_INVALID, "signed token too old");
        }
        String secret = secrets.get(appId);
        if (secret != null && !sha1(secret + ts).equalsIgnoreCase(m.group(2))) {
            throw new ApiError(ApiError.TOKEN_INVALID, "signed token does not match");
        }
        return true;
    }

    static String sha1(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", x));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- versions ------------------------------------------------------------------------

    Version latest() {
        return versions.get(0);
    }

    String apkUrl(Version v) {
        return b.url() + "apk/RealIDo-V" + v.version + ".apk";
    }

    private JSONObject item(String appId, Version v) {
        // the field names of the app's AppConfigEntity (fastjson JSONField names)
        return Json.obj("app_id", appId, "version", v.version, "min_version", v.minVersion,
                "force_update", v.forceUpdate, "version_info", v.versionInfo, "create_time", v.createTime,
                "update_time", v.createTime, "download_info", Json.obj("host", "", "url", apkUrl(v)),
                "apkShareUrl", b.url() + "share/index_m.html");
    }

    private Object appConfig(Req r) {
        b.signedOrUser(r);
        // The app reads the config itself as data (AppConfigCallback).
        return Backend.ok(item(r.tail("get_config/"), latest()));
    }

    private Object listVersions(Req r) {
        b.signedOrUser(r);
        JSONObject body = r.body();
        JSONObject filter = body.getJSONObject("filter");
        String appId = filter == null ? "" : filter.getString("app_id");
        int start = (int) Math.max(0, Json.lng(body, "start", 0));
        int count = (int) Json.lng(body, "count", 20);
        if (count <= 0) {
            count = 20;
        }
        List<JSONObject> page = new ArrayList<>();
        for (int i = start; i < versions.size() && page.size() < count; i++) {
            page.add(item(appId, versions.get(i)));
        }
        JSONObject data = Json.obj("list", page, "count", page.size(), "recordCount", page.size(),
                "totalCount", versions.size(), "totalPage", (versions.size() + count - 1) / count,
                "pageNo", start / count + 1, "pageSize", count);
        return Backend.ok(data);
    }

    private JSONObject resolved(JSONObject c) {
        JSONObject o = Json.copy(c);
        if (o.get("value") == null && "shareAddress".equals(o.getString("name"))) {
            o.put("value", b.url() + "share/index_m.html");
        }
        return o;
    }

    /** get_config / refresh_config with GetConfigRequestBody {name, configCategory, categoryCode}. */
    private Object getConfig(Req r) {
        b.signedOrUser(r);
        JSONObject body = r.body();
        String name = body.getString("name");
        String category = body.getString("categoryCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : configs) {
            if ((Req.isBlank(name) || name.equals(c.getString("name")))
                    && (Req.isBlank(category) || category.equals(c.getString("categoryCode")))) {
                JSONObject o = resolved(c);
                if (!Req.isBlank(body.getString("appCode"))) {
                    o.put("appCode", body.getString("appCode"));
                }
                out.add(o);
            }
        }
        return Backend.ok(Json.obj("entity", out.isEmpty() ? null : out.get(0), "list", out, "count", out.size()));
    }

    /** The config SDK's list: body {filter: {parent_key: "$$ConfigService-...-<category>"}}. */
    private Object listConfigs(Req r) {
        b.signedOrUser(r);
        JSONObject filter = r.body().getJSONObject("filter");
        String parent = filter == null ? "" : String.valueOf(filter.get("parent_key"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : configs) {
            if (parent.endsWith("-" + c.getString("categoryCode"))) {
                JSONObject o = resolved(c);
                o.put("parent_key", parent);
                out.add(o);
            }
        }
        return Backend.ok(Json.obj("list", out, "count", out.size(), "lastEvaluateKey", null));
    }

    /**
     * The route SDK's service list (route_appconfig_url with {id}): every service is this server,
     * so "${url}" in the SDK's other URLs becomes this server's base.
     */
    private Object serviceConfs(Req r) {
        b.signedOrUser(r);
        String id = r.tail("route/app_config/");
        java.net.URI base = java.net.URI.create(b.url());
        return Backend.ok(Json.obj("serviceConfs", List.of(Json.obj("serviceId", id, "serviceName", id,
                "protocol", base.getScheme(), "host", base.getHost(), "port", base.getPort()))));
    }

    private Object apk(Req r) {
        String name = r.tail("apk/");
        byte[] stored = b.uploads.bytes("apk/" + name);
        if (stored == null) {
            // A minimal, valid (empty) zip stands for the APK of a published version.
            stored = new byte[] {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        return new Backend.Raw(200, "application/vnd.android.package-archive", stored);
    }
}
