/*
 * Receives a loaded wrapper list and hands each wrapper, in list order, to one
 * VertexWrapperConsumer created for this activity on each callback. A null list makes the loop
 * throw NullPointerException.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

import java.util.List;

import app.vertex.list2.VertexListUtils;

public class VertexWrapperListConsumer implements VertexListUtils.VertexListCallback {
  public final HomeActivity activity;

  public VertexWrapperListConsumer(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVerticesLoaded(List<VertexWrapperEntity> vertexWrapperList) {
    HomeActivity activity = this.activity;
    VertexWrapperConsumer consumer = new VertexWrapperConsumer(activity);
    for (VertexWrapperEntity vertexWrapper : vertexWrapperList) {
      consumer.accept(vertexWrapper);
    }
  }
}
