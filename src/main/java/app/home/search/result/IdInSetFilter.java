/*
 * Stream predicate that keeps a StringValueEntity only when its value is in the set given at
 * construction. SearchResultBuilder uses it to pick matched children.
 */
package app.home.search.result;

import app.core.data.store.db.realm.migration.StringValueEntity;
import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class IdInSetFilter implements Predicate {
   public final Set idSet;

   public IdInSetFilter(Set var1) {
      this.idSet = var1;
   }

   @Override
   public final boolean test(Object var1) {
      return this.idSet.contains(((StringValueEntity) var1).value);
   }
}
