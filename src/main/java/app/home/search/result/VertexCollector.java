/*
 * Per-vertex step of the search. For each vertex it adds the vertex's id to the child-id set of
 * every parent that holds it, and records which of its own children have names containing a
 * keyword. Both kinds go into one shared map keyed by vertex id, which SearchResultBuilder reads
 * next. Each entity touched is stored as a RealmVertexEntity in a shared id-to-entity map. Parents
 * and children are looked up in the cache of the group id given at construction.
 */
package app.home.search.result;

import android.util.Log;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;
import android.util.ArrayMap;
import android.util.ArraySet;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.RelationCache;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class VertexCollector implements Consumer {
   /**
    * Group key for PureVertexCache lookups, taken by SearchResultConverter from the first vertex.
    */
   public final String groupId;
   /**
    * Id-to-RealmVertexEntity map shared with SearchResultBuilder, which reads every key's entity
    * and each matched child from it.
    */
   public final ArrayMap resultMap;
   /**
    * Maps a vertex id to the set of child ids recorded for it; sets are created on first use and
    * then merged into.
    */
   public final Map keywordToIdSet;
   public final List keywords;

   @Override
   public final void accept(Object var1) {
      String groupId = this.groupId;
      ArrayMap resultMap = this.resultMap;
      Map keywordToIdSet = this.keywordToIdSet;
      List keywords = this.keywords;
      PureVertexEntity entity = (PureVertexEntity) var1;
      LogUtils.log(Log.VERBOSE, SearchResultConverter.TAG, "convertToHomeSearchResultListAsync: a=" + entity);
      RealmVertexEntity realmEntity = VertexEntityHelper.generateRealmVertexEntity(entity);
      Set<String> parentIds = RelationCache.getInstance().getParentIdSet(entity);
      // Each parent from RelationCache gets this vertex's id added to its set. For example, a
      // vertex under parents P and Q ends up in both sets.
      if (AppUtils.CollectionUtils.isNotEmpty(parentIds)) {
         for (String parentId : parentIds) {
            RealmVertexEntity parent = VertexEntityHelper.generateRealmVertexEntity(
                    PureVertexCache.getInstance().getVertexMap(groupId).get(parentId));
            // The parent is stored because SearchResultBuilder reads the entity of every key; it
            // must exist in the group cache.
            resultMap.put(parent.id, parent);
            Set childIds;
            if (keywordToIdSet.containsKey(parentId)) {
               childIds = (Set) keywordToIdSet.get(parentId);
            } else {
               childIds = new ArraySet<>();
               keywordToIdSet.put(parentId, childIds);
            }
            childIds.add(entity.id);
         }
      }

      // A vertex with children always gets an entry, even an empty set, so it still reaches
      // SearchResultBuilder where its own name may match.
      if (AppUtils.CollectionUtils.isNotEmpty(entity.children)) {
         ArraySet matchedChildIds = new ArraySet<>();
         // Each keyword scans only children not yet matched, so a child is stored once. Example:
         // with keywords "x" then "y", a child matching both is added during "x" and skipped
         // during "y".
         for (int i = 0; i < keywords.size(); i++) {
            String keyword = (String) keywords.get(i);
            // children already matched by an earlier keyword are skipped
            Stream stream = Stream.of(entity.children).filter(new NotInSetFilter(matchedChildIds));
            while (stream.iterator().hasNext()) {
               String childId = (String) stream.iterator().next();
               PureVertexEntity child = PureVertexCache.getInstance().getVertexMap(groupId).get(childId);
               // Children missing from the group's cache are skipped. Names are compared
               // case-insensitively, as in SearchResultBuilder.
               if (child != null && Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(child.name).find()) {
                  matchedChildIds.add(childId);
                  resultMap.put(childId, VertexEntityHelper.generateRealmVertexEntity(child));
               }
            }
         }
         // This merges into any set already stored under this id.
         if (keywordToIdSet.containsKey(entity.id)) {
            ((Set) keywordToIdSet.get(entity.id)).addAll(matchedChildIds);
         } else {
            keywordToIdSet.put(entity.id, matchedChildIds);
         }
      }

      // The vertex itself is stored last, replacing any entry written under its id when it
      // appeared as another vertex's parent.
      resultMap.put(entity.id, realmEntity);
   }

   public VertexCollector(String var1, ArrayMap var2, Map var3, List var4) {
      this.groupId = var1;
      this.resultMap = var2;
      this.keywordToIdSet = var3;
      this.keywords = var4;
   }
}
