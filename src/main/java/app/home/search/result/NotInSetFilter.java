/*
 * Stream predicate that keeps a string only when it is absent from the set given at construction.
 * The set is read at each test, so later additions count.
 */
package app.home.search.result;

import com.annimon.stream.function.Predicate;

import java.util.Set;

public final class NotInSetFilter implements Predicate {
   public final Set idSet;

   public NotInSetFilter(Set var1) {
      this.idSet = var1;
   }

   @Override
   public final boolean test(Object var1) {
      return !this.idSet.contains((String) var1);
   }
}
