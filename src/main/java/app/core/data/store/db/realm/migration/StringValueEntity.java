package app.core.data.store.db.realm.migration;

import app.db.migration.g0;
import app.db.migration.r0;

/**
 * Holds a single string value as an entity. RecordCacheUtil.indexOfValue searches lists of these.
 */
public class StringValueEntity extends g0 implements r0 {

  public String value;

  public StringValueEntity() {
  }

  public StringValueEntity(String value) {
    realmSet$value(value);
  }

  @Override
  public String toString() {
    // Example: value "f1" prints as "RealmString{", a newline, a tab, "value=f1", a newline, then
    // "}".
    return new StringBuilder("RealmString{\n\tvalue=")
        .append(realmGet$value())
        .append("\n")
        .append('}')
        .toString();
  }

  @Override
  public String realmGet$value() {
    return value;
  }

  @Override
  public void realmSet$value(String value) {
    this.value = value;
  }
}
