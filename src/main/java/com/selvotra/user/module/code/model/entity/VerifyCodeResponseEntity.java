/*
 * A Serializable set of public string fields plus a configs map; toString prints one field per
 * tab-indented line.
 */
package com.selvotra.user.module.code.model.entity;

import java.io.Serializable;
import java.util.Map;

public class VerifyCodeResponseEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid;
    public String name;
    public String headUrl;
    public String color;
    public String idoId;
    public String token;
    public String phone;
    /**
     * Printed through the map's own toString, so its layout depends on the map implementation; a
     * null map prints as null.
     */
    public Map<String, String> configs;

    @Override
    public String toString() {
        // Fields are appended in declaration order, and a field left null prints as, for example,
        // name=null.
        return new StringBuilder("VerifyCodeResponseEntity")
            .append("{\n\tuid=").append(uid)
            .append("\n\tname=").append(name)
            .append("\n\theadUrl=").append(headUrl)
            .append("\n\tcolor=").append(color)
            .append("\n\tidoId=").append(idoId)
            .append("\n\ttoken=").append(token)
            .append("\n\tphone=").append(phone)
            .append("\n\tconfigs=").append(configs)
            .append("\n").append('}')
            .toString();
    }
}
