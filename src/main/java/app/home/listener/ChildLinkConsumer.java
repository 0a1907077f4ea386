/*
 * Links one related vertex, given by its id string, to a fixed vertex. Each id from the stream is
 * resolved to its wrapper in the activity's mOrg, then passed to linkVertex with the fixed
 * vertex's id and the flag "0".
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Consumer;

public final class ChildLinkConsumer implements Consumer {

  public final HomeActivity activity;
  public final PureVertexEntity vertex;

  public ChildLinkConsumer(HomeActivity activity2, PureVertexEntity vertexEntity) {
    this.activity = activity2;
    this.vertex = vertexEntity;
  }

  @Override
  public final void accept(Object obj) {
    HomeActivity activity2 = this.activity;
    VertexWrapperEntity lookupWrapperById = VertexHelper.lookupWrapperById(activity2.mOrg, (String) obj);
    PureVertexEntity vertexEntity = this.vertex;
    // ParentLinkConsumer makes the same call with "1" instead of "0".
    activity2.linkVertex(lookupWrapperById, vertexEntity.id, "0");
  }
}
