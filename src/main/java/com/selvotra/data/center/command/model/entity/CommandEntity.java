/*
 * Serializable command record with id, owner, object and action strings plus a params map of
 * arbitrary values.
 */
package com.selvotra.data.center.command.model.entity;

import java.io.Serializable;
import java.util.Map;

public class CommandEntity implements Serializable {
    /**
     * Shares this serialVersionUID with CommandWrapperEntity and RealmCommandEntity.
     */
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;

    public String owner;

    public String object;

    public String action;

    /**
     * Values are typed Object, so Java serialization of this entity only succeeds if every value
     * is itself Serializable; toString prints the map through Map.toString.
     */
    public Map<String, Object> params;

    @Override
    public String toString() {
        return new StringBuilder("CommandEntity{").append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n\tobject=").append(object)
                .append("\n\taction=").append(action)
                .append("\n\tparams=").append(params)
                .append("\n")
                .append('}').toString();
    }
}
