/*
 * Realm-persisted command with the same field names as CommandEntity, except that params is one
 * String instead of a Map.
 */
package com.selvotra.data.center.command.model.entity;

import io.realm.RealmObject;

import java.io.Serializable;

public class RealmCommandEntity extends RealmObject implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;

    public String owner;

    public String object;

    public String action;

    /**
     * A single String, so map-shaped parameters have to be turned into text before they are stored
     * here.
     */
    public String params;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads them back.
     */
    public RealmCommandEntity() {
    }

    @Override
    public String toString() {
        return new StringBuilder("RealmCommandEntity{").append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n\tobject=").append(object)
                .append("\n\taction=").append(action)
                .append("\n\tparams=").append(params)
                .append("\n")
                .append('}').toString();
    }
}
