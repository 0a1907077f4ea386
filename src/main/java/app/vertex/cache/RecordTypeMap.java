/*
 * Static lookup tables for record types. typeToDefault and defaultToType are exact inverses over
 * four types, and idToType maps three-digit string ids to types; categoryIdMapping reads the same
 * entries.
 */
package app.vertex.cache;

import android.util.ArrayMap;

public class RecordTypeMap {
    public static final ArrayMap<String, String> typeToDefault = new ArrayMap<>();

    static {
        typeToDefault.put("record-welcome", "default_record_welcome");
        typeToDefault.put("record-favorite", "default_record_favorite");

        typeToDefault.put("record-forward", "default_record_forward");
        typeToDefault.put("record-quit", "default_record_quit");
    }

    public static final ArrayMap<String, String> defaultToType = new ArrayMap<>();

    static {
        defaultToType.put("default_record_welcome", "record-welcome");
        defaultToType.put("default_record_favorite", "record-favorite");
        defaultToType.put("default_record_forward", "record-forward");
        defaultToType.put("default_record_quit", "record-quit");
    }

    /**
     * Keys are exact strings, so "1" does not match "001".
     */
    public static final ArrayMap<String, String> idToType = new ArrayMap<>();

    static {
        idToType.put("001", "record-welcome");
        idToType.put("002", "record-favorite");
        idToType.put("003", "record-forward");
        idToType.put("004", "record-quit");
        // record-follow has no entry in typeToDefault or defaultToType, so looking it up there
        // returns null.
        idToType.put("005", "record-follow");
    }

    /**
     * Old numeric record category id to its current record type, as the realm migration rewrites
     * record categories (RecordIdRewriter); the same map as {@link #idToType}.
     */
    public static final ArrayMap<String, String> categoryIdMapping = idToType;
}
