/*
 * Consumer that records one parent-child link per child id it receives, calling
 * RelationCache.addChild with the stored org and parent id; RelationCache.addRelations feeds it a
 * vertex's children list.
 */
package app.vertex.cache;

import com.annimon.stream.function.Consumer;

public final class ChildLinkConsumer implements Consumer {
  public final RelationCache cache;
  public final String org;
  public final String parentId;

  public ChildLinkConsumer(RelationCache cache, String org, String parentId) {
    this.cache = cache;
    this.org = org;
    this.parentId = parentId;
  }

  @Override
  public final void accept(Object id) {
    cache.addChild(org, parentId, (String) id);
  }
}
