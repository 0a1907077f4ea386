/*
 * Predicate that keeps only strings absent from the given set; PureVertexCache uses it to find old
 * children missing from the new list.
 */
package app.vertex.cache;

import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class ExcludedIdFilter implements Predicate<String> {

  public final Set<String> excludedIds;

  public ExcludedIdFilter(Set<String> excludedIds) {
    this.excludedIds = excludedIds;
  }

  @Override
  public boolean test(String s) {
    return !excludedIds.contains(s);
  }
}
