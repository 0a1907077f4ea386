/*
 * Realm schema transform that sets each migrated object's org to the value of its owner field,
 * using one stateless shared INSTANCE.
 */
package app.core.data.store.db.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public final class OwnerOrgMapper implements RealmObjectSchema.Function {

  public static final OwnerOrgMapper INSTANCE = new OwnerOrgMapper();

  @Override public final void apply(DynamicRealmObject obj) {
    obj.setString("org", obj.getString("owner"));
  }
}
