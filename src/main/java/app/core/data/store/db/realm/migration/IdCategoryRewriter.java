/*
 * Realm migration entry point that passes the migration to SchemaMigrationCallback on the shared
 * realm opened for the same configuration. It also supplies the string helper that swaps the
 * org_category part inside ids.
 */
package app.core.data.store.db.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.internal.OsSharedRealm;

public class IdCategoryRewriter implements RealmMigration
{
  /**
   * Runs the migration steps of SchemaMigrationCallback, which reads this rewriter back for the record ids.
   */
  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion)
  {
    new SchemaMigrationCallback(this).onMigrationNeeded(
            OsSharedRealm.getInstance(realm.getConfiguration()), oldVersion, newVersion);
  }

  /**
   * Replaces every occurrence of org + "_" + oldCategoryId with org + "_" + newCategoryId, as
   * plain text rather than a pattern. For example, ("acme_c7_x", "acme", "c7", "n2") gives
   * "acme_n2_x".
   */
  public final String replaceCategoryPrefix(
          String targetString, String org, String oldCategoryId, String newCategoryId)
  {
    return targetString.replace(
            new StringBuilder().append(org).append("_").append(oldCategoryId)
                    .toString(),
            new StringBuilder().append(org).append("_").append(newCategoryId)
                    .toString());
  }
}
