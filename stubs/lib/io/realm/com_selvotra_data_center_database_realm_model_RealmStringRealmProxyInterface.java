// Stand-in for the proxy interface Realm's build generates for RealmString
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_database_realm_model_RealmStringRealmProxyInterface {
    String realmGet$value();
    void realmSet$value(String value);
}
