/*
 * Two inverse ArrayMaps between id prefixes and type names; adding a prefix needs an entry in both
 * so that lookups work in each direction.
 */
package app.vertex.cache;

import android.util.ArrayMap;

public class PrefixTypeMap {
    public static final ArrayMap<String, String> prefixToType = new ArrayMap<>();

    static {
        prefixToType.put("PJ#", "project");
        prefixToType.put("ID#", "personal");

        prefixToType.put("SYS#", "system");
    }

    public static String getTypeName(String prefix) {
        // Returns null for an unknown prefix; for example "ID#" gives "personal".
        return prefixToType.get(prefix);
    }

    public static final ArrayMap<String, String> typeToPrefix = new ArrayMap<>();

    static {
        typeToPrefix.put("project", "PJ#");
        typeToPrefix.put("personal", "ID#");

        typeToPrefix.put("system", "SYS#");
    }
}
