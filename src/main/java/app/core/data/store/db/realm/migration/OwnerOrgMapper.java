package app.core.data.store.db.realm.migration;

import app.db.migration.i0;
import app.db.migration.j_2;

public final class OwnerOrgMapper implements i0.c {

  public static final OwnerOrgMapper INSTANCE = new OwnerOrgMapper();

  /**
   * org takes the owner value, unlike the two creator-based setters.
   */
  @Override public final void a(j_2 obj) {
    obj.c("org", obj.a("owner"));
  }
}
