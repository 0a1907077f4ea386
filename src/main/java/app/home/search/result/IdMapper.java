/*
 * Stateless stream function that turns a StringValueEntity into its string value. It is applied
 * after IdInSetFilter in SearchResultBuilder.
 */
package app.home.search.result;

import app.core.data.store.db.realm.migration.StringValueEntity;
import com.annimon.stream.function.Function;

public final class IdMapper implements Function {
   public static final IdMapper INSTANCE = new IdMapper();

   @Override
   public final Object apply(Object var1) {
      return ((StringValueEntity) var1).value;
   }
}
