package app.record.vertex;

import android.util.ArrayMap;

import java.util.Map;

public class RecordKeys {

    /** One saver per org. */
    public static final Map<String, VertexRecordSaver> entries = new ArrayMap();
    /** The same map as {@link #entries}. */
    public static final Map<String, VertexRecordSaver> saverMap = entries;

    public static String forwardKey(String str) {
        // "v" becomes "v_record-forward".
        return str + "_" + "record-forward";
    }

    /**
     * ("v", 42) gives "v_42".
     */
    public static String keyWithId(String str, long j) {
        StringBuilder sb = new StringBuilder(str);
        sb.append("_");
        sb.append(j);
        return sb.toString();
    }

    /** Same as {@link #keyWithId}. */
    public static String buildKey(String str, long j) {
        return keyWithId(str, j);
    }

}
