/*
 * Realm model that wraps a single string value. Its realmGet$ and realmSet$ accessors implement
 * the proxy interface, and RecordCacheUtil compares list entries through realmGet$value.
 */
package app.core.data.store.db.realm.migration;

import io.realm.RealmObject;
import io.realm.com_selvotra_data_center_database_realm_model_RealmStringRealmProxyInterface;

public class StringValueEntity extends RealmObject
        implements com_selvotra_data_center_database_realm_model_RealmStringRealmProxyInterface {

  public String value;

  /**
   * No-argument constructor, which Realm needs in order to create instances of the model.
   */
  public StringValueEntity() {
  }

  /**
   * Stores the value through the proxy setter rather than assigning the field directly.
   */
  public StringValueEntity(String value) {
    realmSet$value(value);
  }

  @Override
  public String toString() {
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
