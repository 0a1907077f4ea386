// Stand-in for the proxy interface Realm's build generates for RealmGroupEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity;

public interface com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxyInterface {
    RealmList<RealmGroupPrivilegeEntity> realmGet$acls();
    void realmSet$acls(RealmList value);
    long realmGet$createTime();
    void realmSet$createTime(long value);
    String realmGet$creator();
    void realmSet$creator(String value);
    String realmGet$data();
    void realmSet$data(String value);
    RealmList<RealmGroupMemberEntity> realmGet$exitedMembers();
    void realmSet$exitedMembers(RealmList value);
    String realmGet$id();
    void realmSet$id(String value);
    RealmList<RealmGroupMemberEntity> realmGet$members();
    void realmSet$members(RealmList value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$owner();
    void realmSet$owner(String value);
    int realmGet$sharedCount();
    void realmSet$sharedCount(int value);
    String realmGet$syntaxCheck();
    void realmSet$syntaxCheck(String value);
    long realmGet$updateTime();
    void realmSet$updateTime(long value);
    long realmGet$version();
    void realmSet$version(long value);
    String realmGet$visibility();
    void realmSet$visibility(String value);
}
