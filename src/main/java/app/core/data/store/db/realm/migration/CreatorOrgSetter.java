/*
 * Realm schema transform with the same effect as CreatorOrgMapper: it overwrites each migrated
 * object's org with that object's creator value.
 */
package app.core.data.store.db.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public final class CreatorOrgSetter implements RealmObjectSchema.Function {

  public static final CreatorOrgSetter INSTANCE = new CreatorOrgSetter();

  @Override
  public final void apply(DynamicRealmObject obj) {
    obj.setString("org", obj.getString("creator"));
  }
}
