/*
 * Describes one avatar choice, with two string ids, an int icon id, a name and a URL, as a
 * serializable value that can be compared and printed.
 */
package com.selvotra.data.center.personalinfo.avatar.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class AvatarOption implements Serializable, Comparable<AvatarOption> {
    public String id;
    public String optionId;
    public int iconDrawableId;
    public String name;
    public String avatarUrl;

    @Override
    public String toString() {
        return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf("AvatarOption{\n\tid=")
                .append(id)
                .append("\n\toptionId=").append(optionId)
                .append("\n\ticonDrawableId=").append(iconDrawableId)
                .append("\n\tname=").append(name)
                .append("\n\tavatarUrl="), avatarUrl, "\n", '}');
    }

    @Override
    public int compareTo(AvatarOption otherOption) {
        return 0;
    }
}
