/*
 * Small serializable key of creator, env, org, name and typ with value equality, so instances can
 * be compared by content or used as keys in hash-based maps and sets.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.Objects;

public class SimpleVertexEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String creator;
    public String env;
    public String org;
    public String name;
    public String typ;

    public SimpleVertexEntity() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (null == object || getClass() != object.getClass()) {
            return false;
        } else {
            SimpleVertexEntity entity = (SimpleVertexEntity) object;

            // A field matches when both sides are null or the strings are equal; for example, two
            // instances built with creator a, org o and name n are equal until one of them sets
            // env.
            return (null == creator && null == entity.creator || eqauls(creator, entity.creator))
                    && (null == env && null == entity.env || eqauls(env, entity.env))
                    && (null == org && null == entity.org || eqauls(org, entity.org))
                    && (null == name && null == entity.name || eqauls(name, entity.name))
                    && (null == typ && null == entity.typ || eqauls(typ, entity.typ));
        }
    }

    private boolean eqauls(String id1, String id2) {
        if (null == id1) return id2 == null;
        else return id1.equals(id2);
    }

    /**
     * Hashes the same five fields that equals compares, so equal instances always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(creator, env, org, name, typ);
    }

    @Override
    public String toString() {
        return "SimpleVertexEntity{" +
                "\n\tcreator=" + creator +
                "\n\tenv=" + env +
                "\n\torg=" + org +
                "\n\tname=" + name +
                "\n\ttyp=" + typ +
                "\n\thashCode=" + hashCode() +
                "\n}";
    }

    /**
     * Leaves env and typ null, so two instances from this constructor compare on creator, org and
     * name alone.
     */
    public SimpleVertexEntity(String creator, String org, String name) {
        this.creator = creator;
        this.org = org;
        this.name = name;
    }
}
