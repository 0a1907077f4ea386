/*
 * Realm-persisted record with string, counter and timestamp fields plus four RealmList relations:
 * three holding StringValueEntity elements and one holding RealmVertexUrlEntity objects. Each
 * persisted field has a realmGet$ and realmSet$ pair from the generated proxy interface. The
 * versions here touch only the fields, while a managed object's proxy subclass overrides them to
 * reach the database. For that reason getId and toString read through the accessors, and the
 * constructor injects the object context only on a proxy instance.
 */
package com.selvotra.data.center.vertex.history.model.entity;

import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.core.data.store.db.realm.migration.StringValueEntity;

import io.realm.com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmVertexHistoryEntity extends RealmObject implements Serializable, com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxyInterface {
  private static final long serialVersionUID = -7933570575004370791L;

  public  String                        id;
  public  String                        owner;
  public  String                        org;
  public  String                        creator;
  public  String                        env;
  public  String                        name;
  public  String                        typ;
  public  String                        data;
  /**
   * sharedCount is an int, while the version and the four time fields are longs.
   */
  public  int                           sharedCount;
  /**
   * donees, children and noteChildren all hold StringValueEntity elements; toString formats each
   * of them with CollectionUtils.Formatter.toDisplayString instead of appending the list object
   * itself.
   */
  public  RealmList<StringValueEntity>  donees;
  /**
   * version, createTime, updateTime, sharedTime and remarkUpdateTime are longs that stay 0 when
   * never set.
   */
  public  long                          version;
  public  long                          createTime;
  public  long                          updateTime;
  public  long                          sharedTime;
  public  RealmList<StringValueEntity>  children;
  public  RealmList<StringValueEntity>  noteChildren;
  /**
   * vertexUrls links to RealmVertexUrlEntity objects, another Realm model type, rather than to
   * StringValueEntity.
   */
  public  RealmList<RealmVertexUrlEntity> vertexUrls;
  public  String                        remark;
  public  long                          remarkUpdateTime;

  /**
   * Only a RealmObjectProxy instance gets its object context injected; a plain new object keeps
   * its fields exactly as set.
   */
  public RealmVertexHistoryEntity() {
    if(this instanceof RealmObjectProxy) {
      ((RealmObjectProxy)this).realm$injectObjectContext();
    }
  }

  /**
   * Returns realmGet$id() instead of the field so that a managed proxy yields the stored id.
   */
  public String getId() {
    return realmGet$id();
  }

  @Override
  public String toString() {
    // Scalars are appended as they are, while the four lists go through
    // CollectionUtils.Formatter.toDisplayString; remarkUpdateTime is the last value before
    // appendStringChar adds the newline and brace.
    return StringHelper.appendStringChar(StringHelper.newStringBuilderOf("RealmVertexHistoryEntity{\n"
        + "\tid=").append(realmGet$id()).append("\n"
        + "\towner=").append(realmGet$owner()).append("\n"
        + "\torg=").append(realmGet$org()).append("\n"
        + "\tcreator=").append(realmGet$creator()).append("\n"
        + "\tenv=").append(realmGet$env()).append("\n"
        + "\tname=").append(realmGet$name()).append("\n"
        + "\ttyp=").append(realmGet$typ()).append("\n"
        + "\tdata=").append(realmGet$data()).append("\n"
        + "\tsharedCount=").append(realmGet$sharedCount()).append("\n"
        + "\tdonees=").append(CollectionUtils.Formatter.toDisplayString(realmGet$donees())).append("\n"
        + "\tversion=").append(realmGet$version()).append("\n"
        + "\tcreateTime=").append(realmGet$createTime()).append("\n"
        + "\tupdateTime=").append(realmGet$updateTime()).append("\n"
        + "\tsharedTime=").append(realmGet$sharedTime()).append("\n"
        + "\tchildren=").append(CollectionUtils.Formatter.toDisplayString(realmGet$children())).append("\n"
        + "\tnoteChildren=").append(CollectionUtils.Formatter.toDisplayString(realmGet$noteChildren())).append("\n"
        + "\tvertexUrls=").append(CollectionUtils.Formatter.toDisplayString(realmGet$vertexUrls())).append("\n"
        + "\tremark=").append(realmGet$remark()).append("\n"
        + "\tremarkUpdateTime=").append(realmGet$remarkUpdateTime()),
        "\n",
        '}');
  }

  /**
   * Getters return the field as it is, so a list getter gives null on an unmanaged instance whose
   * list was never assigned.
   */
  @Override
  public RealmList<StringValueEntity> realmGet$children() {
    return children;
  }

  @Override
  public long realmGet$createTime() {
    return createTime;
  }

  @Override
  public String realmGet$creator() {
    return creator;
  }

  @Override
  public String realmGet$data() {
    return data;
  }

  @Override
  public RealmList<StringValueEntity> realmGet$donees() {
    return donees;
  }

  @Override
  public String realmGet$env() {
    return env;
  }

  @Override
  public String realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public RealmList<StringValueEntity> realmGet$noteChildren() {
    return noteChildren;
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
  public String realmGet$remark() {
    return remark;
  }

  @Override
  public long realmGet$remarkUpdateTime() {
    return remarkUpdateTime;
  }

  @Override
  public int realmGet$sharedCount() {
    return sharedCount;
  }

  @Override
  public long realmGet$sharedTime() {
    return sharedTime;
  }

  @Override
  public String realmGet$typ() {
    return typ;
  }

  @Override
  public long realmGet$updateTime() {
    return updateTime;
  }

  @Override
  public long realmGet$version() {
    return version;
  }

  @Override
  public RealmList<RealmVertexUrlEntity> realmGet$vertexUrls() {
    return vertexUrls;
  }

  /**
   * The parameter is a raw RealmList, so the compiler does not check its elements; pass only
   * StringValueEntity elements so that realmGet$children keeps its declared type.
   */
  @Override
  public void realmSet$children(RealmList value) {
    children = value;
  }

  /**
   * Scalar setters assign without range checks, so negative counts or times are stored as given.
   */
  @Override
  public void realmSet$createTime(long value) {
    createTime = value;
  }

  @Override
  public void realmSet$creator(String value) {
    creator = value;
  }

  @Override
  public void realmSet$data(String value) {
    data = value;
  }

  /**
   * Same raw-parameter rule as realmSet$children: the list should hold StringValueEntity elements.
   */
  @Override
  public void realmSet$donees(RealmList value) {
    donees = value;
  }

  @Override
  public void realmSet$env(String value) {
    env = value;
  }

  @Override
  public void realmSet$id(String value) {
    id = value;
  }

  @Override
  public void realmSet$name(String value) {
    name = value;
  }

  /**
   * Raw RealmList again; pass only StringValueEntity elements.
   */
  @Override
  public void realmSet$noteChildren(RealmList value) {
    noteChildren = value;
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
  public void realmSet$remark(String value) {
    remark = value;
  }

  @Override
  public void realmSet$remarkUpdateTime(long value) {
    remarkUpdateTime = value;
  }

  @Override
  public void realmSet$sharedCount(int value) {
    sharedCount = value;
  }

  @Override
  public void realmSet$sharedTime(long value) {
    sharedTime = value;
  }

  @Override
  public void realmSet$typ(String value) {
    typ = value;
  }

  @Override
  public void realmSet$updateTime(long value) {
    updateTime = value;
  }

  @Override
  public void realmSet$version(long value) {
    version = value;
  }

  /**
   * Raw RealmList again; the elements must be RealmVertexUrlEntity to match realmGet$vertexUrls.
   */
  @Override
  public void realmSet$vertexUrls(RealmList value) {
    vertexUrls = value;
  }
}
