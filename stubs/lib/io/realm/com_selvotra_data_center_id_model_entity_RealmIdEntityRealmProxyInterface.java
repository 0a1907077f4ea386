// Stand-in for the proxy interface Realm's build generates for RealmIdEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
}
