/*
 * Stateless shared consumer used by RelationCache.clearAll on each org entry. It empties every id
 * set in that org's inner map, then empties the inner map itself.
 */
package app.vertex.cache;

import app.util.AppUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapEntryClearer implements Consumer {
  public static final MapEntryClearer INSTANCE = new MapEntryClearer();

  @Override
  public final void accept(Object entry) {
      Map<String, Map<String, Set<String>>> map = RelationCache.childMap;
      Map<?, ?> map2 = (Map<?, ?>) ((Map.Entry<?, ?>) entry).getValue();
      if (AppUtils.CollectionUtils.isNotEmpty(map2)) {
          // Stream.of on a map iterates its entries, each holding one id and its set.
          Iterator<? extends Map.Entry<?, ?>> it = Stream.of(map2).iterator();
          while (it.hasNext()) {
              Map.Entry<?, ?> next = it.next();
              ((Set<?>) next.getValue()).clear();
          }
      }
      map2.clear();
  }
}
