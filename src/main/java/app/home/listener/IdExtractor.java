/*
 * Stateless stream function returning each vertex's id field. It holds no state, so the one shared
 * INSTANCE serves every caller.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import com.annimon.stream.function.Function;

/**
 * Maps a PureVertexEntity to its id.
 */
public final class IdExtractor implements Function {
   public static final IdExtractor INSTANCE = new IdExtractor();

   @Override
   public final Object apply(Object var1) {
      PureVertexEntity vertex = (PureVertexEntity) var1;
      return vertex.id;
   }

}
