/*
 * Realm schema transform that copies each migrated object's creator string into its org field,
 * using one stateless shared INSTANCE.
 */
package app.core.data.store.db.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public final class CreatorOrgMapper implements RealmObjectSchema.Function {

  public static final CreatorOrgMapper INSTANCE = new CreatorOrgMapper();

  @Override public final void apply(DynamicRealmObject obj) {
    obj.setString("org", obj.getString("creator"));
  }
}
