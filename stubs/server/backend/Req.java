package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the app sends it. The app sends its parameters in several forms (OKGoEngine,
 * UploadRequester, DataFetcher): a JSON body {"body": {...}}, a JSON body whose "body" is itself
 * a JSON string, GET query parameters whose values are JSON text (body={...}), form fields, or a
 * multipart upload. All of them end up in params(); body() is the "body" object when there is one.
 */
public class Req {
    public final Backend backend;
    public final String method;
    /** Normalised path without leading slash, repeated slashes folded ("//api/x" is "api/x"). */
    public final String path;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final JSONObject params = new JSONObject(true);
    /** Multipart file parts: field name to bytes, and field name to file name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public byte[] raw = new byte[0];
    /** Set by Backend.user(): the signed-in user of this request. */
    public Users.User user;

    Req(Backend backend, HttpExchange ex) throws IOException {
        this.backend = backend;
        this.method = ex.getRequestMethod().toUpperCase();
        java.net.URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            // "//user/v1/sendCode" (a base URL ending in "/" joined with "/") reads as an authority
            rawPath = "/" + uri.getRawAuthority() + (rawPath == null ? "" : rawPath);
        }
        this.path = normalize(rawPath);
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String type = header("content-type");
        type = type == null ? "" : type.toLowerCase();
        if (raw.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(header("content-type"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8));
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                Object json = parseJson(text);
                if (json instanceof JSONObject) {
                    params.putAll((JSONObject) json);
                } else if (json != null) {
                    params.put("list", json);
                } else if (text.contains("=") && !text.contains(" ")) {
                    parseForm(text);
                }
            }
        }
    }

    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    static Object parseJson(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (!(t.startsWith("{") || t.startsWith("["))) {
            return null;
        }
        try {
            return JSON.parse(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void parseForm(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            putParam(k, v);
        }
    }

    private void putParam(String k, String v) {
        Object json = parseJson(v);
        Object value = json != null ? json : v;
        Object old = params.get(k);
        if (old == null) {
            params.put(k, value);
        } else if (old instanceof JSONArray && !(json instanceof JSONArray)) {
            ((JSONArray) old).add(value);
        } else {
            // the same key twice (OkGo addUrlParams of a list): keep them all
            JSONArray list = new JSONArray();
            list.add(old);
            list.add(value);
            params.put(k, list);
        }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(raw, delim, 0); i >= 0; i = indexOf(raw, delim, i + delim.length)) {
            marks.add(i);
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delim.length + 2;        // skip CRLF after the delimiter
            int end = marks.get(m + 1) - 2;                       // drop CRLF before the next one
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                continue;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, content);
                fileNames.put(name, fileName);
            } else {
                putParam(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The request body object: params.body when the app wrapped it so, else params itself. */
    public JSONObject body() {
        Object b = params.get("body");
        if (b instanceof JSONObject) {
            return (JSONObject) b;
        }
        if (b instanceof String) {
            Object json = parseJson((String) b);
            if (json instanceof JSONObject) {
                params.put("body", json);
                return (JSONObject) json;
            }
        }
        return params;
    }

    /** The token the app sent: the "token" header, else a token parameter, else body.token. */
    public String token() {
        String t = header("token");
        if (isBlank(t)) {
            t = params.getString("token");
        }
        if (isBlank(t)) {
            t = body().getString("token");
        }
        return isBlank(t) || "null".equals(t) ? null : t;
    }

    public String str(String key) {
        return body().getString(key);
    }

    public List<String> strings(String key) {
        return Json.strings(body().get(key));
    }

    /** The part of the path after the given prefix, e.g. the app id of get_config/<id>. */
    public String tail(String prefix) {
        return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
