/*
 * Mobile login data that adds nothing but a toString printing the inherited mobileNum and
 * areaCodeItem fields, one per line.
 */
package com.selvotra.user.module.login.mobile.model.entity;

import com.selvotra.user.module.mobile.model.entity.MobileBaseEntity;

public class MobileLoginEntity extends MobileBaseEntity {

    private static final long serialVersionUID = 5213230387175987834L;

    @Override
    public String toString() {
        return new StringBuilder("MobileLoginEntity{\n\tmobileNum=").append(mobileNum).append("\n\tareaCodeItem=")
                .append(areaCodeItem).append("\n").append('}').toString();
    }
}
