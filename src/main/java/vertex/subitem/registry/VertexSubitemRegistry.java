/*
 * Holds one static map from String keys to Integer values, shared across the process.
 */
package vertex.subitem.registry;

import java.util.HashMap;
import java.util.Map;

public class VertexSubitemRegistry {

    public static Map<String, Integer> entries = new HashMap<>();
}
