/*
 * Realm schema transform that sets every migrated object's syntaxCheck field to the string "0",
 * whatever its other fields hold.
 */
package app.core.data.store.db.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public final class SyntaxCheckSetter implements RealmObjectSchema.Function {

  public static final SyntaxCheckSetter INSTANCE = new SyntaxCheckSetter();

  @Override public final void apply(DynamicRealmObject obj) {
    obj.setString("syntaxCheck", "0");
  }
}
