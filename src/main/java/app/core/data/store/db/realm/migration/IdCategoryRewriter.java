package app.core.data.store.db.realm.migration;

import app.db.migration.d0;

public class IdCategoryRewriter implements d0
{
  /**
   * Replaces every literal org_old occurrence. Example: "o1_a_9" with old "a" and new "b" gives
   * "o1_b_9".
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
