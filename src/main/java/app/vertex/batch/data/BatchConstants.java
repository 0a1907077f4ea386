/*
 * Holds a one-letter log tag and a shared map from vertex id to list position.
 */
package app.vertex.batch.data;

import android.util.ArrayMap;

public class BatchConstants {
    public static final String TAG = "b";
    public static final ArrayMap<String, Integer> vertexIdIndexMap = new ArrayMap<>();
}
