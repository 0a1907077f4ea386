package app.core.data.store.db.realm.migration;

import app.db.migration.i0;
import app.db.migration.j_2;

public final class CreatorOrgSetter implements i0.c {

  public static final CreatorOrgSetter INSTANCE = new CreatorOrgSetter();

  /**
   * org takes the creator value, the same as CreatorOrgMapper.
   */
  @Override
  public final void a(j_2 obj) {
    obj.c("org", obj.a("creator"));
  }
}
