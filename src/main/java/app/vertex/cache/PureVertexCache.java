/*
 * Process-wide cache of PureVertexEntity objects grouped by org key and then by id, with an index
 * from each id to the first org key it was stored under. putVertexToGroup stores an entity unless
 * force is off and shouldUpdate rejects it. It reports to RelationCache the children and note
 * children that the new copy dropped, and records the id in StringSetCache. removeVertex clears
 * the store and index entries and passes the removed entity to both caches.
 */
package app.vertex.cache;

import app.util.AppUtils;
import app.util2.CollectionUtils;
import app.util2.SetUtils;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按 orgKey 分组的 PureVertexEntity 缓存
 *
 */
public class PureVertexCache {

  public static volatile PureVertexCache instance;

  public static PureVertexCache getInstance() {
    if (instance == null) {
      synchronized (PureVertexCache.class) {
        if (instance == null) {
          instance = new PureVertexCache();
        }
      }
    }
    return instance;
  }

  /**
   * Static, so every instance sees the same data; the inner maps are reached through getGroupMap.
   */
  public static final Map<String, Map<String, PureVertexEntity>> vertexCache =
      new ConcurrentHashMap<>();

  public static final Map<String, String> vertexGroupIndex = new ConcurrentHashMap<>();

  /**
   * Returns false only when this org holds a non-null cached copy without the delete-test flag and
   * newVersion is not higher: with a cached version of 5, a new version of 5 gives false and a new
   * version of 6 gives true.
   */
  public boolean shouldUpdate(String orgKey, String id, long newVersion) {
    if (getGroupMap(orgKey).containsKey(id)) {
      PureVertexEntity cachedEntity = getGroupMap(orgKey).get(id);
      if (cachedEntity != null
          && !VertexHelper.hasDeleteTestFlagPure(cachedEntity)
          && newVersion <= cachedEntity.version
      ) {
        return false;
      }
    }
    return true;
  }

  /**
   * Null entities are ignored; the org key comes from the entity itself through
   * VertexHelper.resolveOrgKey.
   */
  public void evictVertex(PureVertexEntity entity) {
    if (entity != null) {
      removeVertex(VertexHelper.resolveOrgKey(entity), entity.id);
    }
  }

  public void removeVertex(String orgKey, String id) {
    PureVertexEntity removed = null;
    Map<String, PureVertexEntity> orgMap = getGroupMap(orgKey);
    if (orgMap.containsKey(id)) {
      removed = orgMap.remove(id);
      vertexCache.put(orgKey, orgMap);
    }

    // The index entry is dropped even when the id was not in this org's map.
    if (vertexGroupIndex.containsKey(id)) {
      vertexGroupIndex.remove(id);
    }

    // Only an entity that was actually present leads to the StringSetCache and RelationCache
    // updates.
    if (removed != null) {
      StringSetCache.getInstance().addToSet(orgKey, removed.id);
      RelationCache.getInstance().addRelations(removed);
    }
  }

  public PureVertexEntity getVertex(String orgKey, String id) {
    return getGroupMap(orgKey).get(id);
  }

  public final Map<String, PureVertexEntity> getGroupMap(String orgKey) {
    return CollectionUtils.getOrCreateMap(vertexCache, orgKey);
  }

  public Map<String, PureVertexEntity> getVertexMap(String orgKey) {
    return getGroupMap(orgKey);
  }

  /**
   * The orgKey the id was first stored under, or null.
   */
  public String getVertexGroupId(String id) {
    return vertexGroupIndex.get(id);
  }

  public void putVertex(PureVertexEntity entity) {
    if (entity != null) {
      putVertexToGroup(VertexHelper.resolveOrgKey(entity), entity, false);
    }
  }

  public void putVertexToGroup(String orgKey, PureVertexEntity entity, boolean force) {
    // The entity must be non-null, since its id and version are read here; force skips the version
    // check.
    if (!force && !shouldUpdate(orgKey, entity.id, entity.version)) {
      return;
    }

    PureVertexEntity existing = getGroupMap(orgKey).get(entity.id);

    // The old copy is read before the put so that its child lists can be diffed: old children a, b
    // and c against new children b yield addChild calls for a and c.
    List<String> oldChildren = existing != null ? existing.children : null;
    if (AppUtils.isNotEmpty(oldChildren)) {
      Set<String> newChildrenSet = VertexHelper.toSet(entity.children);
      Stream.of(oldChildren)
          .filter(new ExcludedIdFilter(newChildrenSet))
          .forEach((String childId) -> {
            RelationCache.getInstance().addChild(orgKey, entity.id, childId);
          });
    }

    List<String> oldNoteChildren = existing != null ? existing.noteChildren : null;
    if (AppUtils.isNotEmpty(oldNoteChildren)) {
      Set<String> newNoteChildrenSet = VertexHelper.toSet(entity.noteChildren);
      Stream.of(oldNoteChildren)
          .filter(new ExcludedKeyFilter(newNoteChildrenSet))
          .forEach((String parentId) -> {
            RelationCache.getInstance().addParent(orgKey, entity.id, parentId);
          });
    }

    Map<String, PureVertexEntity> orgMap = getGroupMap(orgKey);
    orgMap.put(entity.id, entity);
    vertexCache.put(orgKey, orgMap);

    String id = entity.id;
    // The first org key wins; storing the same id under another org later leaves the index
    // unchanged.
    if (!vertexGroupIndex.containsKey(id)) {
      vertexGroupIndex.put(id, orgKey);
    }

    StringSetCache cache = StringSetCache.getInstance();
    // the set is keyed by the entity's own org key, not by the passed orgKey
    String entityOrgKey = VertexHelper.resolveOrgKey(entity);
    // When the entity has children, the set is written back into setsByKey only when the id was
    // newly added.
    if (AppUtils.isNotEmpty(entity.children)) {
      Set<String> entityIds = cache.getSet(entityOrgKey);
      if (SetUtils.addIfAbsent(entityIds, entity.id)) {
        StringSetCache.setsByKey.put(entityOrgKey, entityIds);
      }
    } else {
      cache.addToSet(entityOrgKey, entity.id);
    }

    RelationCache.getInstance().removeRelations(entity);
  }
}
