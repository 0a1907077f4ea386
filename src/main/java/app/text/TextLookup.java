/*
 * Looks up display text by id in a shared concurrent map. An empty id gives "-", and a missing
 * value goes to StringUtils.orDefault with "-" as the default.
 */
package app.text;

import app.util2.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TextLookup {
    public static final Map<String, String> values = new ConcurrentHashMap<>();

    public static String valueOrDash(String id) {
        if (StringUtils.isEmpty(id)) { return "-"; }

        String value = values.get(id);

        return StringUtils.orDefault(value, "-");
    }
}
