// Stand-in for the proxy interface Realm's build generates for RealmPelbeTixEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxyInterface {
    long realmGet$createTime();
    void realmSet$createTime(long value);
    String realmGet$followId();
    void realmSet$followId(String value);
    String realmGet$org();
    void realmSet$org(String value);
    String realmGet$owner();
    void realmSet$owner(String value);
    String realmGet$sortKey();
    void realmSet$sortKey(String value);
    long realmGet$updateTime();
    void realmSet$updateTime(long value);
    String realmGet$vertexId();
    void realmSet$vertexId(String value);
}
