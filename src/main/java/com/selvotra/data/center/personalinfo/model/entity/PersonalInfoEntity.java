/*
 * Holds a user's profile values, including phone with area code and a string-to-string map of
 * configs, as public serializable fields, and prints them as a tab-indented block.
 */
package com.selvotra.data.center.personalinfo.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.Map;

public class PersonalInfoEntity implements Serializable{
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid;
    public String name;
    public String headUrl;
    public String color;
    public String idoId;
    public String phone;
    public String areaCode;
    /**
     * Null until assigned; both keys and values are strings, so any other config value must be
     * turned into a String first.
     */
    public Map<String, String> configs;

    @Override
    public String toString() {
        return StringHelper.newStringBuilderOf("PersonalInfoEntity{\n\tuid=").append(uid)
                .append("\n\tname=").append(name)
                .append("\n\theadUrl=").append(headUrl)
                .append("\n\tcolor=").append(color)
                .append("\n\tidoId=").append(idoId)
                .append("\n\tphone=").append(phone)
                .append("\n\tareaCode=").append(areaCode)
                .append("\n\tconfigs=").append(configs)
                .append("\n").append('}').toString();
    }
}
