package app.core.data.store.db.realm.migration;

import app.db.migration.i0;
import app.db.migration.j_2;

public final class CreatorOrgMapper implements i0.c {

  public static final CreatorOrgMapper INSTANCE = new CreatorOrgMapper();

  /**
   * org takes the creator value, the same as CreatorOrgSetter.
   */
  @Override public final void a(j_2 obj) {
    obj.c("org", obj.a("creator"));
  }
}
