/*
 * Realm-persisted form of a vertex: the same scalar fields as the plain vertex records, with
 * donees, children and noteChildren held as lists of StringValueEntity wrappers and urls as
 * RealmVertexUrlEntity objects. Every field has a realmGet$/realmSet$ pair, which here reads or
 * writes the field directly. The class's own getId and toString go through those getters rather
 * than the fields. Construction first injects the object context when the instance is a
 * RealmObjectProxy, so that context is set before a caller uses any accessor.
 */
package com.selvotra.data.center.vertex.model.entity;

import app.util.AppUtils;
import app.core.data.store.db.realm.migration.StringValueEntity;

import io.realm.com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmVertexEntity extends RealmObject implements Serializable, com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxyInterface {

    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public String owner;
    public String org;
    public String creator;
    public String env;
    public String name;
    public String typ;
    public String data;
    public int sharedCount;
    /**
     * Each donee id is wrapped in a StringValueEntity; a null list and an empty list stay distinct
     * and toString hands either one to formatList as it is.
     */
    public RealmList<StringValueEntity> donees;
    public long version;
    public long createTime;
    public long updateTime;
    public long sharedTime;
    /**
     * Child ids are wrapped in the same way as donees, and noteChildren below uses the same
     * wrapper.
     */
    public RealmList<StringValueEntity> children;
    public RealmList<StringValueEntity> noteChildren;
    /**
     * Unlike the id lists, urls are stored as full RealmVertexUrlEntity objects rather than string
     * wrappers.
     */
    public RealmList<RealmVertexUrlEntity> vertexUrls;
    public String remark;
    public long remarkUpdateTime;

    /**
     * A plain instance skips the branch and keeps its values in its own fields; only a subclass
     * that implements RealmObjectProxy takes it and has its object context injected at
     * construction.
     */
    public RealmVertexEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id instead of the field, so a subclass that overrides the accessor
     * supplies the value.
     */
    public String getId() {
        return realmGet$id();
    }

    @Override
    public String toString() {
        // Every value is read through its realmGet$ accessor for the same reason as in getId, and
        // the four lists are printed through AppUtils.CollectionUtils.formatList instead of their
        // own toString.
        return "RealmVertexEntity{" +
                "\n\tid=" + realmGet$id() +
                "\n\towner=" + realmGet$owner() +
                "\n\torg=" + realmGet$org() +
                "\n\tcreator=" + realmGet$creator() +
                "\n\tenv=" + realmGet$env() +
                "\n\tname=" + realmGet$name() +
                "\n\ttyp=" + realmGet$typ() +
                "\n\tdata=" + realmGet$data() +
                "\n\tsharedCount=" + realmGet$sharedCount() +
                "\n\tdonees=" + AppUtils.CollectionUtils.formatList(realmGet$donees()) +
                "\n\tversion=" + realmGet$version() +
                "\n\tcreateTime=" + realmGet$createTime() +
                "\n\tupdateTime=" + realmGet$updateTime() +
                "\n\tsharedTime=" + realmGet$sharedTime() +
                "\n\tchildren=" + AppUtils.CollectionUtils.formatList(realmGet$children()) +
                "\n\tnoteChildren=" + AppUtils.CollectionUtils.formatList(realmGet$noteChildren()) +
                "\n\tvertexUrls=" + AppUtils.CollectionUtils.formatList(realmGet$vertexUrls()) +
                "\n\tremark=" + realmGet$remark() +
                "\n\tremarkUpdateTime=" + realmGet$remarkUpdateTime() +
                "\n}";
    }

    /**
     * children holds StringValueEntity items; the matching setter takes a raw RealmList, so no
     * element type is checked there.
     */
    @Override
    public RealmList<StringValueEntity> realmGet$children() {
        return children;
    }

    /**
     * Times are plain longs returned unchanged, 0 until a setter or caller assigns them.
     */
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

    @Override
    public void realmSet$children(RealmList children) {
        this.children = children;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$creator(String creator) {
        this.creator = creator;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    /**
     * Like the children setter, this one takes a raw RealmList; only the field's declared type
     * names StringValueEntity as the element.
     */
    @Override
    public void realmSet$donees(RealmList donees) {
        this.donees = donees;
    }

    @Override
    public void realmSet$env(String env) {
        this.env = env;
    }

    /**
     * Assigns the id with no null check, and nothing in this class makes ids unique.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$noteChildren(RealmList noteChildren) {
        this.noteChildren = noteChildren;
    }

    @Override
    public void realmSet$org(String org) {
        this.org = org;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$remarkUpdateTime(long remarkUpdateTime) {
        this.remarkUpdateTime = remarkUpdateTime;
    }

    @Override
    public void realmSet$sharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    @Override
    public void realmSet$sharedTime(long sharedTime) {
        this.sharedTime = sharedTime;
    }

    @Override
    public void realmSet$typ(String typ) {
        this.typ = typ;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }

    /**
     * Also raw; the field and realmGet$vertexUrls declare RealmVertexUrlEntity as the element
     * type.
     */
    @Override
    public void realmSet$vertexUrls(RealmList vertexUrls) {
        this.vertexUrls = vertexUrls;
    }
}
