package app.core.data.store.db.realm.migration;

import app.db.migration.i0;
import app.db.migration.j_2;

public final class SyntaxCheckSetter implements i0.c {

  public static final SyntaxCheckSetter INSTANCE = new SyntaxCheckSetter();

  /**
   * syntaxCheck is stored as the string "0", not as a number.
   */
  @Override public final void a(j_2 obj) {
    obj.c("syntaxCheck", "0");
  }
}
