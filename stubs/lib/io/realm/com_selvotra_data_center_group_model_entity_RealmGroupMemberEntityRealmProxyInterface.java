// Stand-in for the proxy interface Realm's build generates for RealmGroupMemberEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxyInterface {
    String realmGet$color();
    void realmSet$color(String value);
    String realmGet$groupId();
    void realmSet$groupId(String value);
    String realmGet$headUrl();
    void realmSet$headUrl(String value);
    String realmGet$idoId();
    void realmSet$idoId(String value);
    long realmGet$joinTime();
    void realmSet$joinTime(long value);
    String realmGet$memberId();
    void realmSet$memberId(String value);
    String realmGet$memberName();
    void realmSet$memberName(String value);
    String realmGet$role();
    void realmSet$role(String value);
}
