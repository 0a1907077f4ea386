// Stand-in for the proxy interface Realm's build generates for RealmVertexHistoryEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import app.core.data.store.db.realm.migration.StringValueEntity;

public interface com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxyInterface {
    RealmList<StringValueEntity> realmGet$children();
    void realmSet$children(RealmList value);
    long realmGet$createTime();
    void realmSet$createTime(long value);
    String realmGet$creator();
    void realmSet$creator(String value);
    String realmGet$data();
    void realmSet$data(String value);
    RealmList<StringValueEntity> realmGet$donees();
    void realmSet$donees(RealmList value);
    String realmGet$env();
    void realmSet$env(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    RealmList<StringValueEntity> realmGet$noteChildren();
    void realmSet$noteChildren(RealmList value);
    String realmGet$org();
    void realmSet$org(String value);
    String realmGet$owner();
    void realmSet$owner(String value);
    String realmGet$remark();
    void realmSet$remark(String value);
    long realmGet$remarkUpdateTime();
    void realmSet$remarkUpdateTime(long value);
    int realmGet$sharedCount();
    void realmSet$sharedCount(int value);
    long realmGet$sharedTime();
    void realmSet$sharedTime(long value);
    String realmGet$typ();
    void realmSet$typ(String value);
    long realmGet$updateTime();
    void realmSet$updateTime(long value);
    long realmGet$version();
    void realmSet$version(long value);
    RealmList<RealmVertexUrlEntity> realmGet$vertexUrls();
    void realmSet$vertexUrls(RealmList value);
}
