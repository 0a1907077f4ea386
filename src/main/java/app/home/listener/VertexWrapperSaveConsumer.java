/*
 * Replaces a known wrapper with one rebuilt from a freshly supplied vertex. accept builds a new
 * wrapper with names from the vertex and saves it to the cache with false as its flag. It then
 * asks the activity to swap the old wrapper held by this consumer for the new one.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

import java.util.Objects;

import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Consumer;

public final class VertexWrapperSaveConsumer implements Consumer {

  public final HomeActivity activity;
  public final VertexWrapperEntity vertexWrapper;

  public VertexWrapperSaveConsumer(HomeActivity activity2, VertexWrapperEntity vertexWrapperEntity) {
    this.activity = activity2;
    this.vertexWrapper = vertexWrapperEntity;
  }

  @Override
  public final void accept(Object obj) {
    HomeActivity activity2 = this.activity;
    VertexWrapperEntity vertexWrapper2 = this.vertexWrapper;
    PureVertexEntity vertexEntity = (PureVertexEntity) obj;
    Objects.requireNonNull(activity2);
    VertexWrapperEntity fromPureVertexWithNames = VertexHelper.fromPureVertexWithNames(vertexEntity);
    // The cache save comes before the swap, so the new wrapper is already cached when
    // replaceVertexWrapper runs.
    VertexHelper.saveWrapperToCache(fromPureVertexWithNames, false);
    activity2.replaceVertexWrapper(vertexWrapper2, fromPureVertexWithNames);
  }
}
