/*
 * Consumer that appends one realm url object per PureVertexUrlEntity it receives to the stored
 * realm entity's vertexUrls list.
 */
package app.vertex.cache;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import com.annimon.stream.function.Consumer;

public final class VertexUrlAdder implements Consumer {
  public final RealmVertexEntity entity;

  public VertexUrlAdder(RealmVertexEntity entity) {
    this.entity = entity;
  }

  @Override
  public final void accept(Object obj) {
      RealmVertexEntity entity1 = this.entity;
      PureVertexUrlEntity urlObj = (PureVertexUrlEntity) obj;
      // A new realm object is built for each item, and only url and urlName are carried over from
      // the plain entity.
      RealmVertexUrlEntity urlEntity = new RealmVertexUrlEntity(urlObj.url, urlObj.urlName);
      entity1.realmGet$vertexUrls().add(urlEntity);
  }
}
