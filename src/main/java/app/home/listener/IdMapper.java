package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import com.annimon.stream.function.Function;

/**
 * Maps a PureVertexEntity to its id, the same as IdExtractor.
 */
public final class IdMapper implements Function {
   public static final IdMapper INSTANCE = new IdMapper();

   @Override
   public final Object apply(Object var1) {
      PureVertexEntity vertex = (PureVertexEntity) var1;
      return vertex.id;
   }

}
