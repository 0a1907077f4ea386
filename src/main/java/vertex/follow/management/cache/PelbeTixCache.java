/*
 * Holds two shared static collections: an index per tag, and the selected tags in insertion order.
 */
package vertex.follow.management.cache;

import android.util.ArrayMap;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Vertex 跟随
 *
 */
public class PelbeTixCache {

  public static final ArrayMap<String, Integer> indexByTag = new ArrayMap<>();
  public static final Set<String> selectedTags = new LinkedHashSet<>();

}
