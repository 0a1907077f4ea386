/*
 * Predicate that keeps strings not contained in the given set; PureVertexCache applies it to old
 * note children the new entity dropped.
 */
package app.vertex.cache;

import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class ExcludedKeyFilter implements Predicate<String> {

  public final Set<String> excludedKeys;

  public ExcludedKeyFilter(Set<String> excludedKeys) {
    this.excludedKeys = excludedKeys;
  }

  @Override
  public boolean test(String s) {
    return !excludedKeys.contains(s);
  }
}
