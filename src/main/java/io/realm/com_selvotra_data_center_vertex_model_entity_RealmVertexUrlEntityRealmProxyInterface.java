/*
 * Declares getter and setter pairs for a Realm proxy's url and urlName fields.
 */
package io.realm;

public interface com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxyInterface {

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$urlName();

    void realmSet$urlName(String value);
}
