/*
 * Turns one entry of the parent-to-matched-children map built by VertexCollector into a home
 * search result item. The item is added to the shared result list only when all keywords are
 * found. For an eligible entity it copies fields into a HomeSearchEdgeResultItem and builds a
 * display name from a prefix, a content part and a suffix. Keyword hits are stored as start/end
 * pairs indexed into that full name. SearchResultConverter feeds entries in map order, so results
 * keep that order.
 */
package app.home.search.result;

import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.utils.LogUtils;

import app.address.data.AddressBookManager;
import app.util.AppUtils;
import app.core.data.store.db.realm.util.RecordCacheUtil;
import app.util2.StringUtils;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import project.member.add.util.ProjectMemberUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchResultBuilder implements Consumer {
   /**
    * Caller-owned list that accepted items are appended to; the caller reads it once all entries
    * are processed.
    */
   public final List resultHolder;
   /**
    * Id-to-RealmVertexEntity lookup filled by VertexCollector. The entry key and each matched
    * child id are read from it without a null check, so they must be present.
    */
   public final ArrayMap entityMap;
   /**
    * Keywords are matched literally and case-insensitively against the content part only, never
    * the prefix or suffix.
    */
   public final List keywords;

   @Override
   public final void accept(Object var1) {
      List resultHolder = this.resultHolder;
      ArrayMap entityMap = this.entityMap;
      List keywords = this.keywords;
      Map.Entry entry = (Map.Entry) var1;
      Objects.requireNonNull(resultHolder);
      // The entry key is a parent id and the value is the set of its matched child ids.
      RealmVertexEntity entity = (RealmVertexEntity) entityMap.get(entry.getKey());
      boolean isOwn = entity.realmGet$owner().equals(entity.realmGet$creator());
      boolean isDonee = VertexHelper.isDonee(entity);
      boolean isCurrentUser = VertexHelper.isCurrentUser(entity.realmGet$owner());
      // The entity qualifies here only when it is a donee, its owner is the current user and that
      // owner appears in its donees list.
      boolean isSharedToOwner = isDonee && isCurrentUser
              && RecordCacheUtil.indexOfValue(entity.realmGet$donees(), entity.realmGet$owner()) >= 0;
      boolean isProject = VertexHelper.isProject(entity);
      // An entity that is not own, not shared this way and not a project adds nothing.
      if (isOwn || isSharedToOwner || isProject) {
         HomeSearchEdgeResultItem item = new HomeSearchEdgeResultItem();
         item.id = entity.id;
         item.owner = entity.owner;
         item.org = entity.org;
         item.creator = entity.creator;
         item.env = entity.env;
         // fullName starts as the raw name and is replaced once the display name is built below.
         String name = item.name = entity.name;
         item.typ = entity.typ;
         item.data = entity.data;
         item.sharedCount = entity.sharedCount;
         item.version = entity.version;
         item.updateTime = entity.updateTime;
         item.sharedTime = entity.sharedTime;
         item.createTime = entity.createTime;
         item.fullName = name;
         item.indexPairList = new ArrayList<>();
         item.isDonee = VertexHelper.isDonee(entity);
         item.isFavorite = VertexHelper.isFavoriteName(entity.name);
         item.isOwn = entity.realmGet$owner().equals(entity.realmGet$creator());
         item.isProject = VertexHelper.isProject(entity);

         StringBuilder prefix = new StringBuilder();
         // A favorite gets FavoriteChainLabels.FAVORITE_PREFIX and leaves its own name out of the
         // content. Its content is then only the matched children, each preceded by the separator.
         if (item.isFavorite) {
            prefix.append(FavoriteChainLabels.FAVORITE_PREFIX);
         }

         StringBuilder content = new StringBuilder();
         if (!item.isFavorite) {
            content.append(entity.name);
         }

         Set childIdSet = (Set) entry.getValue();
         // Children are taken in the parent's own children order rather than the set's order, and
         // only those in the set survive.
         List matchedChildIds = (List) Stream.of(entity.children).filter(new IdInSetFilter(childIdSet))
                 .map(IdMapper.INSTANCE).collect(Collectors.toList());
         if (AppUtils.CollectionUtils.isNotEmpty(matchedChildIds)) {
            Stream stream = Stream.of(matchedChildIds);
            while (stream.iterator().hasNext()) {
               String childId = (String) stream.iterator().next();
               content.append(FavoriteChainLabels.SEPARATOR);
               RealmVertexEntity child = (RealmVertexEntity) entityMap.get(childId);
               content.append(child.name);
               LogUtils.log(Log.VERBOSE, SearchResultConverter.TAG,
                       "convertToHomeSearchResultListAsync: childVertexEntity.name=" + child.name + " content=" + content);
            }
         }

         StringBuilder suffix = new StringBuilder();
         // Since && binds tighter, this reads as donee, or a project not owned. Projects name the
         // creator by org member name and others by address-book display name. An empty creator
         // leaves the suffix empty and is only logged.
         if (item.isDonee || item.isProject && !item.isOwn) {
            if (StringUtils.isEmpty(item.creator)) {
               LogUtils.log(Log.INFO, SearchResultConverter.TAG, "convertToHomeSearchResultListAsync: homeSearchResultItem=" + item);
            } else {
               suffix.append(" @" + (isProject
                       ? ProjectMemberUtils.getMemberName(item.org, item.creator)
                       : AddressBookManager.getInstance().getDisplayName(item.creator)));
            }
         }

         LogUtils.log(Log.INFO, SearchResultConverter.TAG,
                 "convertToHomeSearchResultListAsync: prefix=" + prefix + " content=" + content + " suffix=" + suffix);

         // every keyword has to match the content, otherwise the item is dropped
         HashSet matchedKeywords = new HashSet<>();
         // Keywords are tried in list order, and the loop stops at the first keyword with no hit.
         // That keyword is left out of matchedKeywords, so the check below fails.
         for (String keyword : (List<String>) keywords) {
            // Pattern.quote makes regex characters literal, so a keyword such as "a.b" only
            // matches that exact text.
            Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(content);
            while (matcher.find()) {
               if (!matchedKeywords.contains(keyword)) {
                  matchedKeywords.add(keyword);
               }
               // Hits are shifted by the prefix length so they index into fullName. For example,
               // with a 3-character prefix a hit at 0..4 is stored as 3..7. Pairs from different
               // keywords may overlap.
               int offset = prefix.length();
               int start = matcher.start() + offset;
               int end = matcher.end() + offset;
               Pair pair = new Pair<>(start, end);
               item.indexPairList.add(pair);
            }
            if (!matchedKeywords.contains(keyword)) {
               break;
            }
         }

         // The order prefix, content, suffix is why match offsets needed only the prefix length.
         StringBuilder fullName = new StringBuilder().append(prefix).append(content).append(suffix);
         item.prefix = prefix.toString();
         item.suffix = suffix.toString();
         item.fullName = fullName.toString();
         // matchedKeywords is a set, so a keyword repeated in the list counts once; the item passes
         // when every keyword is in it. An empty keyword list passes every eligible item.
         if (matchedKeywords.containsAll(keywords)) {
            resultHolder.add(item);
         }
      }
   }

   /**
    * The list and map are assigned as given, so items land in the caller's list.
    */
   public SearchResultBuilder(List var1, ArrayMap var2, List var3) {
      this.resultHolder = var1;
      this.entityMap = var2;
      this.keywords = var3;
   }
}
