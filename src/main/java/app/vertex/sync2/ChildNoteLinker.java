/*
 * Consumer that casts each incoming object to a String and passes it, with the note children list
 * of the vertex it was built with, to StringHelper.addHeaderItem.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.text.StringHelper;

public final class ChildNoteLinker implements com.annimon.stream.function.Consumer {
   public final RealmVertexEntity vertex;

   public ChildNoteLinker(RealmVertexEntity vertex) {
      this.vertex = vertex;
   }

   @Override
   public final void accept(Object o) {
      StringHelper.addHeaderItem((String) o, this.vertex.realmGet$noteChildren());
   }
}
