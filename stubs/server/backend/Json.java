package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Small JSON helpers shared by the areas. */
final class Json {
    private Json() {
    }

    /** Builds an object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    /**
     * A list of strings as the app sends it: a JSON array of strings, a RealmList of
     * StringValueEntity ([{"value": "a"}]), a JSON text of either, or one plain string.
     */
    static List<String> strings(Object v) {
        List<String> out = new ArrayList<>();
        if (v == null) {
            return out;
        }
        if (v instanceof String) {
            Object json = Req.parseJson((String) v);
            if (json == null) {
                if (!((String) v).isEmpty()) {
                    out.add((String) v);
                }
                return out;
            }
            v = json;
        }
        if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) {
                if (o instanceof Map) {
                    Object value = ((Map<?, ?>) o).get("value");
                    if (value != null) {
                        out.add(String.valueOf(value));
                    }
                } else if (o != null) {
                    out.add(String.valueOf(o));
                }
            }
        }
        return out;
    }

    static JSONArray array(Collection<?> items) {
        JSONArray a = new JSONArray();
        a.addAll(items);
        return a;
    }

    /** A deep copy, so the stored state never shares objects with a reply. */
    static JSONObject copy(JSONObject o) {
        return o == null ? null : JSON.parseObject(o.toJSONString());
    }

    static long lng(JSONObject o, String key, long dflt) {
        Object v = o == null ? null : o.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
        return dflt;
    }

    static boolean bool(JSONObject o, String key) {
        Object v = o == null ? null : o.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && "true".equalsIgnoreCase(String.valueOf(v));
    }
}
