/*
 * Consumer that takes each name and passes it, together with the stored realm entity's donees
 * field, to StringHelper.addHeaderItem.
 */
package app.vertex.cache;

import app.util.text.StringHelper;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import com.annimon.stream.function.Consumer;

public final class DoneesConsumer implements Consumer {
  public final RealmVertexEntity entity;

  public DoneesConsumer(RealmVertexEntity entity) {
    this.entity = entity;
  }

  @Override
  public final void accept(Object name) {
    StringHelper.addHeaderItem((String) name, entity.realmGet$donees());
  }
}
