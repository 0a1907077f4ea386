/*
 * Consumes each entity that passes EntityNameFilter in FuzzyFindTask's stream. It logs the entity,
 * wraps it in a new result item and appends that item to the task's shared resultList.
 */
package model.task;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

public final class ItemCollector implements com.annimon.stream.function.Consumer {

  public final FuzzyFindTask task;

  public ItemCollector(FuzzyFindTask task2) {
    this.task = task2;
  }

  @Override
  public final void accept(Object o) {
    final FuzzyFindTask task2 = this.task;
    final VertexWrapperEntity entity = (VertexWrapperEntity) o;

    LogUtils
        .log(2, VertexIsolatedSearchConverter.TAG,
            StringHelper.concatVertexWrapper("convertToVertexIsolatedSearchResultListAsync: a=", entity));

    final VertexIsolatedSearchResultItem resultItem = new VertexIsolatedSearchResultItem();
    resultItem.vertexWrapperEntity = entity;
    // Appends straight to the task's list. FuzzyFindTask.execute sorts the list once the stream
    // has finished.
    task2.resultList.add(resultItem);
  }
}
