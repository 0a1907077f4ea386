/*
 * Plain serializable record of an avatar-pick category with public id, categoryId and name fields,
 * and a multi-line toString that prints all three.
 */
package com.selvotra.user.module.avatar.pick.model.entity;

import java.io.Serializable;

public class AvatarPickCategory implements Serializable {

    public String id;
    public String categoryId;
    public String name;

    @Override
    public String toString() {
        // @formatter:off
        return "AvatarPickCategory{" +
                "\n\tid=" + id +
                "\n\tcategoryId=" + categoryId +
                "\n\tname=" + name +
                "\n}";
        // @formatter:on
    }
}
