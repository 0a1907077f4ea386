/*
 * Builds home search results from a vertex list and keywords inside a task run through
 * RxUtils.runTaskNow. VertexCollector first fills a map from vertex ids to matched child id sets
 * and an id-to-entity map. SearchResultBuilder then turns each map entry into a result item. The
 * accumulated list reaches the callback only from the task's cancel() method; a null callback gets
 * nothing.
 */
package app.home.search.result;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.rxutil.RxUtils;
import app.rxutil.task.Task;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.iterator.LazyIterator;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SearchResultConverter {
   /**
    * Log tag shared by VertexCollector and SearchResultBuilder.
    */
   public static final String TAG;

   /**
    * 转为搜索结果
    */
   public static void convertToSearchResults(List<String> keywords, List<PureVertexEntity> vertexList, SearchResultConverter.ResultCallback callback) {
      LogUtils.log(Log.INFO, TAG, "convertToHomeSearchResultListAsync: keywordList=" + keywords + " list=" + vertexList);
      RxUtils.runTaskNow(new Task<Void>() {
         public List<HomeSearchEdgeResultItem> results = new ArrayList<>();

         @Override
         public void execute() {
            // Insertion order here becomes the result order, so ids appear in the order they were
            // first added.
            LinkedHashMap keywordToIdSet = new LinkedHashMap<>();
            ArrayMap entityMap = new ArrayMap<>();
            if (AppUtils.CollectionUtils.isNotEmpty(vertexList)) {
               // The group id comes from the first vertex only, so every vertex's children and
               // parents are looked up in that group's cache. An empty list skips collection and
               // yields no results.
               String groupId = VertexHelper.resolveOrgKey(vertexList.get(0));
               Stream.of(vertexList).forEach(new VertexCollector(groupId, entityMap, keywordToIdSet, keywords));
            }

            Set entrySet = keywordToIdSet.entrySet();
            Iterator iterator = new LazyIterator<>(entrySet);
            // The builder appends straight into this task's results list, which cancel() later
            // passes on.
            Consumer consumer = new SearchResultBuilder(this.results, entityMap, keywords);

            while (iterator.hasNext()) {
               consumer.accept(iterator.next());
            }
         }

         @Override
         public void cancel() {
            if (callback != null) {
               callback.onResult(this.results);
            }

         }
      });
   }

   static {
      TAG = "f";
   }

   public interface ResultCallback {
      void onResult(List<HomeSearchEdgeResultItem> var1);
   }
}
