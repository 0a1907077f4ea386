/*
 * Consumer that feeds each accepted string, through StringHelper.addHeaderItem, into
 * realmGet$noteChildren() of the held vertex; it is the note counterpart of ChildrenAdder.
 */
package app.vertex.cache;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import app.util.text.StringHelper;
import com.annimon.stream.function.Consumer;

public final class NoteChildrenAdder implements Consumer<String> {

  public final RealmVertexEntity vertex;

  public NoteChildrenAdder(RealmVertexEntity vertex) {
    this.vertex = vertex;
  }

  @Override
  public void accept(String s) {
    StringHelper.addHeaderItem(s, vertex.realmGet$noteChildren());
  }
}
