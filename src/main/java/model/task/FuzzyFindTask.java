/*
 * Runs the fuzzy name search over a list of vertex entities. The list is filtered by
 * EntityNameFilter, each entity that passes is wrapped by ItemCollector and appended to
 * resultList, and a non-empty result is then sorted and indexed by IndexProcessor. cancel() sends
 * whatever resultList holds at that moment as a successful response through the callback. If
 * cancel runs before execute, that response carries an empty list.
 */
package model.task;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.isolated.search.model.VertexIsolatedSearchModel;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;

import app.common.support.ErrorMessages;
import app.index.processor.IndexProcessor;
import app.rxutil.task.Task;
import app.util.AppUtils;
import app.util.text.StringHelper;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class FuzzyFindTask extends Task<Void> {

  public final List vertexIds;
  public final String keyword;
  public final List keywords;
  /**
   * ItemCollector appends to this during execute and cancel reads it. It starts empty, so cancel
   * sends an empty list rather than null when nothing matched.
   */
  public List<VertexIsolatedSearchResultItem> resultList = new ArrayList<>();

  public final VertexIsolatedSearchConverter.SearchCallback callback;

  public FuzzyFindTask(List vertexIds,
      String keyword,
      List keywords,
      VertexIsolatedSearchConverter.SearchCallback callback) {
    this.vertexIds = vertexIds;
    this.keyword = keyword;
    this.keywords = keywords;
    this.callback = callback;
  }

  @Override
  public void execute() {
    // An empty vertex list skips the stream and leaves resultList empty.
    if (AppUtils.CollectionUtils.isNotEmpty(vertexIds)) {
      Stream.of(vertexIds)
          .filter(
              new EntityNameFilter(keyword, keywords)
          )
          .forEach(
              new ItemCollector(
                  FuzzyFindTask.this
              )
          );
    }

    // Sorting and indexing happen only after all items have been collected, and only when at least
    // one matched.
    if (AppUtils.CollectionUtils.isNotEmpty(resultList)) {
      final IndexProcessor indexProcessor = new IndexProcessor();
      indexProcessor.sortAndIndex(resultList);
    }
  }

  @Override
  public void cancel() {
    final VertexIsolatedSearchConverter.SearchCallback callback = this.callback;
    if (callback != null) {
      final List<VertexIsolatedSearchResultItem> resultList = this.resultList;
      // The cast requires the constructor's callback to be a
      // VertexIsolatedSearchModel.ConvertCallback; any other SearchCallback raises
      // ClassCastException here.
      final VertexIsolatedSearchModel.ConvertCallback convertCallback =
          (VertexIsolatedSearchModel.ConvertCallback) callback;
      // Wraps the converted items in a successful response for the model's callback
      final CommonResponse response = StringHelper.logAndCreateResponse(4, "VertexIsolatedSearchModel",
          new Object[]{StringHelper.concatList("fuzzyFindVertex onConvert: resultList=", resultList)});
      final CommonResponseBody body = new CommonResponseBody<>();
      body.list = resultList;
      response.data = body;
      response.code = 200;
      response.message = ErrorMessages.MessageStrings.success;
      // The built response goes to the convert callback's inner callback. With a null callback,
      // cancel does nothing at all.
      convertCallback.callback.onSuccess2(response);
    }
  }

}
