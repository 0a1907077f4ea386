/*
 * Stateless predicate that passes daily update entries whose read flag is false;
 * ReadDailyVertexUpdateTask uses the shared INSTANCE to pick the entries to mark.
 */
package app.vertex.cache;

import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.annimon.stream.function.Predicate;

public final class UnreadFilter implements Predicate<DailyVertexUpdateEntity> {

  public static final UnreadFilter INSTANCE = new UnreadFilter();

  @Override
  public boolean test(DailyVertexUpdateEntity dailyVertexUpdateEntity) {
    return !dailyVertexUpdateEntity.read;
  }
}
