/*
 * Runs one fuzzy-find step over a list of vertex entities. execute uses MoveTargetFilter to drop
 * excluded vertices and those whose wrapper is a group command. VertexSearchResultConverter then
 * turns each remaining vertex whose name contains every keyword into a VertexSearchResultItem,
 * appends it to resultList, and the list is sorted. cancel wraps resultList in a success response
 * and passes it to the request held by the DalvaDexListenerAdapter callback. execute must run
 * before cancel, or the delivered list is empty.
 */
package app.edge.move.search;

import android.util.ArraySet;
import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;
import com.selvotra.utils.LogUtils;

import app.common.support.ErrorMessages;
import app.edge.move.callback.DalvaDexListenerAdapter;
import app.rxutil.task.Task;
import app.util2.StringUtils;
import app.common.util.CollectionHelper;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A step of fuzzyFind.
 *
 * <p>Input: entity list.
 *
 * <p>Output: VertexSearchResultItem list.
 */
public class FuzzyFindVertexTask extends Task<Void> {
  public final List<PureVertexEntity> entityList;
  public final List<String> excludeIdList;
  public final String excludeId;
  public final String parentId;
  public final List<String> keywords;
  public final DalvaDexConstants.SearchResultCallback callback;
  /**
   * Filled by VertexSearchResultConverter during execute and read by cancel; it starts empty, so a
   * null or empty entityList delivers an empty list.
   */
  public List<VertexSearchResultItem> resultList = new ArrayList<>();

  public FuzzyFindVertexTask(
      final List<PureVertexEntity> entityList,
      final List<String> excludeIdList,
      final String excludeId,
      final String parentId,
      final List<String> keywords,
      final DalvaDexConstants.SearchResultCallback callback) {
    this.entityList = entityList;
    this.excludeIdList = excludeIdList;
    this.excludeId = excludeId;
    this.parentId = parentId;
    this.keywords = keywords;
    this.callback = callback;
  }

    @Override
  public void execute() {
    if (CollectionHelper.isNotEmpty(entityList)) {
      // The excluded ids combine excludeIdList with the single excludeId; for example, list [a, b]
      // with excludeId c excludes {a, b, c}. A blank excludeId adds nothing.
      Set<String> excludedIds = new ArraySet<>();
      if (CollectionHelper.isNotEmpty(excludeIdList)) {
          excludedIds = Stream.of(excludeIdList).collect(Collectors.toSet());
      }

      if (StringUtils.isNotBlank(excludeId)) {
        excludedIds.add(excludeId);
      }

        Stream.of(entityList)
                .filter(new MoveTargetFilter(excludedIds, parentId))
                .forEach(new VertexSearchResultConverter(this, keywords));
    }

    // 排序
    if (CollectionHelper.isNotEmpty(resultList)) {
        // Sorted by the natural ordering of VertexSearchResultItem.
        Collections.sort(resultList);
    }
}

@Override
public void cancel() {
  final DalvaDexConstants.SearchResultCallback cb = callback;
  if (null != cb) {
      final List<VertexSearchResultItem> list = resultList;
      // The callback must be an DalvaDexListenerAdapter, or this cast throws.
      final DalvaDexListenerAdapter adapter = (DalvaDexListenerAdapter) cb;
      LogUtils.log(Log.INFO, "DalvaDexModel", "fuzzyFindVertex onDataSuccess: resultList=" + list);
      CommonResponse response = new CommonResponse();
      CommonResponseBody body = new CommonResponseBody<>();
      body.list = list;
      response.data = body;
      // The response is built here rather than received, and is always marked as a success with
      // code 200 and the success message.
      response.code = 200;
      response.message = ErrorMessages.MessageStrings.success;
      adapter.listener.callback.onResponse(response);
  }
}
}
