/*
 * Keeps a static map from integer keys to PathShape objects, shared across threads.
 */
package path.cache;

import path.cache.shape.PathShape;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PathRegistry {
    public static final Map<Integer, PathShape> shapes = new ConcurrentHashMap<>();
}
