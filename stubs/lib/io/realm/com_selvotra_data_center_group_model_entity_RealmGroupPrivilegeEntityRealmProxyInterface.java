// Stand-in for the proxy interface Realm's build generates for RealmGroupPrivilegeEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxyInterface {
    long realmGet$acl();
    void realmSet$acl(long value);
    String realmGet$groupId();
    void realmSet$groupId(String value);
    String realmGet$memberId();
    void realmSet$memberId(String value);
    String realmGet$vertexId();
    void realmSet$vertexId(String value);
}
