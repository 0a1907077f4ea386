/*
 * Realm-persisted follow record whose fields are reached through the realmGet$ and realmSet$
 * accessors required by the generated proxy interface. On an unmanaged instance these accessors
 * just read and write the public fields. For a managed object, Realm supplies a proxy subclass
 * that overrides them to use the database, so callers and toString should go through the accessors
 * rather than the fields. The constructor injects the object context only when the instance is
 * such a proxy.
 */
package com.selvotra.data.center.vertex.follow.model.entity;

import app.util.text.StringHelper;

import io.realm.com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmPelbeTixEntity extends RealmObject implements Serializable, com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxyInterface {
  private static final long serialVersionUID = -7933570575004370791L;

  public  String    followId;
  public  String    vertexId;
  public  String    owner;
  public  String    org;
  public  String    sortKey;
  public  long      createTime;
  public  long      updateTime;

  /**
   * A plain new instance is not a RealmObjectProxy and so skips the context injection.
   */
  public RealmPelbeTixEntity() {
    if(this instanceof RealmObjectProxy) {
      ((RealmObjectProxy)this).realm$injectObjectContext();
    }
  }

  @Override
  public String toString() {
    // Uses the accessors for every field so that a managed proxy prints its stored values;
    // updateTime is the last value appended before the newline and brace are added.
    return StringHelper.appendStringChar(StringHelper.newStringBuilderOf(
        "RealmPelbeTixEntity{\n" +
            "\tfollowId=").append(realmGet$followId()).append("\n" +
          "\tvertexId=").append(realmGet$vertexId()).append("\n" +
          "\towner=").append(realmGet$owner()).append("\n" +
          "\torg=").append(realmGet$org()).append("\n" +
          "\tsortKey=").append(realmGet$sortKey()).append("\n" +
          "\tcreateTime=").append(realmGet$createTime()).append("\n" +
          "\tupdateTime=").append(realmGet$updateTime()),
        "\n",
        '}');
  }

  @Override
  public long realmGet$createTime() {
    return createTime;
  }

  @Override
  public String realmGet$followId() {
    return followId;
  }

  @Override
  public String realmGet$org() {
    return org;
  }

  @Override
  public String realmGet$owner() {
    return owner;
  }

  @Override
  public String realmGet$sortKey() {
    return sortKey;
  }

  @Override
  public long realmGet$updateTime() {
    return updateTime;
  }

  @Override
  public String realmGet$vertexId() {
    return vertexId;
  }

  /**
   * Setters assign the field directly with no validation.
   */
  @Override
  public void realmSet$createTime(long value) {
    createTime = value;
  }

  @Override
  public void realmSet$followId(String value) {
    followId = value;
  }

  @Override
  public void realmSet$org(String value) {
    org = value;
  }

  @Override
  public void realmSet$owner(String value) {
    owner = value;
  }

  @Override
  public void realmSet$sortKey(String value) {
    sortKey = value;
  }

  @Override
  public void realmSet$updateTime(long value) {
    updateTime = value;
  }

  @Override
  public void realmSet$vertexId(String value) {
    vertexId = value;
  }
}
