package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads, stored in memory and served back by URL.
 * <ul>
 * <li>api/user/v1/upload_file (multipart, signed in): data.entity {url, key, hash, fileName}
 * (UploadResponse).</li>
 * <li>Qiniu form upload stand-in: POST to the root path or "qiniu" with multipart fields token
 * ("<access key>:<sign>:<base64 put policy with scope>", as QnUploadHelper makes it), key and
 * file; answers {"key", "hash"} as the Qiniu SDK reads it. Served at files/<key>.</li>
 * <li>S3 stand-in (path style): PUT /<bucket>/<key> stores the body (ETag = its MD5); GET and
 * HEAD of the same path serve it.</li>
 * </ul>
 */
public class Uploads implements Backend.Area {
    private Backend b;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> types = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("api/user/v1/upload_file", this::uploadFile);
        b.on("qiniu", this::qiniu);
        b.on("", this::qiniu);
        b.onPrefix("files/", this::serve);
    }

    /** The stored bytes of a path ("files/<key>" or an S3 path), or null. */
    public byte[] bytes(String path) {
        return files.get(Req.normalize(path));
    }

    /** Stores a file under a path; returns its URL. */
    public String put(String path, byte[] data, String type) {
        String p = Req.normalize(path);
        synchronized (b.lock) {
            files.put(p, data);
            types.put(p, type == null ? guessType(p) : type);
        }
        return b.url() + p;
    }

    private static String guessType(String p) {
        String l = p.toLowerCase();
        if (l.endsWith(".png")) {
            return "image/png";
        }
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (l.endsWith(".gif")) {
            return "image/gif";
        }
        if (l.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    static String md5(byte[] data) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                out.append(String.format("%02x", x));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map.Entry<String, byte[]> firstFile(Req r) {
        if (r.files.isEmpty()) {
            throw new ApiError(ApiError.PARAMETER_NULL, "no file in the upload");
        }
        return r.files.entrySet().iterator().next();
    }

    private Object uploadFile(Req r) {
        Users.User me = b.user(r);
        Map.Entry<String, byte[]> f = firstFile(r);
        String name = r.fileNames.get(f.getKey());
        String key = me.uid + "/" + UUID.randomUUID().toString().replace("-", "") + "_" + safe(name);
        String url = put("files/" + key, f.getValue(), null);
        return Backend.entity(Json.obj("url", url, "key", key, "hash", md5(f.getValue()), "fileName", name));
    }

    private static String safe(String name) {
        return name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private Object qiniu(Req r) {
        if (!"POST".equals(r.method) || r.files.isEmpty()) {
            return new Backend.Raw(404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
        String token = r.params.getString("token");
        String scope = qiniuScope(token);
        if (scope == null) {
            return new Backend.Raw(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8))
                    .header("X-Reqid", UUID.randomUUID().toString());
        }
        Map.Entry<String, byte[]> f = firstFile(r);
        String key = r.params.getString("key");
        if (Req.isBlank(key)) {
            key = md5(f.getValue());
        }
        put("files/" + key, f.getValue(), null);
        JSONObject reply = Json.obj("key", key, "hash", md5(f.getValue()), "bucket", scope, "url", b.url() + "files/" + key);
        return new Backend.Raw(200, "application/json", reply.toJSONString().getBytes(StandardCharsets.UTF_8))
                .header("X-Reqid", UUID.randomUUID().toString()).header("X-Log", "backend");
    }

    /** The bucket of a Qiniu upload token "<ak>:<sign>:<policy>", or null when malformed. */
    static String qiniuScope(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            String policy = new String(Base64.getUrlDecoder().decode(parts[2].trim()), StandardCharsets.UTF_8);
            Object json = Req.parseJson(policy);
            return json instanceof JSONObject ? ((JSONObject) json).getString("scope") : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object serve(Req r) {
        byte[] data = files.get(r.path);
        if (data == null) {
            return new Backend.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Backend.Raw(200, types.get(r.path), data).header("ETag", "\"" + md5(data) + "\"");
    }

    /** S3 stand-in for paths no area serves: PUT stores, GET and HEAD serve what was stored. */
    Backend.Handler fallback(Req r) {
        if ("PUT".equals(r.method) && !r.path.isEmpty()) {
            return req -> {
                synchronized (b.lock) {
                    put(req.path, req.raw, req.header("content-type"));
                }
                return new Backend.Raw(200, "application/xml", new byte[0]).header("ETag", "\"" + md5(req.raw) + "\"");
            };
        }
        if (("GET".equals(r.method) || "HEAD".equals(r.method)) && files.containsKey(r.path)) {
            return this::serve;
        }
        return null;
    }
}
