// Stand-in for the proxy interface Realm's build generates for RealmConfigEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxyInterface {
    String realmGet$appCode();
    void realmSet$appCode(String value);
    String realmGet$categoryCode();
    void realmSet$categoryCode(String value);
    int realmGet$configCategory();
    void realmSet$configCategory(int value);
    String realmGet$createTimestamp();
    void realmSet$createTimestamp(String value);
    String realmGet$data();
    void realmSet$data(String value);
    String realmGet$key();
    void realmSet$key(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$value();
    void realmSet$value(String value);
    String realmGet$version();
    void realmSet$version(String value);
}
